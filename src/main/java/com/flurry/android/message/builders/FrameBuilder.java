package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

import java.nio.ByteBuffer;

/**
 * Builds a Frame. Slot 0 is index and slot 1 is buffer, and each setter and build must use the
 * same slot number.
 */
public final class FrameBuilder extends SpecificRecordBuilderBase<Frame> {
	private ByteBuffer buffer;
	private int index;

	private FrameBuilder() {
		super(Frame.DESCRIPTOR);
	}

	FrameBuilder(byte ignored) {
		this();
	}

	public final Frame build() {
		try {
			Frame record = new Frame();
			// When fieldSetFlags()[0] is false, the value comes from defaultValue(fields()[0]). A null result there fails when
			// unboxed to int, and the catch wraps that failure in AvroRuntimeException.
			record.index = this.fieldSetFlags()[0] ? this.index : (Integer) defaultValue(this.fields()[0]);
			record.buffer = this.fieldSetFlags()[1] ? this.buffer : (ByteBuffer) defaultValue(this.fields()[1]);
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	public final FrameBuilder setBuffer(ByteBuffer buffer) {
		// validate(...) runs before the field and flag are written, so if it throws, the builder keeps
		// its earlier state.
		validate(this.fields()[1], buffer);
		this.buffer = buffer;
		fieldSetFlags()[1] = true;
		return this;
	}

	public final FrameBuilder setIndex(int index) {
		validate(this.fields()[0], index);
		this.index = index;
		fieldSetFlags()[0] = true;
		return this;
	}
}
