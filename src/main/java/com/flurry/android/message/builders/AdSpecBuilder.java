/*
 * Assembles an AdSpec record from values stored one at a time, and fills any slot left unset from
 * the defaults of the descriptor passed to the base class. Each setter and clearAutoplay checks
 * its value with validate, stores it in a private field and marks its slot in fieldSetFlags().
 * build then reads those flags slot by slot to choose between the stored value and the default.
 * Fields and flags survive build, so the same builder can build again, and each call returns a new
 * record.
 */
package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

import java.util.List;
import java.util.Map;

/**
 * Builds an AdSpec. Slot numbers follow build's order, starting with title at 0, not the order the
 * fields are declared. Each setter, its fieldSetFlags() flag and its build line must share one slot.
 */
public final class AdSpecBuilder extends SpecificRecordBuilderBase<AdSpec> {
	/**
	 * Fields are declared in a different order from their slots. For example, layout is declared
	 * first but sits in slot 8, and title is declared sixth but sits in slot 0.
	 */
	private LayoutParams layout;
	private CharSequence action;
	private CharSequence body;
	private List items;
	private List tags;
	private CharSequence title;
	private Point2 bounds;
	/**
	 * Primitive fields start at 0 or false, but build ignores that starting value unless the
	 * slot's flag is set. An unset timestamp therefore comes from the default, not from 0.
	 */
	private long timestamp;
	private boolean visible;
	private CharSequence description;
	private CharSequence hint;
	private CharSequence label;
	private CharSequence subtitle;
	private CharSequence url;
	private Limit limit;
	private Map extras;
	private boolean enabled;
	private boolean autoplay;
	private boolean flagged;
	private int count;
	private List rows;
	private List sections;

	/**
	 * The descriptor given to the base class fixes fields() and the per-slot defaults. The base
	 * starts every entry of fieldSetFlags() as false, so a builder fresh from here builds only
	 * default values.
	 */
	private AdSpecBuilder() {
		super(AdSpec.DESCRIPTOR);
	}

	/**
	 * The byte parameter is never read. It only separates this package-visible constructor from
	 * the private one it delegates to.
	 */
	AdSpecBuilder(byte ignored) {
		this();
	}

	/**
	 * Explicitly stores false and marks slot 16 as set, so build uses false instead of the value
	 * from defaultValue(fields()[16]).
	 */
	public final AdSpecBuilder clearAutoplay() {
		validate(fields()[16], false);
		this.autoplay = false;
		fieldSetFlags()[16] = true;
		return this;
	}

