/*
 * Builds the fixed, ordered catalogue of image filters that the filter strip shows, and serves it
 * by position through the ResProvider interface. The constructor creates every entry up front
 * through createFilterItem. That method fills one GPUFilterResource with the context, name,
 * preview asset path and GPU filter type, then tags it with a localised string chosen by filter
 * type. getCount and getRes expose the list by index, so an entry's position is its place in the
 * constructor's call sequence, and getRes returns the same instances on every call.
 */
package com.miribex.squaremaker.square.filter;

import android.content.Context;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class FilterItemSource implements ResProvider {

	/**
	 * Raw list that holds only GPUFilterResource objects; getRes casts each element back, and
	 * insertion order fixes each filter's position in the strip.
	 */
	private List filters;
	/**
	 * Scratch value shared across createFilterItem calls: the matching branch overwrites it and it
	 * then becomes the tag, so it would keep the previous entry's string for a type with no
	 * branch.
	 */
	private String currentName;
	private Context context;

	public FilterItemSource(Context context) {
		filters = new ArrayList();
		// The context must be stored before the first createFilterItem call, because that method
		// hands it to each resource and reads string resources from it.
		this.context = context; 
		// Position 0 is the unfiltered original, which matters because the selector highlights
		// position 0 every time it rebuilds its adapter; positions follow only this call order,
		// not the name strings.
		filters.add(createFilterItem("V0", "ori.png", GPUFilterType.NOFILTER));
		filters.add(createFilterItem("V1", "filter/Dat/lan_diao.jpg",
				GPUFilterType.DAT_LANDIAO));
		filters.add(createFilterItem("V2", "filter/Dat/a_bao.jpg",
				GPUFilterType.ABAO));
		filters.add(createFilterItem("V3", "filter/Dat/xiao_zhen.jpg",
				GPUFilterType.DAT_XIAOZHEN));
		filters.add(createFilterItem("V4", "filter/Dat/wei_mei.jpg",
				GPUFilterType.DAT_WEIMEI));

		filters.add(createFilterItem("V5", "filter/Dat/qing_xin.jpg",
				GPUFilterType.DAT_QINGXIN));
		filters.add(createFilterItem("V9", "filter/Dat/fen_nen.jpg",
				GPUFilterType.DAT_FENNEN));
		filters.add(createFilterItem("V7", "filter/Dat/lomo.jpg",
				GPUFilterType.DAT_LOMO));
		filters.add(createFilterItem("V8", "filter/Dat/ri_xi.jpg",
				GPUFilterType.RIXI));
		filters.add(createFilterItem("V10", "filter/Classic/Gloss.jpg",
				GPUFilterType.AMARO));
		filters.add(createFilterItem("V11", "filter/Classic/Icy.jpg",
				GPUFilterType.HUDSON));
		filters.add(createFilterItem("V12", "filter/Classic/Drama.jpg",
				GPUFilterType.BRANNAN)); 
		filters.add(createFilterItem("V13", "filter/Classic/Alone.jpg",
				GPUFilterType.KELVIN));
		
		filters.add(createFilterItem("V14", "filter/Film/Agx100.jpg",
				GPUFilterType.LOFI));
		filters.add(createFilterItem("V15", "filter/Era/1970.jpg",
				GPUFilterType.Y1970));
		filters.add(createFilterItem("Vigour", "filter/Classic/Vigour.jpg",
                GPUFilterType.TOASTER));
		filters.add(createFilterItem("Passion", "filter/Classic/Passion.jpg",
                GPUFilterType.HEFE));
		filters.add(createFilterItem("Kuc100", "filter/Film/Kuc100.jpg",
                GPUFilterType.XPRO2));
		filters.add(createFilterItem("Weson", "filter/Vintage/Weson.jpg",
                GPUFilterType.EARLYBIRD));
		filters.add(createFilterItem("Charmes", "filter/BW/charmes.jpg",
                GPUFilterType.CHARMES));
		filters.add(createFilterItem("Gingham", "filter/BW/gingham.jpg",
                GPUFilterType.GINGHAM));
		
		filters.add(createFilterItem("V6", "filter/Dat/hei_bai.jpg",
				GPUFilterType.DAT_HEIBAI));
		
		filters.add(createFilterItem("Kopan", "filter/BW/Kopan.jpg",
                GPUFilterType.INKWELL));
		filters.add(createFilterItem("Clarendon", "filter/BW/clarendon.jpg",
                GPUFilterType.CLARENDON));
		filters.add(createFilterItem("Dogpatch", "filter/BW/dogpatch.jpg",
                GPUFilterType.DOGPATCH));
	}

	/**
	 * Returns an entry ready for the list adapter: assetName is the preview image path, and the
	 * tag is a string resource picked by filterType.
	 */
	private GPUFilterResource createFilterItem(String name, String assetName, GPUFilterType filterType) {
		GPUFilterResource resource = new GPUFilterResource();
		resource.setContext(context);
		resource.setName(name);
		resource.setAssetName(assetName);

		resource.setType(ResourceType.FILTERED);
		resource.setFilterType(filterType);
		resource.setFlagged();

		// Enum constants are compared by identity, and every type added in the constructor has a
		// branch here; a newly added filter needs its own branch and string resource, or its tag
		// repeats the previously built entry's string.
		if (filterType == GPUFilterType.NOFILTER) {
			currentName = context.getResources().getString(R.string.square_crop_nofilter);
		} else if (filterType == GPUFilterType.DAT_LANDIAO) {
			currentName = context.getResources().getString(R.string.square_crop_landiao);
		} else if (filterType == GPUFilterType.ABAO) {
			currentName = context.getResources().getString(R.string.square_crop_abao);
		} else if (filterType == GPUFilterType.DAT_XIAOZHEN) {
			currentName = context.getResources().getString(R.string.square_crop_xiaozhen);
		} else if (filterType == GPUFilterType.DAT_LOMO) {
			currentName = context.getResources().getString( R.string.square_crop_lomo);
		} else if (filterType == GPUFilterType.RIXI) {
			currentName = context.getResources().getString(R.string.square_crop_rixi);
		} else if (filterType == GPUFilterType.DAT_HEIBAI) {
			currentName = context.getResources().getString(R.string.square_crop_heibai);
		} else if (filterType == GPUFilterType.DAT_WEIMEI) {
			currentName = context.getResources().getString(R.string.square_crop_weimei);
		} else if (filterType == GPUFilterType.DAT_QINGXIN) {
			currentName = context.getResources().getString(R.string.square_crop_qingxin);
		} else if (filterType == GPUFilterType.DAT_FENNEN) {
			currentName = context.getResources().getString(R.string.square_crop_fennen);
		} else if (filterType == GPUFilterType.AMARO) {
			currentName = context.getResources().getString(R.string.square_crop_amaro);
		} else if (filterType == GPUFilterType.HUDSON) {
			currentName = context.getResources().getString(R.string.square_crop_hudson);
		} else if (filterType == GPUFilterType.BRANNAN) {
			currentName = context.getResources().getString(R.string.square_crop_brannan);
		} else if (filterType == GPUFilterType.KELVIN) {
			currentName = context.getResources().getString(R.string.square_crop_kelvin);
		} else if (filterType == GPUFilterType.LOFI) {
			currentName = context.getResources().getString(R.string.square_crop_lofi);
		} else if (filterType == GPUFilterType.Y1970) {
			currentName = context.getResources().getString(R.string.square_crop_y1970);
		} else if (filterType == GPUFilterType.TOASTER) {
            currentName = context.getResources().getString(R.string.square_toaster);
        } else if (filterType == GPUFilterType.HEFE) {
            currentName = context.getResources().getString(R.string.square_hefe);
        } else if (filterType == GPUFilterType.XPRO2) {
            currentName = context.getResources().getString(R.string.square_xpro2);
        } else if (filterType == GPUFilterType.EARLYBIRD) {
            currentName = context.getResources().getString(R.string.square_earlybird);
        } else if (filterType == GPUFilterType.INKWELL) {
            currentName = context.getResources().getString(R.string.square_inkwell);
        } else if (filterType == GPUFilterType.CHARMES) {
            currentName = context.getResources().getString(R.string.square_charmes);
        } else if (filterType == GPUFilterType.CLARENDON) {
            currentName = context.getResources().getString(R.string.square_clarendon);
        } else if (filterType == GPUFilterType.DOGPATCH) {
            currentName = context.getResources().getString(R.string.square_dogpatch);
        } else if (filterType == GPUFilterType.GINGHAM) {
            currentName = context.getResources().getString(R.string.square_gingham);
        }

		resource.setTag(currentName);
		resource.markCompleted();
		return resource;
	}

	@Override
	public final int getCount() {
		// Always 25, the number of entries the constructor adds; nothing else in this class
		// changes the list.
		return filters.size();
	}

	@Override
	public final BaseResource getRes(int position) {
		// Returns the stored instance at position; an index outside 0..getCount()-1 throws
		// IndexOutOfBoundsException from the list.
		return (BaseResource) this.filters.get(position);
	}

}
