package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

import java.nio.ByteBuffer;

/**
 * Builds a Frame. Slot 0 is index and slot 1 is buffer, and each setter and build must use the
 * same slot number.
 */
public final class FrameBuilder extends nv {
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
			// When c()[0] is false, the value comes from a(b()[0]). A null result there fails when
			// unboxed to int, and the catch wraps that failure in jg.
			record.index = this.c()[0] ? this.index : (Integer) a(this.b()[0]);
			record.buffer = this.c()[1] ? this.buffer : (ByteBuffer) a(this.b()[1]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final FrameBuilder setBuffer(ByteBuffer buffer) {
		// a(...) runs before the field and flag are written, so if it throws, the builder keeps
		// its earlier state.
		a(this.b()[1], buffer);
		this.buffer = buffer;
		c()[1] = true;
		return this;
	}

	public final FrameBuilder setIndex(int index) {
		a(this.b()[0], index);
		this.index = index;
		c()[0] = true;
		return this;
	}
}
