/*
 * Draws a host's text one character at a time. Each glyph is placed from the host's per-character
 * rectangles, with an optional underline in one of three styles. An outline pass through the
 * stroke paint runs before the fill when the host is clipped.
 */
package org.cyvirix.lib.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.cyvirix.instatextview.Dimens;

import java.util.ArrayList;
import java.util.List;

public final class TextRenderer {

	private StyledText host;
	/**
	 * This holds the underlineDashWidth dimension and is used as the length of each dash.
	 */
	private int lineSpacing;
	private int charGap;

	public TextRenderer(StyledText host) {
		this.host = host;
		lineSpacing = (int) (host.getContext().getResources().getDimension(
				Dimens.underlineDashWidth));
		charGap = (int) (host.getContext().getResources().getDimension(Dimens.underlineDashGap));
	}

	/**
	 * The stroke is text size / 16, with the colour, shader and alpha taken from the host paint.
	 */
	private void drawDecoration(Canvas canvas, int x, int y, int w) {
		Paint decPaint = new Paint();
		decPaint.setStyle(Paint.Style.STROKE);
		decPaint.setStrokeWidth(host.getTextSize() / 16f);
		decPaint.setColor(host.getPaint().getColor());
		decPaint.setShader(host.getPaint().getShader());
		decPaint.setAlpha(host.getPaint().getAlpha());
		switch (host.getUnderline()) {
		case SINGLE:
			canvas.drawLine(x, y, x + w, y, decPaint);
			break;
		case DOUBLE:
			// For a double underline, the stroke thins to text size / 25, and the second line sits
			// two stroke widths below the first.
			decPaint.setStrokeWidth(host.getTextSize() / 25f);
			canvas.drawLine(x, y, x + w, y, decPaint);
			canvas.drawLine(x, y + decPaint.getStrokeWidth() * 2, x + w, y
					+ decPaint.getStrokeWidth() * 2, decPaint);
			break;
		case DASHED:
			int dashWidth = lineSpacing;
			// Dashes start every dash + gap pixels, and the last one is cut at x + w. For example,
			// dash 6, gap 4 and w 25 give dashes at 0, 10 and 20, and the last is 5 long.
			for (int i = x; i < x + w; i += lineSpacing + charGap) {
				if (i + dashWidth > x + w)
					dashWidth = x + w - i;
				canvas.drawLine(i, y, i + dashWidth, y, decPaint);
			}
		}
	}

	private void drawGlyph(Canvas g, String l, int x, int y) {
		g.drawText(l, x, y, host.getStrokePaint());
	}

	public final void drawText(Canvas g, int x, int y) {
		Rect charBounds[] = host.getCharBounds();
		Rect glyphRects[] = host.getGlyphRects();
		String input = host.getText();
		int rectPtr = 0;
		int end = 0;
		// Splitting drops the newline characters. Index i into chars is therefore used directly in
		// charBounds and glyphRects, so those arrays need one entry per non-newline character.
		if (input.contains("\n")) {
			String s[] = input.split("\n");
			List<Character> chars = new ArrayList<Character>();
			// start and end character index of each non-empty line, stored in pairs
			List<Integer> idxes = new ArrayList<Integer>();
			int cnt = 0;
			for (String ss : s) {
				for (char c : ss.toCharArray()) {
					chars.add(c);
				}
				if (ss.length() == 0) {
					continue;
				}
				// For "ab\n\ncde", idxes becomes [0,1,2,4], and the empty line adds no pair.
				idxes.add(cnt);
				cnt = cnt + ss.length();
				idxes.add(cnt - 1);

			}

			int idxSize = idxes.size();
			int idx = 0;
			for (int i = 0; i < chars.size(); i++) {
				rectPtr = i;

				// Subtracting the glyph rectangle's left and top turns the target box into a
				// drawText origin.
				int dX = charBounds[rectPtr].left + x - glyphRects[rectPtr].left;

				int dY = charBounds[rectPtr].top + y - glyphRects[rectPtr].top;


				String l = "" + chars.get(i);
				if (host.getUnderline() != UnderlineStyle.NONE) {
					if (idx < idxSize - 1) {
						// An underline is drawn once, when i reaches a line's first character. It
						// spans from that character's left to the line's last character's right, a
						// tenth of the text size below dY.
						if (rectPtr == idxes.get(idx)) {
							end = idxes.get(idx + 1);
							int width = charBounds[end].right
									- charBounds[rectPtr].left;
							drawDecoration(g, dX + glyphRects[rectPtr].left, dY
									+ (int) host.getPaint().getTextSize() / 10,
									width);

							idx += 2;
						}
					}

				}
				// The outline is drawn first, so the fill pass covers its inner half.
				if (host.isClipped()) {
					drawGlyph(g, l, dX, dY);
				}
				g.drawText(l, dX, dY, host.getPaint());
			}
		} else {

			char glyphs[] = input.toCharArray();
			// The length check guards against empty text. The underline width is the last
			// character's right edge.
			if (charBounds.length != 0
					&& host.getUnderline() != UnderlineStyle.NONE) {
				drawDecoration(
						g,
						x,
						charBounds[0].top + y - glyphRects[0].top
								+ (int) host.getPaint().getTextSize() / 10,
						charBounds[glyphs.length - 1].right);
			}
			for (int i = 0; i < glyphs.length; i++) {
				rectPtr = i;

				int dX = charBounds[rectPtr].left + x - glyphRects[rectPtr].left;
				int dY = charBounds[rectPtr].top + y - glyphRects[rectPtr].top;

				String l = "" + glyphs[i];

				if (host.isClipped()) {
					drawGlyph(g, l, dX, dY);
				}
				g.drawText(l, dX, dY, host.getPaint());
			}
		}
	}
}
