/*
 * Holds the preset label styles offered by the label list. The constructor loads the decoration
 * drawables and picks typefaces from InstaTextView's shared list. It then registers 21 factories,
 * whose list position is the style index, and getStyle(index) asks that factory for a StyledText.
 * Factories read drawables, typefaces and context from this object, and the constructor fills all
 * three before any factory can be reached.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.instatextview.Drawables;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.lib.text.StyledText;

public final class LabelStyleList {
    /**
     * Indexed by slot number. Each filled entry holds one image, or a start and end pair for slots
     * 17, 18, 19 and 21; slots 4 to 8, 22 and 23 stay null.
     */
    Drawable[][] drawables;
    /**
     * Raw list of LabelTextFactory; position n is style n.
     */
    private List factories;
    Context context;
    /**
     * Raw list of Typeface with 21 picks from InstaTextView.getTypefaces(); InstaTextView
     * typefaces 19, 4 and 16 each appear twice.
     */
    List typefaces;

    public LabelStyleList(Context context) {
        this.context = context;
        this.factories = new ArrayList();
        this.drawables = new Drawable[24][];
        Resources resources = this.context.getResources();
        // Each image is loaded once here, and every label built from a slot receives these same
        // Drawable objects.
        this.drawables[0] = new Drawable[]{resources.getDrawable(Drawables.labelDecor0)};
        this.drawables[1] = new Drawable[]{resources.getDrawable(Drawables.labelDecor1)};
        this.drawables[2] = new Drawable[]{resources.getDrawable(Drawables.labelDecor2)};
        this.drawables[3] = new Drawable[]{resources.getDrawable(Drawables.labelDecor3)};
        this.drawables[9] = new Drawable[]{resources.getDrawable(Drawables.labelDecor9)};
        this.drawables[10] = new Drawable[]{resources.getDrawable(Drawables.labelDecor10)};
        this.drawables[11] = new Drawable[]{resources.getDrawable(Drawables.labelDecor11)};
        this.drawables[12] = new Drawable[]{resources.getDrawable(Drawables.labelDecor12)};
        this.drawables[13] = new Drawable[]{resources.getDrawable(Drawables.labelDecor13)};
        this.drawables[14] = new Drawable[]{resources.getDrawable(Drawables.labelDecor14)};
        this.drawables[15] = new Drawable[]{resources.getDrawable(Drawables.labelDecor15)};
        this.drawables[16] = new Drawable[]{resources.getDrawable(Drawables.labelDecor16)};
        this.drawables[17] = new Drawable[]{resources.getDrawable(Drawables.labelDecor17Start), resources.getDrawable(Drawables.labelDecor17End)};
        this.drawables[18] = new Drawable[]{resources.getDrawable(Drawables.labelDecor18Start), resources.getDrawable(Drawables.labelDecor18End)};
        this.drawables[19] = new Drawable[]{resources.getDrawable(Drawables.labelDecor19Start), resources.getDrawable(Drawables.labelDecor19End)};
        this.drawables[20] = new Drawable[]{resources.getDrawable(Drawables.labelDecor20)};
        this.drawables[21] = new Drawable[]{resources.getDrawable(Drawables.labelDecor21Start), resources.getDrawable(Drawables.labelDecor21End)};
        this.typefaces = new ArrayList();
        // Entries are appended in order, so the local index differs from InstaTextView's: entry 0
        // is typeface 18, entry 9 is 12 and entry 10 is 1.
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(18));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(19));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(24));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(16));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(9));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(3));

        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(10));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(20));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(22));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(12));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(1));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(23));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(25));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(11));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(6));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(19));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(4));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(14));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(4));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(8));
        this.typefaces.add((Typeface) InstaTextView.getTypefaces().get(16));
        // Registration order fixes the style indices: 0 is OnMyWay, 7 Love, 8 GoodDay, 9 CandyTime
        // and 10 HelloSunshine, with the slot classes filling the rest up to 20.
        this.factories.add(new OnMyWayTextFactory(this));
        this.factories.add(new LabelStyleSlot1(this));
        this.factories.add(new LabelStyleSlot2(this));
        this.factories.add(new LabelStyleSlot3(this));
        this.factories.add(new LabelStyleSlot4(this));
        this.factories.add(new LabelStyleSlot5(this));
        this.factories.add(new LabelStyleSlot6(this));
        this.factories.add(new LoveTextFactory(this));
        this.factories.add(new GoodDayTextFactory(this));
        this.factories.add(new CandyTimeTextFactory(this));
        this.factories.add(new HelloSunshineTextFactory(this));
        this.factories.add(new LabelStyleSlot11(this));
        this.factories.add(new LabelStyleSlot12(this));
        this.factories.add(new LabelStyleSlot13(this));
        this.factories.add(new LabelStyleSlot14(this));
        this.factories.add(new LabelStyleSlot15(this));
        this.factories.add(new LabelStyleSlot16(this));
        this.factories.add(new LabelStyleSlot17(this));
        this.factories.add(new LabelStyleSlot18(this));
        this.factories.add(new LabelStyleSlot19(this));
        this.factories.add(new LabelStyleSlot20(this));
    }

    /**
     * The shown factories build a new StyledText per call, so editing one result does not affect
     * the next; getStyle(9), for example, yields a "Candy time" label in typeface 12. An index
     * outside 0 to 20 throws IndexOutOfBoundsException from the list.
     */
    public final StyledText getStyle(int index) {
        LabelTextFactory factory = (LabelTextFactory) this.factories.get(index);
        return factory.createText();
    }
}
