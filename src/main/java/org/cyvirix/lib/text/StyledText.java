/*
 * Holds a string and its paint styling, and keeps measured geometry in step with them: each setter
 * that changes text, size, typeface, alignment, spacing, texture or effect layers calls relayout.
 * That call rebuilds the positioned per-character rectangles, the overall bounds and the
 * unpositioned glyph rectangles, then asks the effect layer group to update its bounds. Drawing
 * hands the canvas first to the effect layers and then to the outline renderer, both of which were
 * built with this object. Color, shadow, stroke color and alpha change only the paints and leave
 * the geometry as it is. Getters return the internal arrays and Rect themselves.
 */
package org.cyvirix.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StyledText {
	private Context context;
	private String text = "";
	private Alignment alignment = Alignment.LEFT;
	private ShadowType shadow = ShadowType.NONE;
	private UnderlineStyle underline = UnderlineStyle.NONE;
	private Paint paint;

	private Typeface typeface;
	private int color = 0xffffffff;
	private Bitmap bitmap = null;
	private Rect bounds = new Rect();
	/**
	 * Per-character rectangles placed by line and alignment, in text coordinates starting near
	 * 0,0.
	 */
	private Rect[] charBounds;
	private boolean singleLine = true;
	private boolean multiLine = false;
	private boolean clipped = false;
	private boolean shadowEnabled = false;
	private int padding = 0;
	private TextPaint strokePaint = new TextPaint();
	private int strokeWidth;
	private TextRenderer outlineRenderer;
	private LayerGroup effects;
	private int cachedWidth = 0;
	private int cachedHeight = 0;
	private int lineSpacing = 0;
	private int letterSpacing = 0;
	private int lastWidth = 0;
	private int lastHeight = 0;
	private int lastCount = 0;
	/**
	 * Text split at newlines, keeping trailing empty lines that split() alone would drop.
	 */
	private String[] lines;
	/**
	 * Each character's own bounds, not shifted by line, alignment or letter spacing.
	 */
	private Rect[] glyphRects;
	private boolean changed = false;
	/**
	 * Stays -1 until set.
	 */
	private int cursorStart = -1;
	private int cursorEnd = -1;

	private int highlightColor;


	private int shadowDx;
	private int shadowDy;
	private int shadowRadius;


	public StyledText(Context context, String text) {
		this(context, text, (byte) 0);
	}

	private StyledText(Context context, String text, byte flag) {
		this.context = context;
		this.text = text;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		typeface = Typeface.DEFAULT;

		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);

		singleLine = false;
		// The stroke paint draws glyph outlines; it gets its width from a dimension resource, and
		// fake bold thickens it.
		strokeWidth = (int) context.getResources().getDimension(
				org.cyvirix.instatextview.Dimens.textStrokeWidth);
		strokePaint.setFakeBoldText(true);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xff000000);
		strokePaint.setStrokeWidth(strokeWidth);

		outlineRenderer = new TextRenderer(this);

		// The effect group is created before the first relayout because relayout ends by calling
		// effects.updateBounds().
		effects = new LayerGroup(this);
		shadowRadius = (int) context.getResources().getDimension(
				org.cyvirix.instatextview.Dimens.textShadowRadius);
		shadowDx = (int) context.getResources().getDimension(
				org.cyvirix.instatextview.Dimens.textShadowDx);
		shadowDy = (int) context.getResources().getDimension(
				org.cyvirix.instatextview.Dimens.textShadowDy);
		relayout();

	}

	public void setTextSize(float textSize) {

		// Both paints get the same size so the outline lines up with the filled glyphs.
		paint.setTextSize(textSize);

		strokePaint.setTextSize(textSize);

		relayout();
	}

	private Rect[] buildGlyphRects() {
		List<Rect> rects = new ArrayList<Rect>();
		// A single rectangle list is built; in the multi-line case the newline characters are
		// consumed by split() and get no rectangle.
		if (!text.contains("\n") || singleLine) {
			Rect[] temp = measureChars(text);

			for (Rect r : temp) {

				rects.add(r);
			}

		} else {
			for (String line : text.split("\n")) {
				for (Rect r : measureChars(line)) {
					rects.add(r);
				}
			}
		}
		return rects.toArray(new Rect[rects.size()]);
	}

	private void relayout() {
		// For "ab\n\n", split gives ["ab"] and blankLines is 2, so lines becomes ["ab", "", ""].
		String[] origin = text.split("\n");
		char[] chars = text.toCharArray();
		// split() drops trailing empty lines, so count them and add them back
		int blankLines = 0;
		for (int i = chars.length - 1; i >= 0; i--) {
			if (chars[i] != '\n') {
				break;
			}
			blankLines++;
		}

		origin = Arrays.copyOf(origin, origin.length + blankLines);
		for (int i = 0; i < origin.length; i++) {
			if (origin[i] == null) {
				origin[i] = "";
			}
		}

		lines = origin;
		List<Rect> rects = new ArrayList<Rect>();

		// The local array below shadows the lines field and uses plain split(), so trailing empty
		// lines add no rectangles here.
		if (!text.contains("\n") || singleLine) {
			for (Rect r : measureLine(text)) {
				rects.add(r);
			}
		} else {

			int totalHeight = 0;
			String[] lines = text.split("\n");

			switch (alignment) {
			case LEFT:
				Rect[][] temp = new Rect[lines.length][];
				for (int i = 0; i < lines.length; i++) {
					temp[i] = measureLine(lines[i]);
				}
				int startXleft = 0;

				// Each line is shifted down by the running sum of font spacing plus lineSpacing,
				// so line n starts at n times that step.
				for (Rect[] ta : temp) {

					for (Rect r : ta) {

						r.top += startXleft;
						r.bottom += startXleft;
						rects.add(r);
					}
					totalHeight += (int) paint.getFontSpacing() + lineSpacing;
					startXleft = totalHeight;
				}
				break;
			case CENTER:
				temp = new Rect[lines.length][];
				Rect temprect = new Rect();
				int[] toffsets = new int[lines.length];
				int startXc = 0;
				int j = 0;
				for (String s : lines) {
					temprect = new Rect();
					paint.getTextBounds(s, 0, s.length(), temprect);
					// The line width counts ink bounds plus letter spacing, the same measure used
					// for the widest line below.
					int twidth = (temprect.right - temprect.left) + letterSpacing * s.length() - 1;
					toffsets[j] = twidth;
					j++;
					startXc = Math.max(startXc, twidth);
				}

				for (int i = 0; i < lines.length; i++) {
					temp[i] = measureLine(lines[i]);
				}
				int startYc = 0;
				j = 0;

				for (Rect[] ta : temp) {
					// The line is centered against the widest line: with widths 80 and 40, the
					// shorter line moves right by 20.
					int horizOffset = (startXc - toffsets[j]) / 2;
					j++;
					for (Rect r : ta) {
						r.left += horizOffset;
						r.right += horizOffset;
						r.top += startYc;
						r.bottom += startYc;
						rects.add(r);
					}
					startYc += (int) paint.getFontSpacing() + lineSpacing;
				}
				break;
			case RIGHT:
				temp = new Rect[lines.length][];
				temprect = new Rect();
				int[] offsets = new int[lines.length];
				int startX = 0;
				j = 0;
				for (String s : lines) {
					temprect = new Rect();
					paint.getTextBounds(s, 0, s.length(), temprect);
					int twidth = (temprect.right - temprect.left) + letterSpacing * s.length() - 1;
					offsets[j] = twidth;
					j++;
					startX = Math.max(startX, twidth);
				}

				for (int i = 0; i < lines.length; i++) {
					temp[i] = measureLine(lines[i]);
				}
				int startY = 0;
				j = 0;

				for (Rect[] ta : temp) {
					// The full gap to the widest line is added, so lines end flush right: with
					// widths 80 and 40, the shorter line moves right by 40.
					int horizOffset = (startX - offsets[j]);
					j++;
					for (Rect r : ta) {
						r.left += horizOffset;
						r.right += horizOffset;
						r.top += startY;
						r.bottom += startY;
						rects.add(r);
					}
					startY += (int) paint.getFontSpacing() + lineSpacing;
				}
				break;
			default:
				break;
			}
		}

		// Bounds come after the rectangles and depend on the lines field assigned above;
		// updateBounds runs last so the effect layers see the new bounds.
		charBounds = rects.toArray(new Rect[rects.size()]);
		bounds = computeBounds();
		glyphRects = buildGlyphRects();

		effects.updateBounds();
	}

	private Rect[] measureLine(String str) {
		final Rect r = new Rect();

		Rect all = new Rect();
		// The offsets come from the bounds of the whole text rather than of str, so every line is
		// shifted by the same amount and the text's ink starts at 0,0.
		this.paint.getTextBounds(text, 0, text.length(), all);
		float xAdjustment = -all.left;
		float yAdjustment = -all.top;
		char[] chars = str.toCharArray();
		Rect[] result = new Rect[chars.length];

		int awidth = (int) xAdjustment;

		for (int i = 0; i < chars.length; i++) {

			final char c = chars[i];

			this.paint.getTextBounds(c + "", 0, 1, r);

			// Each rectangle is the glyph's own bounds moved to the current pen x and shifted down
			// by yAdjustment.
			result[i] = new Rect(awidth + r.left, (int) (yAdjustment) + r.top, r.left + awidth + r.width(),
					(int) (yAdjustment) + r.bottom);

			// For "ab", b starts at width("ab") minus width("b"), which counts kerning between the
			// pair.
			if (i + 1 < chars.length) {
				// start x of the next char: width up to and including it, minus its own width
				awidth = (int) this.paint.measureText(str, 0, i + 2) + (int) xAdjustment
						- (int) this.paint.measureText(str, i + 1, i + 2);
			}

		}

		int offset = 0;

		// Char i moves right by i times letterSpacing: with spacing 3, the third char moves 6.
		for (Rect rr : result) {
			rr.left += offset;
			rr.right += offset;
			offset += letterSpacing;
		}
		return result;
	}

	/**
	 * Bounds of each char measured alone, in its own glyph coordinates with no placement.
	 */
	private Rect[] measureChars(String str) {

		List<Rect> rects = new ArrayList<Rect>();
		for (char r : str.toCharArray()) {
			Rect tr = new Rect();
			paint.getTextBounds(r + "", 0, 1, tr);
			rects.add(tr);
		}

		return rects.toArray(new Rect[rects.size()]);
	}

	private Rect computeBounds() {
		Rect result = new Rect();
		if (!text.contains("\n") || singleLine) {

			multiLine = false;
			Rect all = new Rect();
			paint.getTextBounds(text, 0, text.length(), all);
			// Width is ink width plus spacing between characters: ink 100, five chars and spacing
			// 2 give 108.
			result.set(0, 0, all.right - all.left + (letterSpacing * (text.length() - 1)), all.height());
			return result;
		} else {
			multiLine = true;
			int w = 0;
			int h = 0;
			// This loop uses the lines field, so each trailing empty line still adds a full line
			// step to the height.
			for (String content : lines) {
				Rect r = new Rect();

				paint.getTextBounds(content, 0, content.length(), r);
				int tw = (r.right - r.left) + (letterSpacing * (content.length() - 1));
				w = w < tw ? tw : w;
				h += paint.getFontSpacing() + lineSpacing;
			}
			result.set(0, 0, w, h);
			return result;
		}
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);

	}

	/**
	 * The previous bitmap is recycled unless it is passed again, so a caller must not keep using a
	 * bitmap after replacing it here; passing null removes the texture without relayout.
	 */
	public void setBitmap(Bitmap b) {

		// The shader is cleared first so that passing null leaves plain color fill.
		paint.setShader(null);

		if (this.bitmap != null && this.bitmap != b) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
		this.bitmap = b;

		if (bitmap != null) {
			// Mirror tiling repeats the texture across text larger than the bitmap.
			BitmapShader textureShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
			paint.setShader(textureShader);

			// Relayout runs only when a texture is set; removing it leaves the geometry unchanged.
			relayout();
		}
	}

	public void draw(Canvas canvas, int dx, int dy) {

		// Effect layers are drawn first, so what the outline renderer draws lies on top of them.
		effects.draw(canvas, dx, dy);
		outlineRenderer.drawText(canvas, dx, dy);
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		paint.setTypeface(this.typeface);
		// The stroke paint follows the typeface so the outline keeps matching the glyphs.
		strokePaint.setTypeface(this.typeface);
		relayout();
	}

	public void setText(String text) {
		this.text = text;
		relayout();
	}

	public void setEffects(BoxBackgroundLayer background, LeadingDrawableLayer foreground,
			TrailingDrawableLayer ornament) {
		// The new layers are added before relayout so the updateBounds call at its end includes
		// them.
		effects.addLayers(background, foreground, ornament);
		relayout();
	}

	public void setShadow(ShadowType shadow) {

		this.shadow = shadow;

		// Negative dx moves the shadow left and negative dy moves it up, because canvas y grows
		// downward. No relayout is done, so bounds stay as they were measured.
		switch (shadow) {
		case NONE:
			// Zero radius clears the shadow layer.
			paint.setShadowLayer(0f, 0f, 0f, 0);
			break;
		case LEFT_TOP:
			paint.setShadowLayer(shadowRadius, -shadowDx, -shadowDy, 0xff000000);
			break;
		case TOP:
			paint.setShadowLayer(shadowRadius, 0f, -shadowDy, 0xff000000);
			break;
		case RIGHT_TOP:
			paint.setShadowLayer(shadowRadius, shadowDx, -shadowDy, 0xff000000);
			break;
		case LEFT_BOTTOM:
			paint.setShadowLayer(shadowRadius, -shadowDx, shadowDy, 0xff000000);
			break;
		case BOTTOM:
			paint.setShadowLayer(shadowRadius, 0f, shadowDy, 0xff000000);
			break;
		case RIGHT_BOTTOM:
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, 0xff000000);
			break;
		default:
			break;
		}
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
		relayout();
	}

	public void setUnderline(UnderlineStyle underline) {
		// Only the value is stored; layout does not read it.
		this.underline = underline;

	}

	public void setClipped(boolean clipped) {
		this.clipped = clipped;

	}

	public Rect[] getCharBounds() {

		return charBounds;
	}

	public Rect getBounds() {

		return bounds;
	}

	public void setStrokeColor(int stroke) {

		strokePaint.setColor(stroke);
	}

	public Rect getVisibleRect() {

		// Each side is the gap between the effect bounds and the text bounds; when a side is
		// negative, the size grows by twice that overhang so both sides are covered.
		int left = effects.getBounds().left;
		int top = effects.getBounds().top;
		int right = bounds.right - effects.getBounds().right;
		int bottom = bounds.bottom - effects.getBounds().bottom;
		if (left >= right) {
			left = right;
		}
		if (top >= bottom) {
			top = bottom;
		}
		int width = bounds.width();
		int height = bounds.height();

		if (left < 0) {
			// For example, left -5 with width 100 gives width 110.
			width += left * -2;
		}
		if (top < 0) {
			height += top * -2;
		}
		return new Rect(0, 0, width, height);
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);

	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		relayout();
	}

	public String[] getLines() {

		return lines;
	}

	public void setLetterSpacing(int spacing) {
		this.letterSpacing = spacing;
		relayout();

	}

	public Rect[] getGlyphRects() {
		return glyphRects;
	}

	public Alignment getAlignment() {

		return alignment;
	}

	public void setCursorStart(int i) {
		this.cursorStart = i;

	}

	public String getText() {

		return text;
	}

	public void setCursorEnd(int end) {
		this.cursorEnd = end;

	}

	public float getTextSize() {

		return this.paint.getTextSize();
	}

	public void setEffectAlpha(int alpha) {

		effects.setAlpha(alpha);
	}

	public Paint getPaint() {

		return paint;
	}

	public void setHighlightColor(int color) {
		this.highlightColor = color;

	}

	public ShadowType getShadow() {

		return shadow;
	}

	public boolean isClipped() {

		return clipped;
	}

	public Paint getStrokePaint() {

		return strokePaint;
	}

	public UnderlineStyle getUnderline() {
		return underline;
	}

	public int getAlpha() {
		return paint.getAlpha();
	}

	public int getLineSpacing() {

		return lineSpacing;
	}

	public int getLetterSpacing() {
		return letterSpacing;
	}

	public void resetEffects() {
		// No relayout here; geometry changes on the next call that triggers one.
		effects.clear();

	}

	public int getCursorStart() {

		return cursorStart;
	}

	public int getCursorEnd() {
		return cursorEnd;
	}

	public int getEffectCount() {

		return effects.getAlpha();
	}

	public int getHighlightColor() {

		return highlightColor;
	}

	public Context getContext() {

		return context;
	}

	public boolean isChanged() {

		return changed;
	}

	public void clearChanged() {
		changed = false;

	}

	public void enableMultiLine() {
		// Multi-line layout then applies whenever the text contains a newline.
		singleLine = false;
	}
}
