/*
 * Turns a touch-down on the fixed text view into a selection offset, using the same offset scheme
 * TextCursor.moveCursorTo walks, with one count per line break. A touch inside the band of an
 * empty line selects that line's offset. Any other touch finds the character whose top centre is
 * nearest and selects the offset just before or after it, depending on which half of the character
 * was touched. Failures are printed and the touch is still reported as handled.
 */
package org.cyvirix.instatextview.edit;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class TouchSelectionHandler
{
  private TextFixedView view;

  public TouchSelectionHandler(TextFixedView view)
  {
    this.view = view;
  }

  /**
   * Moves the selection, then reports the touch as handled.
   */
  private boolean selectIndex(int offset)
  {
    this.view.setSelection(offset);
    return true;
  }

  /**
   * Builds one full-width band per empty line. Each band sits at the line's index times the font
   * spacing plus line spacing and is one line tall. The bands are then shifted down by the draw
   * rect's top.
   */
  private Rect[] emptyLineRects() {
    int i = 0;
    ArrayList bands = new ArrayList();
    try
    {
      String[] lines = this.view.getLines();

      for (; i < lines.length; i++) {
        if (lines[i].length() != 0) continue;
        Rect band = new Rect();
        int j = (int)(this.view.getTextPaint().getFontSpacing() + this.view.getLineSpacing()) * i;
        band.set(0, j, this.view.getWidth() + 0, (int)this.view.getTextPaint().getFontSpacing() + this.view.getTextDrawer().getLineSpacing() + j);
        bands.add(band);
      }

      int k = (int)this.view.getDrawRect().top;
      for (int m = 0; m < bands.size(); m++) {
        Rect band = (Rect)bands.get(m);
        band.top += k;
        band.bottom += k;
      }
    }
    catch (Exception e)
    {
      bands.add(new Rect());
      e.printStackTrace();
    }

    Rect[] rects = new Rect[bands.size()];
    return (Rect[])bands.toArray(rects);
  }

  private boolean handleTouchDown(MotionEvent event) {
    int i = event.getAction();
    try {
      // 0 is MotionEvent.ACTION_DOWN. Other actions leave the selection unchanged.
      if (i == 0)
      {
        Rect[] emptyRects = emptyLineRects();
        String[] lines = this.view.getLines();
        List emptyOffsets = new ArrayList();
        int j = 0;
        // An empty line's offset is its index plus the lengths of the earlier lines, which counts
        // one per earlier break. For "ab", "", "cd" the empty line is at offset 1 + 2 = 3.
        for (int i2 = 0; i2 < lines.length; i2++) {
          if (lines[i2].length() == 0) {
            emptyOffsets.add(Integer.valueOf(i2 + j));
          }
          j += lines[i2].length();
        }

        if (emptyRects != null)
        {
          for (int i2 = 0; i2 < emptyRects.length; i2++)
          {
            // The i2-th band is paired with the i2-th empty offset, because both lists walk the
            // empty lines in the same order.
            if (emptyRects[i2].contains((int)event.getX(), (int)event.getY()))
            {
              return selectIndex(((Integer)emptyOffsets.get(i2)).intValue());
            }
          }
        }
        RectF drawRect = this.view.getDrawRect();
        Rect[] lineBounds = this.view.getLineBounds();
        Rect[] charBounds = this.view.getCharBounds();
        if (charBounds != null) {
          double d1 = event.getX();
          double d2 = event.getY();
          // squared distance from the touch point to the top centre of each character
          double[] distances = new double[charBounds.length];
          for (int k = 0; k < charBounds.length; k++) {
            // The character's x is taken relative to its line bounds' left, shifted by the draw
            // rect, then moved to the character's horizontal centre.
            double d9 = drawRect.left + charBounds[k].left - lineBounds[k].left + charBounds[k].width() / 2;
            double d11 = drawRect.top + charBounds[k].top - lineBounds[k].top;
            distances[k] = (d1 - d9) * (d1 - d9) + (d2 - d11) * (d2 - d11);
          }

          // The starting threshold is the squared view diagonal. A character farther away than
          // that is never picked, and nearest then stays 0.
          double d12 = Math.pow(this.view.getWidth(), 2.0D) + Math.pow(this.view.getHeight(), 2.0D);
          int n = 0;
          int nearest = 0;
          for (double d13 : distances) {
            if (d13 < d12) {
              d12 = d13;
              nearest = n;
            }
            n++;
          }

          if ((nearest < charBounds.length) && (nearest < lineBounds.length)) {
            int i2 = 0;
            int i3 = 0;
            int column;
            while (true) {
              if (i2 >= lines.length) {
                i2 = 0;
                column = 0;
                break;
              }
              i3 += lines[i2].length();
              if (nearest < i3) {
                column = nearest - (i3 - lines[i2].length());
                break;
              }
              i2++;
            }

            int i4 = 0;
            for (int i5 = 0; i5 < i2; i5++) {
              if (lines[i5].length() == 0) i4++; else {
                i4 += lines[i5].length() + 1;
              }
            }
            int i6 = i4 + column;
            int i7 = (int)drawRect.left + charBounds[nearest].left - lineBounds[nearest].left;
            int i8 = charBounds[nearest].width() / 2 + i7;
            // A touch left of the character's centre puts the selection before it (offset 4 for
            // 'c'); any other touch puts it after (offset 5).
            return event.getX() < i8 ? selectIndex(i6) : selectIndex(i6 + 1);
          }

          return true;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Every path through handleTouchDown returns true, so the caller always treats the touch as
   * consumed.
   */
  public final boolean handleTouch(MotionEvent event) {
    return handleTouchDown(event);
  }
}
