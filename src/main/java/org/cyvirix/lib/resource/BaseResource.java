/*
 * Holds the common properties of a displayable resource, such as name, asset name, source type,
 * label colors, tag and flags, and resolves a Bitmap from them in getBitmap. The Context given to
 * setContext supplies the Resources that getBitmap passes to BitmapUtils, and getResources returns
 * null until it is set. ColorRes and MaterialRes build on it, and load is an empty hook that a
 * subclass can override.
 */
package org.cyvirix.lib.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapUtils;

public abstract class BaseResource {

	protected Boolean	enabled	= false;	//This class is not supposed to be instantiated.
											// It presents some common properties of resources here.

	private String		name;
	private String		assetName;
	private int			labelColor	= 0;
	private ResourceType	type;
	private int			labelBackground	= 0;
	private boolean		labelBackgroundSet	= false;
	private String		tag;
	private boolean		flagged	= false;
	private Bitmap		bitmap;
	private int			resId;
	private boolean		loaded	= false;

	protected Context	context;

	/**
	 * Null when setContext was never called, and callers such as getBitmap and ColorRes.setColor
	 * pass that result on.
	 */
	public final Resources getResources() {
		if (this.context != null)
			return this.context.getResources();
		return null;
	}

	public final String getName() {
		return name;
	}

	public final String getAssetName() {
		return assetName;
	}

	public final ResourceType getType() {
		return type;
	}

	public final Boolean getEnabled() {
		return enabled;
	}

	// Notify subclass to load resource
	public void load(BitmapCallback loader) {
		// Do nothing
	}

	/**
	 * The asset name gates every branch. RES loads by resId, ASSERT loads by assetName, and any
	 * other type, including a null type, returns the bitmap field as it stands.
	 */
	public Bitmap getBitmap() { // Obtain bitmap for resource

		// This check comes before the type test, so a RES resource also needs a non-null asset
		// name to produce a bitmap.
		if (this.assetName == null) {
			return null;
		}

		Bitmap bmp;
		if (this.type == ResourceType.RES) {
			bmp = BitmapUtils.loadResource(getResources(), resId);
		} else if (this.type == ResourceType.ASSERT) {
			bmp = BitmapUtils.loadAsset(getResources(), this.assetName);
		} else {
			bmp = this.bitmap;
		}
		return bmp;
	}

	// Setter & Getter

	public final void setContext(Context ctx) {
		this.context = ctx;
	}

	public final void setType(ResourceType type) {
		this.type = type;
	}

	/**
	 * labelBackgroundSet tells an explicit 0 apart from the default 0.
	 */
	public final void setLabelBackground(int color) {
		this.labelBackground = color;
		this.labelBackgroundSet = true;
	}

	public final void setLabelColor(int color) {
		this.labelColor = color;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setFlagged() {
		this.flagged = true;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final Boolean isFlagged() {
		return this.flagged;
	}

	public final void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public final String getTag() {
		return this.tag;
	}

	public final int getLabelColor() {
		return this.labelColor;
	}

	public final boolean isLabelBackgroundSet() {
		return labelBackgroundSet;
	}

	public final int getLabelBackground() {
		return labelBackground;
	}

	/**
	 * Goes only from false to true through markCompleted, and nothing here resets it.
	 */
	private boolean	completed	= false;

	public final boolean isCompleted() {
		return this.completed;
	}

	public final void markCompleted() {
		this.completed = true;
	}
}
