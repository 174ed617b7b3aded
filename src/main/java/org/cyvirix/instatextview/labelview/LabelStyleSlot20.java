package org.cyvirix.instatextview.labelview;

import android.graphics.Typeface;

import org.cyvirix.lib.text.StyledText;

/**
 * Preset at list position 20: typeface slot 20 of the local list with no decoration.
 */
final class LabelStyleSlot20 implements LabelTextFactory {
    final LabelStyleList styleList;

    LabelStyleSlot20(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        // There is no setEffects call, so this preset is plain text in typeface slot 20, the last
        // of the 21 list positions.
        StyledText text = new StyledText(this.styleList.context, "Sample");
        text.setTypeface((Typeface) this.styleList.typefaces.get(20));
        text.enableMultiLine();
        return text;
    }
}
