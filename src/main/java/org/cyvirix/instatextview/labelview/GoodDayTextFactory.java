/*
 * Builds a fresh multi-line "GoOd DAY" label with a style-list typeface. No color or effect layers
 * are set, so StyledText's own defaults apply.
 */
package org.cyvirix.instatextview.labelview;

import android.graphics.Typeface;

import org.cyvirix.lib.text.StyledText;

final class GoodDayTextFactory implements LabelTextFactory {
    final LabelStyleList styleList;

    GoodDayTextFactory(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "GoOd DAY");
        // Index 8 of the style list maps to InstaTextView typeface 22.
        text.setTypeface((Typeface) this.styleList.typefaces.get(8));
        text.enableMultiLine();

        return text;
    }
}
