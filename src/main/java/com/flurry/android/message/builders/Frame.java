/*
 * Pairs an int index with a byte buffer as a two-field Avro record, reached by position through
 * get and put in schema order.
 */
package com.flurry.android.message.builders;

import java.nio.ByteBuffer;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by FrameBuilder: index in slot 0, buffer (Avro bytes) in slot 1.
 */
public class Frame extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("Frame").namespace("com.flurry.android.message.builders")
			.fields().requiredInt("index").requiredBytes("buffer").endRecord();
	int index;
	ByteBuffer buffer;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	public Object get(int field) {
		switch (field) {
		case 0: return index;
		case 1: return buffer;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	public void put(int field, Object value) {
		switch (field) {
		// A null index throws on unboxing; buffer accepts null here, although the schema marks it
		// required.
		case 0: index = (Integer) value; break;
		case 1: buffer = (ByteBuffer) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
