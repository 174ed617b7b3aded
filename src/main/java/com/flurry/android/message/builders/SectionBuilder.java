package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

import java.util.List;

/**
 * Builds a Section. The slots are name 0, entries 1, notes 2, duration 3 and hidden 4, which
 * differs from the declaration order.
 */
public final class SectionBuilder extends nv {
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
	 * Stores false and marks slot 4 as set, so build uses false rather than a(b()[4]).
	 */
	public final SectionBuilder clearHidden() {
		a(b()[4], false);
		this.hidden = false;
		c()[4] = true;
		return this;
	}

	public final SectionBuilder setDuration(long duration) {
		a(this.b()[3], duration);
		this.duration = duration;
		c()[3] = true;
		return this;
	}

	public final SectionBuilder setEntries(List entries) {
		a(this.b()[1], entries);
		this.entries = entries;
		this.c()[1] = true;
		return this;
	}

	public final SectionBuilder setName(CharSequence name) {
		a(this.b()[0], name);
		this.name = name;
		c()[0] = true;
		return this;
	}

	public final SectionBuilder setNotes(List notes) {
		a(b()[2], notes);
		this.notes = notes;
		c()[2] = true;
		return this;
	}

	/**
	 * Unset slots use a(b()[i]). A null for duration or hidden fails when unboxed, and the catch
	 * rethrows it as jg.
	 */
	public final Section build() {
		try {
			Section record = new Section();
			record.name = this.c()[0] ? this.name : (CharSequence) this.a(this.b()[0]);
			record.entries = this.c()[1] ? this.entries : (List) this.a(this.b()[1]);
			record.notes = this.c()[2] ? this.notes : (List) this.a(this.b()[2]);
			record.duration = this.c()[3] ? this.duration : (Long) this.a(this.b()[3]);
			record.hidden = this.c()[4] ? this.hidden : (Boolean) this.a(this.b()[4]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}
}
