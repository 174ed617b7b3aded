package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

/**
 * Builds LayoutParams. The slots are width 0, height 1, padding 2, margin 3 and ratio 4, which is
 * not the declaration order.
 */
public final class LayoutParamsBuilder extends nv {
	private int height;
	private int margin;
	private int padding;
	private int width;
	private float ratio;

	private LayoutParamsBuilder() {
		super(LayoutParams.DESCRIPTOR);
	}

	/**
	 * The byte argument is unused. It only gives package code access to the private constructor.
	 */
	LayoutParamsBuilder(byte ignored) {
		this();
	}

	/**
	 * Unset slots fall back to a(b()[i]). A null there fails when unboxed into an int or float
	 * field, and the catch rethrows it as jg.
	 */
	public final LayoutParams build() {
		try {
			LayoutParams record = new LayoutParams();
			record.width = this.c()[0] ? this.width : (Integer) a(this.b()[0]);
			record.height = this.c()[1] ? this.height : (Integer) this.a(this.b()[1]);
			record.padding = this.c()[2] ? this.padding : (Integer) this.a(this.b()[2]);
			record.margin = this.c()[3] ? this.margin : (Integer) this.a(this.b()[3]);
			record.ratio = this.c()[4] ? this.ratio : (Float) this.a(this.b()[4]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final LayoutParamsBuilder setHeight(int height) {
		a(this.b()[1], height);
		this.height = height;
		c()[1] = true;
		return this;
	}

	public final LayoutParamsBuilder setMargin(int margin) {
		a(this.b()[3], margin);
		this.margin = margin;
		c()[3] = true;
		return this;
	}

	public final LayoutParamsBuilder setPadding(int padding) {
		a(this.b()[2], padding);
		this.padding = padding;
		c()[2] = true;
		return this;
	}

	public final LayoutParamsBuilder setWidth(int width) {
		a(this.b()[0], width);
		this.width = width;
		c()[0] = true;
		return this;
	}
	
	/**
	 * ratio is the only float slot. Its value from a(b()[4]) is cast to Float in build.
	 */
	public final LayoutParamsBuilder setRatio(float ratio) {
		a(this.b()[4], ratio);
		this.ratio = ratio;
		c()[4] = true;
		return this;
	}

}
