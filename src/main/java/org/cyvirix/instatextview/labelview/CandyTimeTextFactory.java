/*
 * Builds the "Candy time" preset label on each createText call. Each call returns a fresh
 * multi-line StyledText with leading and trailing images from drawables slot 18, a typeface from
 * the style list and a fixed blue color.
 */
package org.cyvirix.instatextview.labelview;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.cyvirix.lib.text.LeadingDrawableLayer;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.TrailingDrawableLayer;

final class CandyTimeTextFactory implements LabelTextFactory {
    final LabelStyleList styleList;

    CandyTimeTextFactory(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "Candy time");
        // The first effect slot is left null. The two layers take drawables[18][0] and [18][1],
        // which LabelStyleList fills as a start and end pair, and the RectF values go to the
        // layers as given.
        text.setEffects(null, new LeadingDrawableLayer(text, this.styleList.drawables[18][0],
                        new RectF(0.0F, -0.7F, 0.45F, 0.98F)),
                new TrailingDrawableLayer(text, this.styleList.drawables[18][1],
                        new RectF(0.0F, -0.9F, 1.0F, 0.89F)));
        // Index 9 of the style list maps to InstaTextView typeface 12.
        text.setTypeface((Typeface) this.styleList.typefaces.get(9));
        text.setColor(Color.rgb(0, 153, 204));
        text.enableMultiLine();
        return text;
    }
}
