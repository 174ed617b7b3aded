package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

/**
 * Builds a Report. The slots are name 0, start 1, end 2, retryCount 3, priority 4, weight 5 and
 * score 6. Setters and build must agree on these indices.
 */
public final class ReportBuilder extends nv {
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

	/**
	 * The byte parameter is ignored and only delegates to the private constructor.
	 */
	ReportBuilder(byte ignored) {
		this();
	}

	/**
	 * Every field except name is primitive, so a null from a(b()[i]) for an unset slot fails when
	 * unboxed. The catch wraps any such exception in jg.
	 */
	public final Report build() {
		try {
			Report record = new Report();
			record.name = this.c()[0] ? this.name : (CharSequence) this.a(this.b()[0]);
			record.start = this.c()[1] ? this.start : (Long) this.a(this.b()[1]);
			record.end = this.c()[2] ? this.end : (Long) this.a(this.b()[2]);
			record.retryCount = this.c()[3] ? this.retryCount : (Integer) this.a(this.b()[3]);
			record.priority = this.c()[4] ? this.priority : (Integer) this.a(this.b()[4]);
			record.weight = this.c()[5] ? this.weight : (Integer) this.a(this.b()[5]);
			record.score = this.c()[6] ? this.score : (Integer) this.a(this.b()[6]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final ReportBuilder setEnd(long end) {
		// a(...) is called first. If it throws, end and its flag stay unchanged.
		a(this.b()[2], end);
		this.end = end;
		this.c()[2] = true;
		return this;
	}

	public final ReportBuilder setName(CharSequence name) {
		a(this.b()[0], name);
		this.name = name;
		this.c()[0] = true;
		return this;
	}

	public final ReportBuilder setPriority(int priority) {
		a(this.b()[4], priority);
		this.priority = priority;
		this.c()[4] = true;
		return this;
	}

	public final ReportBuilder setScore(int score) {
		a(this.b()[6], score);
		this.score = score;
		this.c()[6] = true;
		return this;
	}

	public final ReportBuilder setWeight(int weight) {
		a(this.b()[5], weight);
		this.weight = weight;
		this.c()[5] = true;
		return this;
	}

	public final ReportBuilder setStart(long start) {
		a(this.b()[1], start);
		this.start = start;
		c()[1] = true;
		return this;
	}

	public final ReportBuilder setRetryCount(int retryCount) {
		a(this.b()[3], retryCount);
		this.retryCount = retryCount;
		c()[3] = true;
		return this;
	}
}
