/*
 * EditText subclass whose visible text is painted by a StyledText (textDrawer) rather than by
 * EditText, with a TextCursor drawing the caret and a TouchSelectionHandler taking touches. Style
 * setters forward to textDrawer, and most then call fitTextSize. That method grows the font until
 * the longest line overflows the one-line band textRect built in onSizeChanged, then recentres
 * drawRect, where onDraw paints the text. Until setTextDrawer supplies a drawer, most setters do
 * nothing, while several getters and setters require one.
 */
package org.cyvirix.instatextview.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import org.cyvirix.lib.text.Alignment;
import org.cyvirix.lib.text.BoxBackgroundLayer;
import org.cyvirix.lib.text.ShadowType;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.UnderlineStyle;

public class TextFixedView extends EditText {
	/**
	 * Updated only by setTextColor, and only when a drawer exists.
	 */
	private int textColor = Color.WHITE;
	/**
	 * Set when setTextDrawer creates a placeholder textRect and never cleared, so every later
	 * non-zero size change rebuilds the band.
	 */
	private boolean needsRect = false;
	/**
	 * Drawer bounds centred in the view; null until the first fitTextSize.
	 */
	RectF drawRect;// 文字外框矩形
	StyledText textDrawer;// 文字实例
	TextCursor cursorHelper;// 光标
	/**
	 * Only read here, where it gates cursor placement in setTextDrawer.
	 */
	boolean sizeReady = false;
	/**
	 * The same object as textDrawer's paint once setTextDrawer runs, so sizing it in fitTextSize
	 * changes the drawer's paint.
	 */
	protected Paint paint;// 画笔
	private TouchSelectionHandler touchHandler;
	/**
	 * Starts as an empty rect created in setTextDrawer; onSizeChanged replaces it with the centred
	 * band.
	 */
	RectF textRect;// 文字显示矩形(只是其中一行大小)
	/**
	 * The default is replaced in init by a dimension cast to int, which truncates: 7.9 becomes 7.
	 */
	private int lineDivisor = 7;// 控制控件显示大小(几行)
	private float sizeStep = 1F;// 字体放大值
	/**
	 * Created in init on the constructing thread and used to post LayoutRefresher.
	 */
	private Handler handler;// 消息处理(界面刷新)
	/**
	 * Called from every constructor. The inherited paint is shrunk to a near-zero size, and onDraw
	 * never calls super, so the visible text comes from textDrawer.
	 */
	private void init()// 初始化操作
	{
		sizeStep = getContext().getResources().getDimension(
				org.cyvirix.instatextview.TextViewDimens.textSizeStep);

		touchHandler = new TouchSelectionHandler(this);// 初始化触摸控制

		handler = new Handler();// 初始化消息处理

		cursorHelper = new TextCursor(this);// 初始化光标

		lineDivisor = (int) getResources().getDimension(
				org.cyvirix.instatextview.TextViewDimens.textLineDivisor);

		addTextChangedListener(new TextChangeWatcher(this));// 添加text变化监听

		setHorizontallyScrolling(true);// 设置这个文本视图是否应displat通过完整段落的长度。
																		// 需要基于像素的尺寸

		getPaint().setTextSize(0.000001F); // 设置字体大小
	}

	// 计算文字的外框矩形文字尺寸适配后，重新设置文字的外框矩形
	final RectF computeTextBounds()// 计算文字box显示矩形(矩形中文字坐标有偏)
	{
		Rect bounds = textDrawer.getBounds();
		// Integer division happens before the float conversion, so offsets truncate: a 301-pixel
		// view with 100-pixel bounds gives 201 / 2 = 100, not 100.5.
		float heightOff = (getHeight() - bounds.height()) / 2;// y轴偏移量
		float widthOff = (getWidth() - bounds.width()) / 2;// x轴偏移量

		RectF centred = new RectF(widthOff, heightOff, widthOff
				+ bounds.width(), heightOff + bounds.height());// 以屏幕中心正文的矩形外框
		return centred;
	}

