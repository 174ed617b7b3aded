package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

/**
 * Builds a Limit with a single slot, maxCount at 0.
 */
public final class LimitBuilder extends nv {
	private int maxCount;

	private LimitBuilder() {
		super(Limit.DESCRIPTOR);
	}

	LimitBuilder(byte ignored) {
		this();
	}

	public final Limit build() {
		try {
			Limit record = new Limit();
			// If maxCount was never set, a null from a(b()[0]) fails when unboxed to int, and the
			// catch rethrows it as jg.
			record.maxCount = this.c()[0] ? this.maxCount : (Integer) a(this.b()[0]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final LimitBuilder setMaxCount(int maxCount) {
		a(this.b()[0], maxCount);
		this.maxCount = maxCount;
		c()[0] = true;
		return this;
	}
}
