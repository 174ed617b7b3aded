/*
 * Hosts a StickerCanvasView that places text and label stickers. The add methods render a styled
 * text to a bitmap, fit it to the canvas and centre it. The StickerStateCallback methods track
 * currentSticker. A double click posts a runnable that hands the current sticker to the
 * InstaTextView set through setTextView for editing. The edit button removes the selected sticker
 * and frees its bitmap.
 */
package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cyvirix.instatextview.Layouts;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.instatextview.labelview.LabelSticker;
import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sticker.util.StickerStateCallback;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.text.sticker.core.TextSticker;

public class ShowTextStickerView extends FrameLayout implements StickerStateCallback {
	
	protected StickerCanvasView stickerCanvas;
	/**
	 * The last sticker added or selected. It is reset to null after the edit button removes a text
	 * or label sticker.
	 */
	protected Sticker currentSticker;
	/**
	 * Set through setTextView. While it is null, onDoubleClicked does nothing.
	 */
	InstaTextView textView;
	private RelativeLayout rootLayout;
	
	public ShowTextStickerView(Context context) {
		super(context);
		initView();
	}
	
	public ShowTextStickerView(Context context,AttributeSet attrs) {
		super(context,attrs);
		initView();
	}
	
	
	/**
	 * Called from both constructors. It inflates the layout without a parent and adds it to this
	 * view. It then tags the canvas, starts rendering and registers this view for the canvas's
	 * sticker callbacks.
	 */
	private void initView(){
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (RelativeLayout) inflater.inflate(Layouts.showTextStickerView, null);
		addView(rootLayout);
		
		stickerCanvas = (StickerCanvasView) rootLayout.findViewById(ViewIds.stickerCanvas);
		stickerCanvas.setTag(ViewType.TextView);
		stickerCanvas.startRender();
		stickerCanvas.setStickerCallBack(this);
		stickerCanvas.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Re-renders the bitmap of the current text or label sticker and passes the new size to the
	 * canvas. The canvas is then shown either way.
	 */
	public final void showSticker() {
		if (currentSticker != null) {
			if (currentSticker instanceof TextSticker) {
				TextSticker textSticker = (TextSticker) currentSticker;
				textSticker.renderBitmap();
				int width = textSticker.getWidth();
				int height = textSticker.getHeight();
				stickerCanvas.replaceCurrentStickerSize(width, height);
			}else if (currentSticker instanceof LabelSticker) {
				LabelSticker textSticker = (LabelSticker) currentSticker;
				textSticker.renderBitmap();
				int width = textSticker.getWidth();
				int height = textSticker.getHeight();
				stickerCanvas.replaceCurrentStickerSize(width, height);
			}
			
		}

		if(stickerCanvas.getVisibility() != View.VISIBLE) {
			stickerCanvas.setVisibility(View.VISIBLE);
		}
		stickerCanvas.onShow();
		stickerCanvas.invalidate();
	}
	
	public final void setTextView(InstaTextView textView)
	  {
	    this.textView = textView;
	  }
	
	  /**
	   * Null or empty text adds no sticker, but the canvas is still shown and redrawn.
	   */
	  public final void addTextSticker(org.cyvirix.lib.text.StyledText text) {
		    
		    if (text != null) {
		        CharSequence seq = text.getText();
		        if ((seq != null) && (seq.length() != 0)) {
				    int width = stickerCanvas.getWidth();
				    int height = stickerCanvas.getHeight();
			        TextSticker textSticker = new TextSticker(text, width);
				    textSticker.renderBitmap();
			        float sticker_width = textSticker.getWidth();
			        float sticker_height = textSticker.getHeight();
			        
			        Matrix m1 = new Matrix();
				    Matrix m2 = new Matrix();
				    Matrix m3 = new Matrix();
				    
				    // The target box is five sixths of the canvas in each direction.
				    float left_width = width-(width/6.0F);
				    float left_height = height-(height/6.0F);
				    float s_width =sticker_width;
				    float s_height =sticker_height;
				    
				    if (s_width !=0 && s_height!=0) {
				    	
				    	float scale = s_width/s_height;
				    	// The width shrinks in 6 px steps until it fits, the height follows the
				    	// aspect ratio, then the height shrinks the same way and the width is
				    	// recomputed. For example, with a 600x900 canvas and an 800x200 sticker,
				    	// the box is 500x750. The width drops from 800 to 500 in 50 steps and the
				    	// height becomes 125. That fits, so the width is set to 4*125 = 500.
				    	while (s_width> left_width) {
				    		s_width-=6;
				    	}
				    	s_height = (int)(s_width/scale);
				    	while (s_height> left_height) {
				    		s_height-=6;
				    	}
				    	s_width = scale*s_height;
				    }else{
				    	s_width =sticker_width;
				    	s_height =sticker_height;
				    	
				    }
				    
				    // In that example, centerX is (600-500)/2 = 50 and centerY is (900-125)/2 =
				    // 387.5. A negative offset falls back to 5 dp horizontally, or to half the
				    // canvas height vertically.
				    float centerX = (width - s_width)/2;
				    if (centerX<0) {
				    	centerX = ScreenInfoUtil.dip2px(getContext(), 5.0F);
				    }
				    float centerY = (height-s_height)/2;
				    if (centerY<0) {
				    	centerY = height/2;
				    }
				    
				    // The uniform scale is 500/800 = 0.625 in the example. It is applied before
				    // postTranslate, so the offset is not scaled.
				    float scale2 = s_width/sticker_width;
			        m2.setScale(scale2, scale2);
			        
			        m2.postTranslate(centerX, centerY);
			        stickerCanvas.addSticker(textSticker, m1, m2, m3);
			        
			        currentSticker = textSticker;
			        stickerCanvas.setFocusable(true);
			        stickerCanvas.setTouchResult(true);
			        // The canvas receives the unscaled rendered size.
			        stickerCanvas.replaceCurrentStickerSize((int)sticker_width, (int) sticker_height);
		        
		        }
		     }
		    if (stickerCanvas.getVisibility() != View.VISIBLE) {
		    	stickerCanvas.setVisibility(VISIBLE);
		    }
		    stickerCanvas.onShow();
		    stickerCanvas.invalidate();
	  }
	  
	  public final void showCanvas(){
		  if (null!= stickerCanvas) {
			    if (stickerCanvas.getVisibility() != View.VISIBLE) {
			    	stickerCanvas.setVisibility(VISIBLE);
			    }
			    stickerCanvas.onShow();
			    stickerCanvas.invalidate();
		}
	  }
	  
	  /**
	   * Uses the same placement as addTextSticker, except that only the width is fitted. The
	   * height follows the aspect ratio without its own limit.
	   */
	  public final void addLabelSticker(org.cyvirix.lib.text.StyledText text){
		    if (text !=null && (text.getText().length()!=0)) {
		    	int width = stickerCanvas.getWidth();
			    int height = stickerCanvas.getHeight();
			    
			    LabelSticker labelSticker =new LabelSticker(getContext(), text);
			    labelSticker.renderBitmap();
			    
			    float sticker_width = labelSticker.getWidth();
			    float sticker_height = labelSticker.getHeight();
			    
			    Matrix m1 = new Matrix();
			    Matrix m2 = new Matrix();
			    Matrix m3 = new Matrix();
			    
			    float left_width = width - (width/6.0F);
			    float s_width =sticker_width;
			    float s_height =sticker_height;

			    if (s_width !=0 && s_height!=0) {
				    	
				    	float scale = s_width/s_height;
				    	while (s_width> left_width) {
				    		s_width-=6;
				    	}
				    	s_height = (int)(s_width/scale);
				    }else{
				    	s_width =sticker_width;
				    	s_height =sticker_height;
			    }
				   
				    float centerX = (width - s_width)/2;
				    if (centerX<0) {
				    	centerX = ScreenInfoUtil.dip2px(getContext(), 5.0F);
				    }
				    
				    float centerY = (height-s_height)/2;
				    if (centerY<0) {
				    	centerY = height/2;
				    }
				    
				    float scale2 = s_width/sticker_width;
			        m2.setScale(scale2, scale2);
			        
			        m2.postTranslate(centerX, centerY);
			        stickerCanvas.addSticker(labelSticker, m1, m2, m3);
			   
			        currentSticker = labelSticker;
			        
			        stickerCanvas.setFocusable(true);
			        stickerCanvas.setTouchResult(true);
			        stickerCanvas.replaceCurrentStickerSize((int)sticker_width, (int) sticker_height);
		    }
		    if (stickerCanvas.getVisibility() != View.VISIBLE) {
		    	stickerCanvas.setVisibility(View.VISIBLE);
		    }
		    stickerCanvas.onShow();
		    stickerCanvas.invalidate();
	  }
	  
	  /**
	   * Bound to the looper of the thread that constructs this view. It defers editing until after
	   * the double-click callback returns.
	   */
	  private Handler handler = new Handler();
	  
	  /**
	   * Takes the sticker the canvas marks for removal. A text or label sticker has its bitmap
	   * recycled and is removed, and currentSticker is cleared. Any other sticker type stays in
	   * place as currentSticker.
	   */
	  @Override
	  public void editButtonClicked() {
		  
		  currentSticker = stickerCanvas.getCurRemoveSticker();
		  
		  if (currentSticker!=null) {
			  if (currentSticker instanceof TextSticker) {
				TextSticker markSticker =(TextSticker) currentSticker; 
				markSticker.recycleBitmap();
				stickerCanvas.removeCurSelectedSticker();
				currentSticker = null;
			}else if (currentSticker instanceof LabelSticker) {
				LabelSticker markSticker =(LabelSticker) currentSticker; 
				markSticker.recycleBitmap();
				stickerCanvas.removeCurSelectedSticker();
				currentSticker = null;
			}
			 
		}
		 System.gc();
	  }

	  private float downX = 0;
      private float downY = 0;
	  
	/**
	 * The editor opens on a later pass of the looper. Sticker types other than text and label are
	 * ignored.
	 */
	@Override
	public void onDoubleClicked() {
		if (null != textView && null!= currentSticker) {
			
			if (currentSticker instanceof TextSticker) {
				TextSticker textSticker = (TextSticker) currentSticker;
				handler.post(new TextStickerPoster(this,textSticker));
			}else if (currentSticker instanceof LabelSticker) {
				LabelSticker textSticker = (LabelSticker) currentSticker;
				handler.post(new LabelStickerPoster(this,textSticker));
			}
			
	    }
	}

	@Override
	public void stickerSelected(Sticker sticker) {
		// A null selection keeps the previous currentSticker.
		if (sticker != null) {
			this.currentSticker = sticker;
		}
		
	}

	@Override
	public void noStickerSelected() {
		// Touch result is turned back on when a sticker is added.
		stickerCanvas.setTouchResult(false);
	}

	@Override
	public void onImageDown(Sticker sticker) {
		
	}

}
