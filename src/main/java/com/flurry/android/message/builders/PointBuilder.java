package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

/**
 * Builds a Point2. x uses slot 0 and y uses slot 1.
 */
public final class PointBuilder extends nv {
	private float x;
	private float y;

	private PointBuilder() {
		super(Point2.DESCRIPTOR);
	}

	PointBuilder(byte ignored) {
		this();
	}

	/**
	 * If a coordinate was never set, its value comes from a(b()[i]). A null there fails when
	 * unboxed to float and is rethrown as jg.
	 */
	public final Point2 build() {
		try {
			Point2 point2 = new Point2();
			point2.x = this.c()[0] ? this.x : (Float) this.a(this.b()[0]);
			point2.y = this.c()[1] ? this.y : (Float) this.a(this.b()[1]);
			return point2;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final PointBuilder setX(float x) {
		a(this.b()[0], x);
		this.x = x;
		this.c()[0] = true;
		return this;
	}

	public final PointBuilder setY(float y) {
		a(this.b()[1], y);
		this.y = y;
		this.c()[1] = true;
		return this;
	}
}
