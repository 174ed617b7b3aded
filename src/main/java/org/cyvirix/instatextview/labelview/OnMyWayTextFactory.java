/*
 * Builds a fresh multi-line "ON MY WAY" label in an orange color with no effect layers.
 */
package org.cyvirix.instatextview.labelview;

import android.graphics.Color;
import android.graphics.Typeface;

import org.cyvirix.lib.text.StyledText;

final class OnMyWayTextFactory implements LabelTextFactory {
    final LabelStyleList styleList;

    OnMyWayTextFactory(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "ON MY WAY");
        // Passing null for all three effect slots sets no layers.
        text.setEffects(null, null, null);
        text.setColor(Color.rgb(248, 182, 77));
        // Index 0 of the style list maps to InstaTextView typeface 18.
        text.setTypeface((Typeface) this.styleList.typefaces.get(0));
        text.enableMultiLine();
        return text;
    }
}