	// 文字尺寸适配
	final void fitTextSize() {
		// Nothing happens without a drawer. Empty text skips sizing but still recentres drawRect
		// and moves the cursor.
		if (this.textDrawer != null) {
			if ((this.textDrawer != null)
					&& (this.textDrawer.getText().length() != 0)) {
				// Slack is how much wider the drawer's visible rect is than its text bounds;
				// subtracting it from the band width leaves room for that difference.
				int widthSlack = this.textDrawer.getVisibleRect().width()
						- this.textDrawer.getBounds().width();
				int availableWidth = (int) (this.textRect.width() - widthSlack);
				String[] textLines = this.textDrawer.getLines();
				int maxLength = 0;
				int indexMaxString = 0;
				int index = 0;
				int lineCount = textLines.length;

				// 每一行的字符串长度
				for (int i = 0; i < lineCount; ++i) {
					String line = textLines[i];

					if (line.length() > maxLength) {
						maxLength = line.length();
						indexMaxString = index;
					}

					++index;
				}

				Rect textBound = new Rect();// 坐标有偏称为适合坐标
				float textSize = 1.0F;

				// Grows the size from 1 by sizeStep until a check fails. If the band has zero
				// height or availableWidth is not positive, the loop does not run and the drawer
				// keeps its size.
				while ((this.paint != null) && (availableWidth > 0)
						&& (this.textRect.height() != 0.0F)) {
					this.paint.setTextSize(textSize); // 设置大小
					if (indexMaxString < textLines.length) // 暂时处理确定的那一行
					{
						paint.getTextBounds(textLines[indexMaxString], 0,
								textLines[indexMaxString].length(), textBound);// 测量一行文字大小
					} else {
						break;
					}
					// 适配后一行显示所占宽度
					float lineWidth = (float) textBound.width()
							+ this.textDrawer.getLetterSpacing()
							* (float) textLines[indexMaxString].length();

					float textHeight = (float) textBound.height();// 适配后文字显示所占高度
					// Total height of all lines at this size, compared against the whole view
					// rather than the band.
					float pageHeight = (this.paint.getFontSpacing() + (float) this.textDrawer
							.getLineSpacing()) * (float) textLines.length;// 显示所有文字的高度

					// The first overflowing size is stepped back once: with sizeStep 1, if sizes 1
					// to 24 fit and 25 overflows, the drawer is set to 24. If size 1 already
					// overflows, the result is 1 minus sizeStep.
					if ((lineWidth > availableWidth)
							|| (textHeight > this.textRect.height())
							|| (pageHeight > (float) this.getHeight())) {
						this.textDrawer.setTextSize(textSize - this.sizeStep); // 超出区域重新设置字体大小
						break;
					}

					textSize += this.sizeStep;
				}
			}

			RectF currentRect = this.textRect;
			this.textDrawer.getText();

			// 重新设置文字(适合矩形)起始位置
			this.drawRect = this.computeTextBounds();

			// Keeps the caret on the selection end after the layout changes.
			if (cursorHelper != null)
				cursorHelper.moveCursorTo(getSelectionEnd());
		}
	}

	public final StyledText getTextDrawer() {
		return this.textDrawer;
	}

	public final void setTextAlpha(int alpha) {
		if (this.textDrawer != null)
			this.textDrawer.setAlpha(alpha);
	}

	public final void setFillBitmap(Bitmap bitmap) {
		// Requires a drawer. The refit happens before the colour and bitmap change, so it uses the
		// previous style.
		fitTextSize();
		this.textDrawer.setColor(-16777216);
		this.textDrawer.setBitmap(bitmap);
		this.textDrawer.setCursorEnd(-1);
		invalidate();
	}

	public final void applyTypeface(Typeface typeface) {
		// Requires a drawer; the refit follows because a new face changes glyph widths.
		this.textDrawer.setTypeface(typeface);
		fitTextSize();
		invalidate();// 刷新
	}

	public final void inputText(String input) {
		if (this.textDrawer != null) {
			String formerText;
			// When the drawer is flagged as changed, only the part of input beyond the drawer's
			// current text length is kept. Drawer text "abc" with input "abcde" leaves "de", and
			// input shorter than the drawer text leaves "". That text replaces both the drawer and
			// EditText contents, and the selection moves to its end. Otherwise input simply
			// replaces the drawer text.
			if (this.textDrawer.isChanged()) {
				this.textDrawer.clearChanged();// 变化结束

				formerText = "";
				if ((input != "")
						&& (this.textDrawer.getText().length() <= input
								.length())) {
					formerText = input.substring(this.textDrawer.getText()
							.length(), input.length());
				}

				this.textDrawer.setText(formerText);
				setText(formerText);
				setSelection(formerText.length());
			} else {
				this.textDrawer.setText(input);
			}

			// 尺寸适配
			fitTextSize();
		}
	}

	// 设置文字的效果
	public final void setTextStyle(BoxBackgroundLayer textStyleId) {
		if (textDrawer != null)
			textDrawer.setEffects(textStyleId, null, null);
	}

