/*
 * Holds an x, y pair of floats as an Avro record at positions 0 and 1, which AdSpec embeds as
 * bounds.
 */
package com.flurry.android.message.builders;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by PointBuilder: x in slot 0, y in slot 1.
 */
public class Point2 extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("Point2").namespace("com.flurry.android.message.builders")
			.fields().requiredFloat("x").requiredFloat("y").endRecord();
	float x;
	float y;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	public Object get(int field) {
		switch (field) {
		case 0: return x;
		case 1: return y;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	/**
	 * Values must be Float objects: a Double, even 1.0, throws ClassCastException, and null throws
	 * NullPointerException.
	 */
	public void put(int field, Object value) {
		switch (field) {
		case 0: x = (Float) value; break;
		case 1: y = (Float) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
