/*
 * Public constant arrays of int ids, one array per named attribute set, with no behaviour of their
 * own. Each array lists its ids in ascending order, and a position in an array picks out one id,
 * so inserting or removing an id shifts the position of every id after it. Some ids appear in more
 * than one array.
 */
package com.miribex.squaremaker;

public final class StyleableIds
{
  /**
   * Nineteen consecutive ids; itemAttrs and textAttrs reuse some of them.
   */
  public static final int[] frameAttrs = {
    2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 
    2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023 };
  /**
   * Single-id sets like this one have exactly one valid position, 0.
   */
  public static final int[] layoutGravityAttrs = { 16842931 };
  public static final int[] styleAttrs = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
  public static final int[] minWidthAttrs = { 16843071 };
  /**
   * A shared zero-length array for a set with no attributes, so no caller needs to allocate its
   * own.
   */
  public static final int[] emptyAttrs = new int[0];
  /**
   * All five ids also appear in frameAttrs, but at different positions here: 2130772006 is at 0 in
   * this array and at 1 in frameAttrs.
   */
  public static final int[] itemAttrs = { 2130772006, 2130772010, 2130772011, 2130772015, 2130772017 };
  public static final int[] titleAttrs = { 2130772074, 2130772075 };
  public static final int[] listAttrs = { 16842948, 16842964, 2130772086, 2130772088, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094 };
  public static final int[] tabAttrs = { 2130772113, 2130772114, 2130772115, 2130772116, 2130772117 };
  public static final int[] dividerAttrs = { 2130772077 };
  public static final int[] checkAttrs = { 2130772111 };
  /**
   * Its first three ids are the same as the first three in imageAttrs.
   */
  public static final int[] colorAttrs = { 16842976, 16843049, 16843685, 2130772079, 2130772112, 2130772118 };
  public static final int[] buttonAttrs = { 16842964, 2130772086, 2130772087, 2130772088, 2130772089, 2130772095, 2130772096 };
  public static final int[] textAttrs = { 2130772014, 2130772053, 2130772054 };
  public static final int[] themeAttrs = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * Seventeen ids; five of them also appear in themeAttrs.
   */
  public static final int[] compatAttrs = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772045, 2130772046, 2130772047, 2130772048 };
  public static final int[] menuAttrs = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843832 };
  public static final int[] imageAttrs = { 16842976, 16843049, 16843685, 2130772078 };
  public static final int[] seekAttrs = { 16843039, 16843296, 16843364, 2130772058, 2130772059 };
  public static final int[] scrollAttrs = { 16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772049, 2130772050, 2130772051, 2130772052 };
  public static final int[] spinnerAttrs = { 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044 };
  /**
   * 16842964 appears here and also in listAttrs, buttonAttrs and toolbarAttrs, at a different
   * position in each.
   */
  public static final int[] shapeAttrs = { 16842901, 16842904, 16842964, 2130772087, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107 };
  public static final int[] toolbarAttrs = { 16842964, 2130772087, 2130772108, 2130772109, 2130772110 };
  public static final int[] marginAttrs = { 16842970, 2130772024, 2130772025 };
  public static final int[] gridAttrs = { 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085 };
}