	/**
	 * For each slot, build takes the stored value if that slot was set, and otherwise uses
	 * defaultValue(fields()[i]). Any exception, including a null unboxed into timestamp, visible, enabled,
	 * autoplay, count or flagged, is rethrown wrapped in AvroRuntimeException.
	 */
	public final AdSpec build() {
		try {
			// A new AdSpec is made on every call, but reference fields such as items and tags are
			// assigned, not copied. The builder and every record built from it share the same List
			// objects.
			AdSpec record = new AdSpec();
			// Example: after only setTitle("Sale"), slot 0's flag is true and title becomes
			// "Sale", while body in slot 1 comes from defaultValue(fields()[1]). A null default
			// for a reference slot like these is stored as is; only the primitive slots fail on
			// null.
			record.title = this.fieldSetFlags()[0] ? this.title : (CharSequence) defaultValue(this.fields()[0]);
			record.body = this.fieldSetFlags()[1] ? this.body : (CharSequence) this.defaultValue(this.fields()[1]);
			record.action = this.fieldSetFlags()[2] ? this.action : (CharSequence) this.defaultValue(this.fields()[2]);
			// timestamp is a long, so a null from defaultValue(fields()[3]) fails here when unboxed.
			record.timestamp = this.fieldSetFlags()[3] ? this.timestamp : (Long) this.defaultValue(this.fields()[3]);
			record.items = this.fieldSetFlags()[4] ? this.items : (List) this.defaultValue(this.fields()[4]);
			record.bounds = this.fieldSetFlags()[5] ? this.bounds : (Point2) this.defaultValue(this.fields()[5]);
			record.visible = this.fieldSetFlags()[6] ? this.visible : (Boolean) this.defaultValue(this.fields()[6]);
			record.tags = this.fieldSetFlags()[7] ? this.tags : (List) this.defaultValue(this.fields()[7]);
			record.layout = this.fieldSetFlags()[8] ? this.layout : (LayoutParams) this.defaultValue(this.fields()[8]);
			record.subtitle = this.fieldSetFlags()[9] ? this.subtitle : (CharSequence) this.defaultValue(this.fields()[9]);
			record.label = this.fieldSetFlags()[10] ? this.label : (CharSequence) this.defaultValue(this.fields()[10]);
			record.hint = this.fieldSetFlags()[11] ? this.hint : (CharSequence) this.defaultValue(this.fields()[11]);
			record.url = this.fieldSetFlags()[12] ? this.url : (CharSequence) this.defaultValue(this.fields()[12]);
			record.limit = this.fieldSetFlags()[13] ? this.limit : (Limit) this.defaultValue(this.fields()[13]);
			record.extras = this.fieldSetFlags()[14] ? this.extras : (Map) this.defaultValue(this.fields()[14]);
			record.enabled = this.fieldSetFlags()[15] ? this.enabled : (Boolean) this.defaultValue(this.fields()[15]);
			record.autoplay = this.fieldSetFlags()[16] ? this.autoplay : (Boolean) this.defaultValue(this.fields()[16]);
			record.count = this.fieldSetFlags()[17] ? this.count : (Integer) this.defaultValue(this.fields()[17]);
			record.sections = this.fieldSetFlags()[18] ? this.sections : (List) this.defaultValue(this.fields()[18]);
			record.flagged = this.fieldSetFlags()[19] ? this.flagged : (Boolean) this.defaultValue(this.fields()[19]);
			record.description = this.fieldSetFlags()[20] ? this.description : (CharSequence) this.defaultValue(this.fields()[20]);
			record.rows = this.fieldSetFlags()[21] ? this.rows : (List) this.defaultValue(this.fields()[21]);
			// Flags are not cleared here, so a later build reuses every value set so far.
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	public final AdSpecBuilder setAction(CharSequence action) {
		// Each setter calls validate(...) before storing the value and setting the flag. If the call
		// throws, neither is changed.
		validate(this.fields()[2], action);
		this.action = action;
		// Calling a setter again overwrites the stored value, and the flag simply stays true.
		this.fieldSetFlags()[2] = true;
		return this;
	}

	public final AdSpecBuilder setBody(CharSequence body) {
		validate(this.fields()[1], body);
		this.body = body;
		this.fieldSetFlags()[1] = true;
		return this;
	}

	public final AdSpecBuilder setBounds(Point2 bounds) {
		validate(this.fields()[5], bounds);
		this.bounds = bounds;
		this.fieldSetFlags()[5] = true;
		return this;
	}

	public final AdSpecBuilder setCount(int count) {
		// The int is boxed for validate, as are the long and boolean in setTimestamp and
		// setVisible, but the primitive itself is what gets stored.
		validate(this.fields()[17], count);
		this.count = count;
		this.fieldSetFlags()[17] = true;
		return this;
	}

	public final AdSpecBuilder setDescription(CharSequence description) {
		validate(this.fields()[20], description);
		this.description = description;
		this.fieldSetFlags()[20] = true;
		return this;
	}

	public final AdSpecBuilder setHint(CharSequence hint) {
		validate(this.fields()[11], hint);
		this.hint = hint;
		this.fieldSetFlags()[11] = true;
		return this;
	}

	public final AdSpecBuilder setItems(List items) {
		validate(this.fields()[4], items);
		this.items = items;
		this.fieldSetFlags()[4] = true;
		return this;
	}

	public final AdSpecBuilder setLabel(CharSequence label) {
		validate(this.fields()[10], label);
		this.label = label;
		this.fieldSetFlags()[10] = true;
		return this;
	}

	public final AdSpecBuilder setLayout(LayoutParams layout) {
		validate(this.fields()[8], layout);
		this.layout = layout;
		this.fieldSetFlags()[8] = true;
		return this;
	}

	public final AdSpecBuilder setRows(List rows) {
		validate(this.fields()[21], rows);
		this.rows = rows;
		this.fieldSetFlags()[21] = true;
		return this;
	}

	public final AdSpecBuilder setSections(List sections) {
		validate(this.fields()[18], sections);
		this.sections = sections;
		this.fieldSetFlags()[18] = true;
		return this;
	}

	public final AdSpecBuilder setSubtitle(CharSequence subtitle) {
		validate(this.fields()[9], subtitle);
		this.subtitle = subtitle;
		this.fieldSetFlags()[9] = true;
		return this;
	}

	public final AdSpecBuilder setTags(List tags) {
		validate(this.fields()[7], tags);
		this.tags = tags;
		this.fieldSetFlags()[7] = true;
		return this;
	}

	/**
	 * Slot 3 must match the index build reads for record.timestamp, or the flag and the value
	 * would refer to different fields.
	 */
	public final AdSpecBuilder setTimestamp(long timestamp) {
		validate(this.fields()[3], timestamp);
		this.timestamp = timestamp;
		this.fieldSetFlags()[3] = true;
		return this;
	}

	public final AdSpecBuilder setTitle(CharSequence title) {
		validate(this.fields()[0], title);
		this.title = title;
		this.fieldSetFlags()[0] = true;
		return this;
	}

	public final AdSpecBuilder setUrl(CharSequence url) {
		validate(this.fields()[12], url);
		this.url = url;
		this.fieldSetFlags()[12] = true;
		return this;
	}

	/**
	 * visible uses slot 6, which build reads back through a Boolean cast.
	 */
	public final AdSpecBuilder setVisible(boolean visible) {
		validate(this.fields()[6], visible);
		this.visible = visible;
		this.fieldSetFlags()[6] = true;
		return this;
	}
}
