/*
 * Builds the fixed list of seven adjustment items that AdjustModeBar shows: brightness, contrast,
 * saturation, exposure, temperature, sharpen and vignette, added in that order. Each item is a map
 * with five entries: the loaded "1" icon bitmap under image, a localized label, a shared text
 * color, the asset path of the matching "2" icon under imageSelAssetFile, and an integer id. All
 * seven icon bitmaps are loaded when the list is constructed.
 */
package com.miribex.squaremaker.widget;

import android.content.Context;

import com.miribex.squaremakerrp.R;

import java.util.HashMap;
import java.util.Map;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.resource.adapter.ResAdapter;

public final class AdjustResourceList extends ResAdapter
{
	public AdjustResourceList(Context context) {
		super(context);
		Map<String, Object> object;
		// A new map is made for each item, so each addItem call gets its own entries even if the
		// adapter keeps the map it is handed.
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_brightness1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_brightness));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		// Unlike image, this entry holds only a path and not a loaded bitmap.
		object.put("imageSelAssetFile","adjust/adjust_brightness2.png");
		// Ids run from 65281 to 65286 for the first six items; the int literal is boxed to
		// Integer, the same type that the later Integer.valueOf calls store.
		object.put("id", 65281);
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_contrast1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_contrast));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile","adjust/adjust_contrast2.png");
		object.put("id", 65282);
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_saturation1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_saturation));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile","adjust/adjust_saturation2.png");
		object.put("id", 65283);
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_exposure1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_exposure));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile", "adjust/adjust_exposure2.png");
		object.put("id", Integer.valueOf(65284));
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_temperature1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_temperature));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile","adjust/adjust_temperature2.png");
		object.put("id", Integer.valueOf(65285));
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_sharpen1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_sharpen));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile", "adjust/adjust_sharpen2.png");
		object.put("id", Integer.valueOf(65286));
		addItem(object);
		object = new HashMap<String, Object>();
		object.put("image", BitmapUtils.loadAsset(context.getResources(), "adjust/adjust_vignette1.png"));
		object.put("text", context.getResources().getString(R.string.adjust_vignette));
		object.put("textColor", context.getResources().getColor(R.color.new_text_color));
		object.put("imageSelAssetFile", "adjust/adjust_vignette2.png");
		// Vignette breaks the sequence: its id is 65300, not 65287, so code that matches ids must
		// use that value.
		object.put("id", Integer.valueOf(65300));
		addItem(object);
	}
}
