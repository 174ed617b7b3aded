package org.cyvirix.instatextview.labelview;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.cyvirix.lib.text.LeadingDrawableLayer;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.TrailingDrawableLayer;

final class LoveTextFactory implements LabelTextFactory {
    final LabelStyleList styleList;

    LoveTextFactory(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "I love you");
        // The first effect slot is null, and the two RectF values are passed to the layers as
        // given.
        text.setEffects(null, new LeadingDrawableLayer(text, this.styleList.drawables[19][0],
                        new RectF(-3.0F, -0.2F, 0.4F, 2.0F)),
                new TrailingDrawableLayer(text, this.styleList.drawables[19][1],
                        new RectF(3.0F, -0.55F, 0.4F, 1.82F)));
        // Index 10 of the style list maps to InstaTextView typeface 1.
        text.setTypeface((Typeface) this.styleList.typefaces.get(10));
        text.setColor(Color.rgb(230, 0, 18));
        text.enableMultiLine();

        return text;
    }
}