	public final void setTextDrawer(StyledText textDrawer) {
		// A null argument drops the current drawer.
		if (textDrawer != null) {
			setText(textDrawer.getText());
			this.textDrawer = textDrawer;
			if (this.textDrawer == null)
				this.textDrawer = new StyledText(this.getContext(), "");
			this.paint = this.textDrawer.getPaint();// 获得画笔
			// textRect is created only when missing, so swapping drawers keeps the band already
			// computed by onSizeChanged.
			if (this.textRect == null) {
				this.textRect = new RectF();
				this.needsRect = true;
			}

			// 尺寸适配
			this.fitTextSize();

			if ((this.sizeReady) && (this.cursorHelper != null)) {
				this.cursorHelper.placeCursorAt(this.getWidth(), this.getHeight());
			}

			// The selection is clamped to the shorter of the drawer text and the EditText text.
			int len = textDrawer.getText().length();
			if (len <= getText().toString().length()) {
				setSelection(len);
			} else {
				setSelection(getText().toString().length());
			}

		} else if (this.textDrawer != null) {
			this.textDrawer = null;
		}
	}

	// 设置文字样式
	public final void setTextEffect(ShadowType shadow) {
		if (this.textDrawer != null) {
			this.textDrawer.setShadow(shadow);// 设置文字阴影
			this.fitTextSize();// 文字尺寸适配
		}
	}

	public final void setTextAlign(Alignment alignment) {
		if (this.textDrawer != null) {
			this.textDrawer.setAlignment(alignment);
			this.fitTextSize();
		}
	}

	public final void setTextShadow(UnderlineStyle underline) {
		// Sets the drawer's underline and redraws without refitting; requires a drawer.
		this.textDrawer.setUnderline(underline);
		this.invalidate();
	}

	public final void setClipped(boolean clipped) {
		this.textDrawer.setClipped(clipped);
	}

	public final RectF getDrawRect() {
		return this.drawRect;
	}

	public final void setStrokeColor(int strokeColor) {
		if (this.textDrawer != null)
			this.textDrawer.setStrokeColor(strokeColor);
	}

	public final void setCursorShown(boolean visible) {
		if (this.cursorHelper != null)
			this.cursorHelper.setCursorVisible(visible);
	}

	/**
	 * Returns 0 when no drawer is set; several other getters below likewise fall back to defaults.
	 */
	public final int getTextAlpha() {
		if (this.textDrawer == null) {
			return 0;
		} else {
			return this.textDrawer.getAlpha();
		}
	}

	/**
	 * Refits the text to the new line spacing.
	 */
	public final void setLineSpacing(int lineSpacing) {
		if (this.textDrawer != null) {
			this.textDrawer.setLineSpacing(lineSpacing);// 行间距间距
			// Line spacing enters the total-height check in fitTextSize, hence the refit.
			this.fitTextSize();// 尺寸适配
		}
	}

	public final Alignment getTextAlign() {
		Alignment alignment = Alignment.LEFT;
		if (this.textDrawer != null)// 获得文字位置
			alignment = this.textDrawer.getAlignment();
		return alignment;
	}

	public final void setLetterGap(int letterSpacing) {
		// Requires a drawer. Letter spacing feeds the width check in fitTextSize, hence the refit.
		this.textDrawer.setLetterSpacing(letterSpacing);// 字符间距
		this.fitTextSize();// 尺寸适配
	}

	/**
	 * Without a drawer a fresh Paint is returned, and it is not stored anywhere.
	 */
	public final Paint getTextPaint() {
		if (this.textDrawer == null)
			return new Paint();
		return this.textDrawer.getPaint();
	}

	public final void setEffectAlpha(int alpha) {
		this.textDrawer.setEffectAlpha(alpha);
	}

	public final ShadowType getTextEffect() {
		ShadowType font = ShadowType.NONE;
		if (this.textDrawer != null)
			font = this.textDrawer.getShadow();// 获得阴影
		return font;
	}

	/**
	 * Needs a drawer, unlike the getters that supply defaults.
	 */
	public final Rect[] getCharBounds() {
		return this.textDrawer.getCharBounds();
	}

	public final String[] getLines() {
		if (this.textDrawer == null) {
			// One empty line rather than an empty array.
			String[] emptyLines = new String[] { "" };
			return emptyLines;
		} else {
			return this.textDrawer.getLines();
		}
	}

	public final Rect[] getLineBounds() {
		return this.textDrawer.getGlyphRects();
	}

	public final Rect getTextBounds() {
		return this.textDrawer.getBounds();
	}

	public final boolean isClipped() {
		return this.textDrawer.isClipped();
	}

	public final int getLineSpacing() {
		// Defaults to 1 without a drawer.
		return (this.textDrawer == null) ? 1 : this.textDrawer.getLineSpacing();// 获得行间距
	}

	public final int getCharSpacing() {
		return this.textDrawer.getLetterSpacing();// 获得字符间距
	}

