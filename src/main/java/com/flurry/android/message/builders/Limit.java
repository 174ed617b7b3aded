/*
 * Wraps one int, maxCount, as an Avro record; AdSpec uses it for limit with a default of maxCount
 * 0.
 */
package com.flurry.android.message.builders;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by LimitBuilder: maxCount in slot 0.
 */
public class Limit extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("Limit").namespace("com.flurry.android.message.builders")
			.fields().requiredInt("maxCount").endRecord();
	int maxCount;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	public Object get(int field) {
		// With only one field, an index check replaces the switch: any index but 0 throws.
		if (field != 0) throw new IndexOutOfBoundsException("Invalid index: " + field);
		return maxCount;
	}

	public void put(int field, Object value) {
		if (field != 0) throw new IndexOutOfBoundsException("Invalid index: " + field);
		maxCount = (Integer) value;
	}
}
