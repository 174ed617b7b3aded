/*
 * Assembles a Report record from a name, a start and an end held as longs, and four int counters,
 * each kept in a private field with a flag set by its setter. build reads the flags slot by slot
 * and takes the stored value when set, otherwise the descriptor's default. Setters return the
 * builder, so calls can be chained before build.
 */
package com.flurry.android.message.builders;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBuilderBase;

public final class ReportBuilder extends SpecificRecordBuilderBase<Report> {
	/**
	 * Fields are declared in another order than their slots. In build the order is name 0, start
	 * 1, end 2, retryCount 3, priority 4, weight 5 and score 6.
	 */
	private long end;
	private CharSequence name;
	private int priority;
	private int score;
	private int weight;
	private long start;
	private int retryCount;

	private ReportBuilder() {
		super(Report.DESCRIPTOR);
	}

	ReportBuilder(byte ignored) {
		this();
	}

	/**
	 * Every field except name is primitive, so a null from defaultValue(fields()[i]) for an unset slot fails when
	 * unboxed. The catch wraps any such exception in AvroRuntimeException.
	 */
	public final Report build() {
		try {
			// Each call makes a new Report, and the flags stay set, so building twice from one
			// builder gives two records with the same values.
			Report record = new Report();
			record.name = this.fieldSetFlags()[0] ? this.name : (CharSequence) this.defaultValue(this.fields()[0]);
			// start and end are stored separately and never compared here, so any pair of longs is
			// accepted.
			record.start = this.fieldSetFlags()[1] ? this.start : (Long) this.defaultValue(this.fields()[1]);
			record.end = this.fieldSetFlags()[2] ? this.end : (Long) this.defaultValue(this.fields()[2]);
			record.retryCount = this.fieldSetFlags()[3] ? this.retryCount : (Integer) this.defaultValue(this.fields()[3]);
			record.priority = this.fieldSetFlags()[4] ? this.priority : (Integer) this.defaultValue(this.fields()[4]);
			record.weight = this.fieldSetFlags()[5] ? this.weight : (Integer) this.defaultValue(this.fields()[5]);
			record.score = this.fieldSetFlags()[6] ? this.score : (Integer) this.defaultValue(this.fields()[6]);
			return record;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}

	public final ReportBuilder setEnd(long end) {
		// validate(...) is called first. If it throws, end and its flag stay unchanged.
		validate(this.fields()[2], end);
		this.end = end;
		this.fieldSetFlags()[2] = true;
		return this;
	}

	public final ReportBuilder setName(CharSequence name) {
		validate(this.fields()[0], name);
		this.name = name;
		this.fieldSetFlags()[0] = true;
		return this;
	}

	public final ReportBuilder setPriority(int priority) {
		validate(this.fields()[4], priority);
		this.priority = priority;
		this.fieldSetFlags()[4] = true;
		return this;
	}

	public final ReportBuilder setScore(int score) {
		validate(this.fields()[6], score);
		this.score = score;
		this.fieldSetFlags()[6] = true;
		return this;
	}

	public final ReportBuilder setWeight(int weight) {
		validate(this.fields()[5], weight);
		this.weight = weight;
		this.fieldSetFlags()[5] = true;
		return this;
	}

	public final ReportBuilder setStart(long start) {
		validate(this.fields()[1], start);
		this.start = start;
		fieldSetFlags()[1] = true;
		return this;
	}

	/**
	 * retryCount sits in slot 3, between end and priority, and the index here must match the one
	 * build reads.
	 */
	public final ReportBuilder setRetryCount(int retryCount) {
		validate(this.fields()[3], retryCount);
		this.retryCount = retryCount;
		fieldSetFlags()[3] = true;
		return this;
	}
}
