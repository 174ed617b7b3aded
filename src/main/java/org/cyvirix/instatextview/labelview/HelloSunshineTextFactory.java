/*
 * Builds a fresh multi-line "Hello Sunshine" label with a style-list typeface, leaving color and
 * effects at StyledText's defaults.
 */
package org.cyvirix.instatextview.labelview;

import android.graphics.Typeface;

import org.cyvirix.lib.text.StyledText;

final class HelloSunshineTextFactory implements LabelTextFactory {
    final LabelStyleList styleList;

    HelloSunshineTextFactory(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "Hello Sunshine");
        // Index 11 of the style list maps to InstaTextView typeface 23.
        text.setTypeface((Typeface) this.styleList.typefaces.get(11));
        text.enableMultiLine();
        return text;
    }
}
