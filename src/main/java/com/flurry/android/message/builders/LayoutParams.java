/*
 * Carries four int sizes and a float ratio as an Avro record. get and put map positions 0 to 4
 * onto fields in the order DESCRIPTOR declares them, and AdSpec embeds this schema for its layout
 * field.
 */
package com.flurry.android.message.builders;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by LayoutParamsBuilder: width 0, height 1, padding 2, margin 3, ratio 4.
 */
public class LayoutParams extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("LayoutParams").namespace("com.flurry.android.message.builders")
			.fields().requiredInt("width").requiredInt("height").requiredInt("padding").requiredInt("margin")
			.requiredFloat("ratio").endRecord();
	int width;
	int height;
	int padding;
	int margin;
	float ratio;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	public Object get(int field) {
		switch (field) {
		case 0: return width;
		case 1: return height;
		case 2: return padding;
		case 3: return margin;
		case 4: return ratio;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	/**
	 * All five fields are primitives, so put with null throws NullPointerException, and ratio
	 * needs a Float, not a Double or an Integer.
	 */
	public void put(int field, Object value) {
		switch (field) {
		case 0: width = (Integer) value; break;
		case 1: height = (Integer) value; break;
		case 2: padding = (Integer) value; break;
		case 3: margin = (Integer) value; break;
		case 4: ratio = (Float) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
