package org.cyvirix.instatextview.labelview;

import android.graphics.RectF;
import android.graphics.Typeface;

import org.cyvirix.lib.text.LeadingDrawableLayer;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.TrailingDrawableLayer;

/**
 * Preset at list position 17: typeface slot 17 of the local list with the
 * start and end drawables of slot 17 before and after the text.
 */
final class LabelStyleSlot17 implements LabelTextFactory {
    final LabelStyleList styleList;

    LabelStyleSlot17(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "Sample");
        // No box: the background effect is null, and row 17 must hold both start and end
        // drawables. Both sides use the same rect.
        text.setEffects(null, new LeadingDrawableLayer(text, this.styleList.drawables[17][0],
                        new RectF(0.0F, -0.2F, 0.6F, 1.0F)),
                new TrailingDrawableLayer(text, this.styleList.drawables[17][1],
                        new RectF(0.0F, -0.2F, 0.6F, 1.0F)));
        // The typeface list needs at least eighteen entries for index 17.
        text.setTypeface((Typeface) this.styleList.typefaces.get(17));
        text.enableMultiLine();
        return text;
    }
}
