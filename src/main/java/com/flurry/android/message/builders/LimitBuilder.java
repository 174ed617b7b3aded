package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

/**
 * Builds a Limit with a single slot, maxCount at 0.
 */
public final class LimitBuilder extends SpecificRecordBuilderBase<Limit> {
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
			// If maxCount was never set, a null from defaultValue(fields()[0]) fails when unboxed to int, and the
			// catch rethrows it as AvroRuntimeException.
			record.maxCount = this.fieldSetFlags()[0] ? this.maxCount : (Integer) defaultValue(this.fields()[0]);
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	public final LimitBuilder setMaxCount(int maxCount) {
		validate(this.fields()[0], maxCount);
		this.maxCount = maxCount;
		fieldSetFlags()[0] = true;
		return this;
	}
}
