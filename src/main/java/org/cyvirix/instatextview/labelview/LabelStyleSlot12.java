package org.cyvirix.instatextview.labelview;

import android.graphics.Rect;
import android.graphics.Typeface;

import org.cyvirix.lib.text.BoxBackgroundLayer;
import org.cyvirix.lib.text.StyledText;

/**
 * Preset at list position 12: typeface slot 12 of the local list with
 * drawable slot 12 as its background box.
 */
final class LabelStyleSlot12 implements LabelTextFactory {
    final LabelStyleList styleList;

    LabelStyleSlot12(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        // A new text per call; the drawables need a row 12 for the box.
        StyledText text = new StyledText(this.styleList.context, "Sample");
        text.setEffects(new BoxBackgroundLayer(text, this.styleList.drawables[12][0], new Rect(-15, -10, 15, 10)), null, null);
        // The typeface list needs at least thirteen entries for index 12.
        text.setTypeface((Typeface) this.styleList.typefaces.get(12));
        text.enableMultiLine();
        return text;
    }
}
