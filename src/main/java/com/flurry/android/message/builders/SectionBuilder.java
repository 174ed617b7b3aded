/*
 * Assembles a Section record from a name, two lists, a long duration and a hidden flag, filling
 * each unset slot from the descriptor's default. Setters and clearHidden validate, store and flag
 * their slot. build then picks the stored or default value slot by slot.
 */
package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

import java.util.List;

public final class SectionBuilder extends SpecificRecordBuilderBase<Section> {
	/**
	 * Fields are declared in a different order from their slots, which run name 0, entries 1,
	 * notes 2, duration 3 and hidden 4.
	 */
	private long duration;
	private List entries;
	private boolean hidden;
	private CharSequence name;
	private List notes;

	private SectionBuilder() {
		super(Section.DESCRIPTOR);
	}

	SectionBuilder(byte ignored) {
		this();
	}

	/**
	 * Stores false and marks slot 4 as set, so build uses false rather than defaultValue(fields()[4]).
	 */
	public final SectionBuilder clearHidden() {
		validate(fields()[4], false);
		this.hidden = false;
		fieldSetFlags()[4] = true;
		return this;
	}

	public final SectionBuilder setDuration(long duration) {
		validate(this.fields()[3], duration);
		this.duration = duration;
		fieldSetFlags()[3] = true;
		return this;
	}

	/**
	 * The list is kept by reference, so changes made to it after this call show up in the built
	 * record.
	 */
	public final SectionBuilder setEntries(List entries) {
		validate(this.fields()[1], entries);
		this.entries = entries;
		this.fieldSetFlags()[1] = true;
		return this;
	}

	public final SectionBuilder setName(CharSequence name) {
		validate(this.fields()[0], name);
		this.name = name;
		fieldSetFlags()[0] = true;
		return this;
	}

	public final SectionBuilder setNotes(List notes) {
		validate(fields()[2], notes);
		this.notes = notes;
		fieldSetFlags()[2] = true;
		return this;
	}

	/**
	 * Unset slots use defaultValue(fields()[i]). A null for duration or hidden fails when unboxed, and the catch
	 * rethrows it as AvroRuntimeException.
	 */
	public final Section build() {
		try {
			Section record = new Section();
			record.name = this.fieldSetFlags()[0] ? this.name : (CharSequence) this.defaultValue(this.fields()[0]);
			record.entries = this.fieldSetFlags()[1] ? this.entries : (List) this.defaultValue(this.fields()[1]);
			record.notes = this.fieldSetFlags()[2] ? this.notes : (List) this.defaultValue(this.fields()[2]);
			record.duration = this.fieldSetFlags()[3] ? this.duration : (Long) this.defaultValue(this.fields()[3]);
			// Example: after clearHidden() alone, hidden is false from the stored field, while
			// name, entries, notes and duration come from their defaults.
			record.hidden = this.fieldSetFlags()[4] ? this.hidden : (Boolean) this.defaultValue(this.fields()[4]);
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}
}
