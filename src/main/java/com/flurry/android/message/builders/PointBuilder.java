package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

/**
 * Builds a Point2. x uses slot 0 and y uses slot 1.
 */
public final class PointBuilder extends SpecificRecordBuilderBase<Point2> {
	private float x;
	private float y;

	private PointBuilder() {
		super(Point2.DESCRIPTOR);
	}

	PointBuilder(byte ignored) {
		this();
	}

	/**
	 * If a coordinate was never set, its value comes from defaultValue(fields()[i]). A null there fails when
	 * unboxed to float and is rethrown as AvroRuntimeException.
	 */
	public final Point2 build() {
		try {
			Point2 point2 = new Point2();
			point2.x = this.fieldSetFlags()[0] ? this.x : (Float) this.defaultValue(this.fields()[0]);
			point2.y = this.fieldSetFlags()[1] ? this.y : (Float) this.defaultValue(this.fields()[1]);
			return point2;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	public final PointBuilder setX(float x) {
		validate(this.fields()[0], x);
		this.x = x;
		this.fieldSetFlags()[0] = true;
		return this;
	}

	public final PointBuilder setY(float y) {
		validate(this.fields()[1], y);
		this.y = y;
		this.fieldSetFlags()[1] = true;
		return this;
	}
}
