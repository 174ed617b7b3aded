/*
 * Lets the user tune one image adjustment at a time: a mode bar picks the adjustment and a 0 to
 * 100 seek bar sets its value. ModeChangeListener switches the mode and reloads the bar.
 * SeekBarListener passes progress to the callback and, when a drag ends, calls applyAdjustment,
 * which converts the progress and edits or appends the matching GPU filter in the shared group.
 * setValues and setFilterGroup must be called before the first drag ends. Each value lives in
 * AdjustValues, in this view's mirror fields, and on the bar for the current mode.
 */
package com.miribex.squaremaker.square.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.squaremaker.widget.AdjustModeBar;
import com.miribex.squaremakerrp.R;

import java.util.List;

import org.cyvirix.instafilter.ProgressConverter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageGammaFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageHueFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageRGBFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.vignette.GPUImageVignetteFilter;

public class SquareAdjustBarView extends RelativeLayout
{
	private AdjustModeBar modeBar;
	
	private AdjustValues values;
	
    public SquareAdjustBarView(Context context)
    {
        super(context);
        initViews();
    }

    public SquareAdjustBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds the child views from the layout, attached to this view, and wires both listeners. The
     * bar is set to 50 before its listener is attached, so no callback fires during construction;
     * 50 is also the default brightness for the starting brightness mode.
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater)getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_adjust, this, true);
        modeBar = (AdjustModeBar) findViewById(R.id.square_adjust_ModeBar);
        modeBar.show();
        modeBar.setListener(new ModeChangeListener(this));
        
        seekBar = (SeekBar)findViewById(R.id.square_adjust_seekBar);
		seekBar.setMax(100);
		seekBar.setProgress(50);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }
    
    /**
     * Code of the adjustment being edited; it starts on brightness. ModeChangeListener sets it,
     * and applyAdjustment and setValues read it.
     */
    int mode = 0xFF01;
    
    /**
     * Package-private so that the listener classes can read and move it.
     */
    SeekBar seekBar;
    
    /**
     * These mirror the AdjustValues fields with the same defaults. ModeChangeListener reads them
     * to restore the bar on a mode change, so they must stay in step with values.
     */
    int brightness = 50;
    int contrast = 50;
    int saturation = 50;
    int exposure = 50;
    int whiteBalance = 50;
    int sharpness = 50;
	int gamma = 50;
	int hue = 0;
	int shadows = 0;
	int highlights = 0;
	int red = 50;
	int green = 50;
	int blue = 50;
	int vignette = 0;
	
	
	/**
	 * Stores progress for the current mode in both values and the mirror field, converts it with
	 * ProgressConverter, and pushes it into the filter group. Every filter of the matching type
	 * gets the new value, and a new filter is appended only if none exists. For example, the first
	 * brightness release adds one brightness filter and later releases update it. A mode code
	 * outside the handled ones changes nothing. values and filterGroup must be non-null here.
	 */
	protected final void applyAdjustment(int progress){
		// Becomes true once any matching filter is updated; this decides whether a new filter must
		// be appended.
		Boolean isFind = false;
		switch (mode)
		{
		
		case 0xFF01:{//Brightness
			values.setBrightness(progress);
			brightness = progress;
			float value = ProgressConverter.toSymmetricSmall(progress);
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageBrightnessFilter) {
					((GPUImageBrightnessFilter) f).setBrightness(value);
					isFind = true;
				}
			}
			// Appending only after the loop keeps the filter list from changing while it is being
			// iterated.
			if (!isFind) {
				GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter(value);
				filterGroup.addFilter(filter);
			}
			break;
		}
		case 0xFF02:{//Contrast
			values.setContrast(progress);
			contrast = progress;
			float value = ProgressConverter.toContrast(progress);
			
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageContrastFilter) {
					((GPUImageContrastFilter) f).setContrast(value);
					isFind = true;
				}
			}
			
			if (!isFind) {
				GPUImageContrastFilter filter = new GPUImageContrastFilter(value);
				filterGroup.addFilter(filter);
			}
			break;
		}
		case 0xFF03:{//Saturation
			values.setSaturation(progress);
			saturation = progress;
			float value = ProgressConverter.toSaturation(progress);
			
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageSaturationFilter) {
					((GPUImageSaturationFilter) f).setSaturation(value);
					isFind = true;
				}
			}

			if (!isFind) {
				GPUImageSaturationFilter filter = new GPUImageSaturationFilter(value);
				filterGroup.addFilter(filter);
			}
			break;
		}
		case 0xFF04:{//Exposure
			values.setExposure(progress);
			exposure = progress;
			float value = ProgressConverter.toBrightness(progress);
			
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageExposureFilter) {
					((GPUImageExposureFilter) f).setExposure(value);
					isFind = true;
				}
			}

			if (!isFind) {
				GPUImageExposureFilter filter = new GPUImageExposureFilter(value);
				filterGroup.addFilter(filter);
			}
			break;
		}
		case 0xFF05:{//WhiteBalance
			values.setWhiteBalance(progress);
			whiteBalance = progress;
			float value = ProgressConverter.toSignedHundred(progress);
			
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageWhiteBalanceFilter) {
					((GPUImageWhiteBalanceFilter) f).setTint(value);
					isFind = true;
				}
			}

			if (!isFind) {
				// A new white balance filter gets a fixed temperature of 5000 and the converted
				// value as its tint; later releases change only the tint.
				GPUImageWhiteBalanceFilter filter = new GPUImageWhiteBalanceFilter(5000.0f, value);
				filterGroup.addFilter(filter);
			}
			break;
		}
		case 0xFF06:{//Sharpness
			values.setSharpness(progress);
			sharpness = progress;
			float value = ProgressConverter.toSharpness(progress);
			
			for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
				if (f instanceof GPUImageSharpenFilter) {
					((GPUImageSharpenFilter) f).setSharpness(value);
					isFind = true;
				}
			}

			if (!isFind) {
				GPUImageSharpenFilter filter = new GPUImageSharpenFilter(value);
				filterGroup.addFilter(filter);
			}
			break;
		}
			case 0xFF07:{//Gamma
				values.setGamma(progress);
				gamma = progress;
				float value = ProgressConverter.toGamma(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageGammaFilter) {
						((GPUImageGammaFilter) f).setGamma(value);
						isFind = true;
					}
				}
				
				if (!isFind) {
					GPUImageGammaFilter filter = new GPUImageGammaFilter(value);
					filterGroup.addFilter(filter);
				}
				break;
			}
			case 0xFF08:{//Hue
				values.setHue(progress);
				hue = progress;
				float value = ProgressConverter.toHueAngle(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageHueFilter) {
						((GPUImageHueFilter) f).setHue(value);
						isFind = true;
					}
				}
				
				if (!isFind) {
					GPUImageHueFilter filter = new GPUImageHueFilter(value);
					filterGroup.addFilter(filter);
				}

				break;
			}
			case 0xFF09:{//Shadows
				values.setShadows(progress);
				shadows = progress;
				float value = ProgressConverter.toUnitRange(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageHighlightShadowFilter) {
						((GPUImageHighlightShadowFilter) f).setShadows(value);
						isFind = true;
					}
				}

				if (!isFind) {
					// Shadows and highlights share one GPUImageHighlightShadowFilter. If shadows
					// comes first, the filter is created with highlights at 1.0; a later
					// highlights release finds this filter and sets only its highlights, keeping
					// the shadows value.
					GPUImageHighlightShadowFilter filter = new GPUImageHighlightShadowFilter(value, 1.0f);
					filterGroup.addFilter(filter);
				}

				break;
			}
			case 0xFF10:{//Highlights
				values.setHighlights(progress);
				highlights = progress;
				float value = ProgressConverter.toInverseUnit(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageHighlightShadowFilter) {
						((GPUImageHighlightShadowFilter) f).setHighlights(value);
						isFind = true;
					}
				}

				if (!isFind) {
					// If highlights comes first, the shared filter starts with shadows at 0.0.
					GPUImageHighlightShadowFilter filter = new GPUImageHighlightShadowFilter(0.0f, value);
					filterGroup.addFilter(filter);
				}
				
				break;
			}
			case 0xFF11:{//Red
				values.setRed(progress);
				red = progress;
				float value = ProgressConverter.toStrength(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageRGBFilter) {
						((GPUImageRGBFilter) f).setRed(value);
						isFind = true;
					}
				}

				if (!isFind) {
					// Red, green and blue share one GPUImageRGBFilter. A new one starts with the
					// other two channels at 1.0, and later releases for any channel edit that same
					// filter.
					GPUImageRGBFilter filter = new GPUImageRGBFilter(value, 1.0f, 1.0f);
					filterGroup.addFilter(filter);
				}

				break;
			}
			case 0xFF12:{//Green
				values.setGreen(progress);
				green = progress;
				float value = ProgressConverter.toGreenStrength(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageRGBFilter) {
						((GPUImageRGBFilter) f).setGreen(value);
						isFind = true;
					}
				}

				if (!isFind) {
					GPUImageRGBFilter filter = new GPUImageRGBFilter(1.0f, value, 1.0f);
					filterGroup.addFilter(filter);
				}
				
				break;
			}
			case 0xFF13:{//Blue
				values.setBlue(progress);
				blue = progress;
				float value = ProgressConverter.toBlueStrength(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageRGBFilter) {
						((GPUImageRGBFilter) f).setBlue(value);
						isFind = true;
					}
				}

				if (!isFind) {
					GPUImageRGBFilter filter = new GPUImageRGBFilter(1.0f, 1.0f, value);
					filterGroup.addFilter(filter);
				}
				
				break;
			}
			case 0xFF14:{//vignette
				values.setVignette(progress);
				vignette = progress;
				float value = ProgressConverter.toFade(progress);
				
				for (GPUImageFilter f : (List<GPUImageFilter>) filterGroup.getFilters()) {
					if (f instanceof GPUImageVignetteFilter) {
						((GPUImageVignetteFilter) f).setVignetteStart(value);
						isFind = true;
					}
				}

				if (!isFind) {
					// The vignette filter is built with its default settings; only its start is
					// taken from the bar.
					GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
					filter.setVignetteStart(value);
					filterGroup.addFilter(filter);
				}
				break;
			}
		
		}
		
	
	}

    public static void doNothing(){}

    /**
     * The callback may stay null, since both listeners check for null before calling it.
     */
    public final void setCallback(AdjustCallback adjustCallback){
    	callback = adjustCallback;
    }
    
    /**
     * Keeps a reference to v, so later applyAdjustment calls write into the caller's object.
     * Passing null only clears that reference and leaves the mirror fields and the bar as they
     * were.
     */
    public final void setValues(AdjustValues v){
    	values = v;
    	if(v != null){
    		brightness = v.getBrightness();
    		contrast = v.getContrast();
    		saturation = v.getSaturation();
    		exposure = v.getExposure();
    		whiteBalance = v.getWhiteBalance();
    		sharpness = v.getSharpness();
    		gamma = v.getGamma();
    		hue = v.getHue();
    		shadows = v.getShadows();
    		highlights = v.getHighlights();
    		red = v.getRed();
    		green = v.getGreen();
    		blue = v.getBlue();
    		vignette = v.getVignette();
    		if(seekBar != null){
    			// The bar is set to brightness first, and the switch below then sets it to the
    			// current mode's value, so the bar ends on the value for the mode in use. Each
    			// change of progress also reaches callback.onValueChanged through SeekBarListener.
    			seekBar.setProgress(brightness);
    			
	    		switch (mode) {
				case 0xFF01:{//Brightness
					seekBar.setProgress(brightness);
					break;
				}
				case 0xFF02:{//Contrast
					seekBar.setProgress(contrast);
					break;
				}
				case 0xFF03:{//Saturation
					seekBar.setProgress(saturation);
					break;
				}
				case 0xFF04:{//Exposure
					seekBar.setProgress(exposure);
					break;
				}
				case 0xFF05:{//WhiteBalance
					seekBar.setProgress(whiteBalance);
					break;
				}
				case 0xFF06:{//Sharpness
					seekBar.setProgress(sharpness);
					break;
				}
					case 0xFF07:{//Gamma
						seekBar.setProgress(gamma);
						break;
					}
					case 0xFF08:{//Hue
						seekBar.setProgress(hue);
						break;
					}
					case 0xFF09:{//Shadows
						seekBar.setProgress(shadows);
						break;
					}
					case 0xFF10:{//Highlights
						seekBar.setProgress(highlights);
						break;
					}
					case 0xFF11:{//Red
						seekBar.setProgress(red);
						break;
					}
					case 0xFF12:{//Green
						seekBar.setProgress(green);
						break;
					}
					case 0xFF13:{//Blue
						seekBar.setProgress(blue);
						break;
					}
					case 0xFF14:{//Vignette
						seekBar.setProgress(vignette);
						break;

					}
				}
	    	}
    	}
    }
    
    /**
     * Set through setCallback and read by both listener classes.
     */
    AdjustCallback callback;
    
    /**
     * Shared with the caller, not copied: applyAdjustment adds and edits filters in this same
     * group and hands it back through onFilterGroupChanged.
     */
    GPUImageFilterGroup filterGroup;
    
    /**
     * The given group is edited in place afterwards. Replacing it leaves any filters already added
     * to the previous group as they were, and the bar values are not re-applied to the new one.
     */
    public final void setFilterGroup(GPUImageFilterGroup group){
    	 filterGroup = group;
    }
    
}
