/*
 * Draws and positions the text view's insertion cursor as a 2 px wide rectangle. moveCursorTo
 * turns a text offset, counting one per line break, into a line and column, then places the
 * rectangle at a character edge using the view's character bounds, draw rect and font spacing.
 * placeCursorAt gives an initial position from the view size. A Timer runs BlinkTask between
 * startBlink and stopBlink, flipping blinkOn and posting redraws. draw paints only when blinking
 * is enabled, the cursor is visible and the blink phase is on.
 */
package org.cyvirix.instatextview.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class TextCursor
{
  private Rect cursorRect;
  private float cursorRatio;
  TextFixedView textView;
  /**
   * Blink phase, flipped by BlinkTask on the timer thread. The cursor is drawn only while this is
   * true.
   */
  boolean blinkOn;
  /**
   * BlinkTask also reads this flag to decide whether a toggle needs a redraw.
   */
  boolean cursorVisible;
  private Paint paint;
  private int cursorColor;
  private Timer timer;
  private boolean blinkEnabled;
  private boolean blinkScheduled;
  private int cursorHeight;
  private long blinkPeriod;

  public TextCursor(TextFixedView textView)
  {
    this.blinkOn = true;
    this.cursorVisible = true;
    this.blinkEnabled = true;
    this.cursorHeight = 50;
    this.blinkPeriod = 700L;
    this.textView = textView;
    this.cursorRatio = 0.1F;
    this.cursorRect = new Rect();
    // -1 is the color int 0xFFFFFFFF, which is opaque white.
    this.cursorColor = -1;
    this.paint = new Paint();
    this.paint.setColor(this.cursorColor);
    this.timer = new Timer();
    // The default of 50 is in dp, and dip2px converts it to pixels for this screen.
    this.cursorHeight = ScreenInfoUtil.dip2px(textView.getContext(), this.cursorHeight);
  }

  /**
   * The blinkScheduled flag stops repeated calls from scheduling a second task. If stopBlink
   * cancelled the timer, a new one is created here.
   */
  public final void startBlink()
  {
    if ((!this.blinkEnabled) || (this.blinkScheduled)) return;
    if (this.timer == null) this.timer = new Timer();
    // The first toggle comes after one period, then one every period (700 ms by default).
    this.timer.schedule(new BlinkTask(this), this.blinkPeriod, this.blinkPeriod);
    this.blinkScheduled = true;
  }

  public final void moveCursorTo(int offset)
  {
    String[] lines = this.textView.getLines();
    // every line takes its length plus one for the line break, an empty line takes one
    int[] lineLengths = new int[lines.length];
    for (int i2 = 0; i2 < lines.length; i2++)
    {
      if (lines[i2].length() == 0) lineLengths[i2] = 1;
      else {
        lineLengths[i2] = (lines[i2].length() + 1);
      }
    }
    // find the line holding the offset and the column in it
    int lineStart = 0;
    int line = 0;
    int column;
    while (true)
    {
      if (line >= lineLengths.length)
      {
        column = 0;
        line = 0;
        break;
      }
      lineStart += lineLengths[line];
      if (offset < lineStart)
      {
        lineStart -= lineLengths[line];
        column = offset - lineStart;
        break;
      }
      line++;
    }
    // Character bounds are relative to the draw rect, so adding its left and top puts them in view
    // coordinates.
    int i3 = (int)this.textView.getDrawRect().left;
    int i4 = (int)this.textView.getDrawRect().top;
    Rect[] charBounds = this.textView.getCharBounds();
    Rect[] shiftedRects = new Rect[charBounds.length];
    for (int i5 = 0; i5 < shiftedRects.length; i5++)
    {
      shiftedRects[i5] = new Rect(charBounds[i5].left + i3, charBounds[i5].top + i4, charBounds[i5].right + i3, charBounds[i5].bottom + i4);
    }
    int i6 = 0;
    for (int i5 = 0; i5 < line; i5++) if (lines[line].length() == 0) i6++;
    int charIndex = lineStart - i6 - line;
    Paint textPaint = this.textView.getTextPaint();
    int i7 = 0;
    // The cursor's height is the font spacing, or 0 when there is no paint.
    if (textPaint != null) i7 = (int)textPaint.getFontSpacing();
    // If the line or character index is out of range, cursorRect keeps its previous place, but the
    // view is still redrawn.
    if ((line < lines.length) && (charIndex < shiftedRects.length))
      if (lines[line].length() == 0)
      {
        // An empty line has no character to anchor to, so x follows the alignment: the left edge,
        // or half or all of the text bounds' width to the right of it.
        int i1 = this.textView.getTextBounds().width();
        switch (this.textView.getTextAlign())
        {
        case LEFT:
          break;
        case CENTER:
          i3 += i1 / 2;
          break;
        case RIGHT:
          i3 += i1;
          break;
        default:
          break;
        }
        int top = i3 * 0 + line * (int)(this.textView.getTextPaint().getFontSpacing() + this.textView.getTextDrawer().getLineSpacing()) + i4;
        this.cursorRect.set(i3, top, i3 + 2, i7 + top);
      }
      else
      {
        // Each line sits one font spacing plus the drawer's line spacing below the previous one,
        // measured from the draw rect's top.
        int top = line * (int)(this.textView.getTextPaint().getFontSpacing() + this.textView.getTextDrawer().getLineSpacing()) + i4;
        // At column 0 the cursor goes on the left edge of the line's first character. Otherwise it
        // goes on the right edge of the character before the offset, at index charIndex + column -
        // 1 (2 + 1 - 1 = 2 for offset 5).
        if (column == 0)
        {
          this.cursorRect.set(shiftedRects[charIndex].left, top, shiftedRects[charIndex].left + 2, i7 + top);
          this.textView.invalidate();
        }
        else
        {
          int previous = column + charIndex - 1;
          this.cursorRect.set(shiftedRects[previous].right, top, shiftedRects[previous].right + 2, i7 + top);
        }
      }
    this.textView.invalidate();
  }

  /**
   * The rectangle starts at half the view's width. An empty rect becomes 2 px wide and
   * cursorHeight tall. Because j is computed before the resize, a 600 by 400 view with an empty
   * rect puts the top at 200.
   */
  public final void placeCursorAt(int width, int height)
  {
    int i = width / 2;
    int j = (height - this.cursorRect.height()) / 2;
    this.cursorRect.set(i, j, i + (this.cursorRect.width() == 0 ? 2 : this.cursorRect.width()), j + (this.cursorRect.height() == 0 ? this.cursorHeight : this.cursorRect.height()));
  }

  /**
   * All three flags must be true: blinking enabled, cursor visible and the blink phase on.
   */
  public final void draw(Canvas canvas)
  {
    if ((this.blinkEnabled) && (this.cursorVisible) && (this.blinkOn))
      canvas.drawRect(this.cursorRect, this.paint);
  }

  /**
   * The view is redrawn at once so the change shows without waiting for the next blink.
   */
  public final void setCursorVisible(boolean visible)
  {
    this.cursorVisible = visible;
    this.textView.invalidate();
  }

  public final void stopBlink()
  {
    if (!this.blinkScheduled) return;
    // Timer.cancel cannot be undone, so a later startBlink creates a new timer.
    this.timer.cancel();
    this.timer = null;
    this.blinkScheduled = false;
  }

  public final boolean isCursorVisible()
  {
    return this.cursorVisible;
  }
}
