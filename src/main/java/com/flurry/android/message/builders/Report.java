/*
 * Stores a name, two long times and four int counters as a seven-field Avro record. get and put
 * translate positions 0 to 6 into these fields in DESCRIPTOR's order, so reordering the schema
 * means reordering both switches.
 */
package com.flurry.android.message.builders;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by ReportBuilder: name 0, start 1, end 2, retryCount 3, priority 4, weight 5,
 * score 6.
 */
public class Report extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("Report").namespace("com.flurry.android.message.builders")
			.fields().requiredString("name").requiredLong("start").requiredLong("end").requiredInt("retryCount")
			.requiredInt("priority").requiredInt("weight").requiredInt("score").endRecord();
	CharSequence name;
	long start;
	long end;
	int retryCount;
	int priority;
	int weight;
	int score;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	/**
	 * Primitive fields come back boxed: start and end as Long, the four counters as Integer.
	 */
	public Object get(int field) {
		switch (field) {
		case 0: return name;
		case 1: return start;
		case 2: return end;
		case 3: return retryCount;
		case 4: return priority;
		case 5: return weight;
		case 6: return score;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	/**
	 * Only name accepts null. Passing an Integer for start or end throws ClassCastException, since
	 * a Long is required there.
	 */
	public void put(int field, Object value) {
		switch (field) {
		case 0: name = (CharSequence) value; break;
		case 1: start = (Long) value; break;
		case 2: end = (Long) value; break;
		case 3: retryCount = (Integer) value; break;
		case 4: priority = (Integer) value; break;
		case 5: weight = (Integer) value; break;
		case 6: score = (Integer) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
