package org.cyvirix.instatextview.labelview;

import android.graphics.Rect;
import android.graphics.Typeface;

import org.cyvirix.lib.text.BoxBackgroundLayer;
import org.cyvirix.lib.text.StyledText;

/**
 * Preset at list position 3: typeface slot 3 of the local list with
 * drawable slot 2 as its background box.
 */
final class LabelStyleSlot3 implements LabelTextFactory {
    final LabelStyleList styleList;

    LabelStyleSlot3(LabelStyleList styleList) {
        this.styleList = styleList;
    }

    @Override
    public final StyledText createText() {
        StyledText text = new StyledText(this.styleList.context, "Sample");
        // Drawable row 2 pairs with typeface slot 3; the indexes are independent. The Rect is the
        // one shared by every box preset.
        text.setEffects(new BoxBackgroundLayer(text, this.styleList.drawables[2][0], new Rect(-15, -10, 15, 10)), null, null);
        text.setTypeface((Typeface) this.styleList.typefaces.get(3));
        text.enableMultiLine();
        return text;
    }
}
