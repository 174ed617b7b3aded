/*
 * Maps a BorderType to a layout index from 1 to 7, in enum order, and to the number of cells that
 * layout holds. Both fields stay 0 until setBorderType is called.
 */
package com.miribex.squaremaker.Border;

public final class BorderGridSize
{
  int layoutIndex;
  int cellCount;
  public final int getCellCount()
  {
    return this.cellCount;
  }

  public final void setBorderType(BorderType type)
  {
    switch (type)
    {
    // No current constant reaches this branch, since all seven have a case below, and it would
    // leave both fields unchanged.
    default:
      break;
    case ONE_SINGLE:
      this.layoutIndex = 1;
      this.cellCount = 1;
      break;
    case TWO_HORIZONTAL:
      this.layoutIndex = 2;
      this.cellCount = 2;
      break;
    // Example: TWO_VERTICAL gives layout index 3 with 2 cells, while TWO_HORIZONTAL has the same
    // cell count under index 2.
    case TWO_VERTICAL:
      this.layoutIndex = 3;
      this.cellCount = 2;
      break;
    case THREE_HORIZONTAL:
      this.layoutIndex = 4;
      this.cellCount = 3;
      break;
    case THREE_VERTICAL:
      this.layoutIndex = 5;
      this.cellCount = 3;
      break;
    case FOUR_SQUARE:
      this.layoutIndex = 6;
      this.cellCount = 4;
      break;
    case NINE_SQUARE:
      this.layoutIndex = 7;
      this.cellCount = 9;
    }
  }

  public final int getLayoutIndex()
  {
    return this.layoutIndex;
  }
}