	public final UnderlineStyle getTextShadow() {
		return this.textDrawer.getUnderline();
	}

	public final void clearText() {
		if (this.textDrawer != null)
			this.textDrawer.resetEffects();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with stopBlink in onDetachedFromWindow.
		if (this.cursorHelper != null)
			this.cursorHelper.startBlink();// 闪烁
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.cursorHelper != null)
			this.cursorHelper.stopBlink();
	}

	@Override
	protected void onDraw(Canvas canvas)// 文字由textDrawer绘制
	{
		// Draws nothing until a drawer, a drawRect and a non-zero width exist; super.onDraw is
		// never called. Text is placed at drawRect's top-left truncated to int, and the cursor is
		// drawn over it.
		if ((this.textDrawer != null) && (this.drawRect != null)
				&& (this.getWidth() > 0)) {
			this.paint.setAntiAlias(true);

			this.textDrawer.draw(canvas, (int) this.drawRect.left,
					(int) this.drawRect.top);// 画文字
			if (this.cursorHelper != null)
				this.cursorHelper.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)// 控件更新就会调用一次
	{
		// With h = 700 and lineDivisor 7, the band is 100 high, from y = 300 to 400, across the
		// full width. LayoutRefresher is posted to run later, while fitTextSize uses the new band
		// right away. super.onSizeChanged is not called.
		if ((this.textDrawer != null) && (this.needsRect) && (h != 0) && (w != 0)) {
			float rectHeight = (float) h / (float) this.lineDivisor;// 选择高度(显示区域高度)
			float startY = (float) h / 2.0F - rectHeight / 2.0F;
			this.textRect = new RectF(0.0F, startY, w, startY + rectHeight);// 尺寸是一行文字的显示大小
			this.handler.post(new LayoutRefresher(this)); // 界面刷新
			this.fitTextSize(); // 尺寸适配
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// While the drawer is flagged as changed, a touch clears the text through inputText("")
		// and re-places the cursor, consuming the event; otherwise touchHandler decides. Without a
		// drawer it returns false, and EditText's own touch handling never runs.
		if (this.textDrawer != null) {
			if (this.textDrawer.isChanged()) {
				this.inputText("");
				this.cursorHelper.placeCursorAt(this.getWidth(), this.getHeight());
				handled = true;
			} else {
				handled = this.touchHandler.handleTouch(event);
			}
		}

		return handled;
	}

	public final boolean isCursorShown() {
		boolean shown = false;
		if (this.cursorHelper != null)
			shown = this.cursorHelper.isCursorVisible();
		return shown;
	}

	public final int getEffectCount() {
		return this.textDrawer.getEffectCount();
	}

	@Override
	public void setTextColor(int textColor) {
		// Clears any fill bitmap first so the plain colour shows. Without a drawer the call is
		// ignored and textColor keeps its old value.
		if (this.textDrawer != null) {
			this.textDrawer.setBitmap((Bitmap) null);
			this.textColor = textColor;
			this.textDrawer.setColor(textColor);
			this.fitTextSize();
		}
	}

	public TextFixedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public TextFixedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	public TextFixedView(Context context) {
		super(context);
		this.init();
	}

	public final void clearBackground() {
		// Detaches the background's callback and recycles a BitmapDrawable's bitmap if it is not
		// already recycled, after which that bitmap cannot be drawn anywhere. The background is
		// then removed with setBackground on API 16 and later, or setBackgroundDrawable before
		// that.
		Drawable background = this.getBackground();
		if (background != null) {
			background.setCallback(null);
			if ((background instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) background)
						.getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled()))
					bitmap.recycle();
			}
		}
		if (Build.VERSION.SDK_INT >= 16)
			setBackground(null);
		else
			this.setBackgroundDrawable(null);
	}

	public final void resetBackground() {
		// Performs the same steps as clearBackground.
		Drawable background = this.getBackground();
		if (background != null) {
			background.setCallback(null);
			if ((background instanceof BitmapDrawable)) {
				Bitmap bitmap = ((BitmapDrawable) background)
						.getBitmap();
				if ((bitmap != null) && (!bitmap.isRecycled()))
					bitmap.recycle();
			}
		}
		if (Build.VERSION.SDK_INT >= 16)
			setBackground(null);
		else
			this.setBackgroundDrawable(null);
	}

	@Override
	public void setSelection(int start) {
		super.setSelection(start);
		// cursorHelper is null until init assigns it, so earlier calls only move EditText's
		// selection.
		if (this.cursorHelper != null) {
			this.cursorHelper.moveCursorTo(start);// 光标位置
		}
	}
}
