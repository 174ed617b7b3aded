/*
 * Assembles a LayoutParams record from four int sizes and one float ratio. Each value is stored
 * with a flag, so build can tell a set value from one it must take from the descriptor's defaults.
 * Setters validate, store and flag their slot, then return the builder for chaining.
 */
package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

public final class LayoutParamsBuilder extends SpecificRecordBuilderBase<LayoutParams> {
	/**
	 * Fields are declared in a different order from their slots, which run width 0, height 1,
	 * padding 2, margin 3 and ratio 4, as read in build.
	 */
	private int height;
	private int margin;
	private int padding;
	private int width;
	private float ratio;

	private LayoutParamsBuilder() {
		super(LayoutParams.DESCRIPTOR);
	}

	LayoutParamsBuilder(byte ignored) {
		this();
	}

	/**
	 * Unset slots fall back to defaultValue(fields()[i]). A null there fails when unboxed into an int or float
	 * field, and the catch rethrows it as AvroRuntimeException.
	 */
	public final LayoutParams build() {
		try {
			LayoutParams record = new LayoutParams();
			// Example: setWidth(320) alone gives width 320 and takes height, padding, margin and
			// ratio from their defaults.
			record.width = this.fieldSetFlags()[0] ? this.width : (Integer) defaultValue(this.fields()[0]);
			record.height = this.fieldSetFlags()[1] ? this.height : (Integer) this.defaultValue(this.fields()[1]);
			record.padding = this.fieldSetFlags()[2] ? this.padding : (Integer) this.defaultValue(this.fields()[2]);
			record.margin = this.fieldSetFlags()[3] ? this.margin : (Integer) this.defaultValue(this.fields()[3]);
			record.ratio = this.fieldSetFlags()[4] ? this.ratio : (Float) this.defaultValue(this.fields()[4]);
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	/**
	 * Setting height twice keeps the last value, because the flag is already true and only the
	 * field changes.
	 */
	public final LayoutParamsBuilder setHeight(int height) {
		validate(this.fields()[1], height);
		this.height = height;
		fieldSetFlags()[1] = true;
		return this;
	}

	public final LayoutParamsBuilder setMargin(int margin) {
		validate(this.fields()[3], margin);
		this.margin = margin;
		fieldSetFlags()[3] = true;
		return this;
	}

	public final LayoutParamsBuilder setPadding(int padding) {
		validate(this.fields()[2], padding);
		this.padding = padding;
		fieldSetFlags()[2] = true;
		return this;
	}

	public final LayoutParamsBuilder setWidth(int width) {
		validate(this.fields()[0], width);
		this.width = width;
		fieldSetFlags()[0] = true;
		return this;
	}
	
	/**
	 * ratio is the only float slot. Its value from defaultValue(fields()[4]) is cast to Float in build.
	 */
	public final LayoutParamsBuilder setRatio(float ratio) {
		validate(this.fields()[4], ratio);
		this.ratio = ratio;
		fieldSetFlags()[4] = true;
		return this;
	}

}
