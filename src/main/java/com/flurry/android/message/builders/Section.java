/*
 * Describes one section as a five-field Avro record: a name, two string arrays, a long duration
 * and a boolean. AdSpec embeds this schema as the element type of its sections array.
 */
package com.flurry.android.message.builders;

import java.util.List;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by SectionBuilder: name 0, entries 1, notes 2, duration 3, hidden 4.
 */
public class Section extends SpecificRecordBase {
	public static final Schema DESCRIPTOR = SchemaBuilder.record("Section").namespace("com.flurry.android.message.builders")
			.fields().requiredString("name")
			.name("entries").type().array().items().stringType().noDefault()
			.name("notes").type().array().items().stringType().noDefault()
			.requiredLong("duration").requiredBoolean("hidden").endRecord();
	CharSequence name;
	List entries;
	List notes;
	long duration;
	boolean hidden;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	public Object get(int field) {
		switch (field) {
		case 0: return name;
		case 1: return entries;
		case 2: return notes;
		case 3: return duration;
		case 4: return hidden;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	/**
	 * The two lists are stored as given, not copied, so later changes to the caller's list show in
	 * the record. A null duration or hidden throws on unboxing.
	 */
	public void put(int field, Object value) {
		switch (field) {
		case 0: name = (CharSequence) value; break;
		case 1: entries = (List) value; break;
		case 2: notes = (List) value; break;
		case 3: duration = (Long) value; break;
		case 4: hidden = (Boolean) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
