/*
 * Holds one Avro record of twenty-two fields, which Avro's specific reader and writer reach only
 * by position through get and put. The case numbers in both switches must therefore follow the
 * order in which DESCRIPTOR declares the fields. Three fields carry nested records whose schemas
 * are embedded here: bounds, layout, and each element of sections. Adding, removing or moving a
 * field means changing the schema, the field list and both switches together.
 */
package com.flurry.android.message.builders;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Avro record built by AdSpecBuilder, fields in AdSpecBuilder's slot order. limit, extras, enabled
 * and flagged have no setter there, so the schema gives them defaults.
 */
public class AdSpec extends SpecificRecordBase {
	/**
	 * When Avro resolves data written without limit, extras, enabled or flagged, it fills them
	 * from these defaults: a Limit with maxCount 0, an empty map, and false. Every other field has
	 * no default, so data lacking any of them cannot be read against this schema.
	 */
	public static final Schema DESCRIPTOR = SchemaBuilder.record("AdSpec").namespace("com.flurry.android.message.builders")
			.fields().requiredString("title").requiredString("body").requiredString("action").requiredLong("timestamp")
			.name("items").type().array().items().stringType().noDefault()
			.name("bounds").type(Point2.DESCRIPTOR).noDefault()
			.requiredBoolean("visible")
			.name("tags").type().array().items().stringType().noDefault()
			.name("layout").type(LayoutParams.DESCRIPTOR).noDefault()
			.requiredString("subtitle").requiredString("label").requiredString("hint").requiredString("url")
			.name("limit").type(Limit.DESCRIPTOR).withDefault(Collections.singletonMap("maxCount", 0))
			.name("extras").type().map().values().stringType().mapDefault(Collections.emptyMap())
			.name("enabled").type().booleanType().booleanDefault(false)
			.requiredBoolean("autoplay").requiredInt("count")
			.name("sections").type().array().items(Section.DESCRIPTOR).noDefault()
			.name("flagged").type().booleanType().booleanDefault(false)
			.requiredString("description")
			.name("rows").type().array().items().stringType().noDefault()
			.endRecord();
	CharSequence title;
	CharSequence body;
	CharSequence action;
	long timestamp;
	/**
	 * items, tags and rows are raw Lists of strings, and sections is a raw List of Section; put
	 * stores whichever List it is given.
	 */
	List items;
	Point2 bounds;
	boolean visible;
	List tags;
	LayoutParams layout;
	CharSequence subtitle;
	CharSequence label;
	CharSequence hint;
	CharSequence url;
	Limit limit;
	Map extras;
	boolean enabled;
	boolean autoplay;
	int count;
	List sections;
	boolean flagged;
	CharSequence description;
	List rows;

	public Schema getSchema() {
		return DESCRIPTOR;
	}

	/**
	 * Primitive fields come back boxed, so get(3) returns timestamp as a Long; any index outside
	 * 0..21 throws.
	 */
	public Object get(int field) {
		switch (field) {
		case 0: return title;
		case 1: return body;
		case 2: return action;
		case 3: return timestamp;
		case 4: return items;
		case 5: return bounds;
		case 6: return visible;
		case 7: return tags;
		case 8: return layout;
		case 9: return subtitle;
		case 10: return label;
		case 11: return hint;
		case 12: return url;
		case 13: return limit;
		case 14: return extras;
		case 15: return enabled;
		case 16: return autoplay;
		case 17: return count;
		case 18: return sections;
		case 19: return flagged;
		case 20: return description;
		case 21: return rows;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	/**
	 * Each cast must match the schema type. A null for timestamp, visible, enabled, autoplay,
	 * count or flagged throws NullPointerException on unboxing, and a value of another type, such
	 * as an Integer for timestamp, throws ClassCastException.
	 */
	public void put(int field, Object value) {
		switch (field) {
		case 0: title = (CharSequence) value; break;
		case 1: body = (CharSequence) value; break;
		case 2: action = (CharSequence) value; break;
		case 3: timestamp = (Long) value; break;
		case 4: items = (List) value; break;
		case 5: bounds = (Point2) value; break;
		case 6: visible = (Boolean) value; break;
		case 7: tags = (List) value; break;
		case 8: layout = (LayoutParams) value; break;
		case 9: subtitle = (CharSequence) value; break;
		case 10: label = (CharSequence) value; break;
		case 11: hint = (CharSequence) value; break;
		case 12: url = (CharSequence) value; break;
		case 13: limit = (Limit) value; break;
		case 14: extras = (Map) value; break;
		case 15: enabled = (Boolean) value; break;
		case 16: autoplay = (Boolean) value; break;
		case 17: count = (Integer) value; break;
		case 18: sections = (List) value; break;
		case 19: flagged = (Boolean) value; break;
		case 20: description = (CharSequence) value; break;
		case 21: rows = (List) value; break;
		default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
