package com.flurry.android.message.builders;

import com.flurry.android.monolithic.sdk.impl.jg;
import com.flurry.android.monolithic.sdk.impl.nv;

import java.util.List;
import java.util.Map;

/**
 * Builds an AdSpec. Slot numbers follow build's order, starting with title at 0, not the order the
 * fields are declared. Each setter, its c() flag and its build line must share one slot.
 */
public final class AdSpecBuilder extends nv {
	private LayoutParams layout;
	private CharSequence action;
	private CharSequence body;
	private List items;
	private List tags;
	private CharSequence title;
	private Point2 bounds;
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

	private AdSpecBuilder() {
		super(AdSpec.DESCRIPTOR);
	}

	/**
	 * The byte parameter is never read. This constructor only makes the private constructor
	 * reachable from this package.
	 */
	AdSpecBuilder(byte ignored) {
		this();
	}

	/**
	 * Explicitly stores false and marks slot 16 as set, so build uses false instead of the value
	 * from a(b()[16]).
	 */
	public final AdSpecBuilder clearAutoplay() {
		a(b()[16], false);
		this.autoplay = false;
		c()[16] = true;
		return this;
	}

	/**
	 * For each slot, build takes the stored value if that slot was set, and otherwise uses
	 * a(b()[i]). Any exception, including a null unboxed into timestamp, visible, enabled,
	 * autoplay, count or flagged, is rethrown wrapped in jg.
	 */
	public final AdSpec build() {
		try {
			AdSpec record = new AdSpec();
			record.title = this.c()[0] ? this.title : (CharSequence) a(this.b()[0]);
			record.body = this.c()[1] ? this.body : (CharSequence) this.a(this.b()[1]);
			record.action = this.c()[2] ? this.action : (CharSequence) this.a(this.b()[2]);
			// timestamp is a long, so a null from a(b()[3]) fails here when unboxed.
			record.timestamp = this.c()[3] ? this.timestamp : (Long) this.a(this.b()[3]);
			record.items = this.c()[4] ? this.items : (List) this.a(this.b()[4]);
			record.bounds = this.c()[5] ? this.bounds : (Point2) this.a(this.b()[5]);
			record.visible = this.c()[6] ? this.visible : (Boolean) this.a(this.b()[6]);
			record.tags = this.c()[7] ? this.tags : (List) this.a(this.b()[7]);
			record.layout = this.c()[8] ? this.layout : (LayoutParams) this.a(this.b()[8]);
			record.subtitle = this.c()[9] ? this.subtitle : (CharSequence) this.a(this.b()[9]);
			record.label = this.c()[10] ? this.label : (CharSequence) this.a(this.b()[10]);
			record.hint = this.c()[11] ? this.hint : (CharSequence) this.a(this.b()[11]);
			record.url = this.c()[12] ? this.url : (CharSequence) this.a(this.b()[12]);
			record.limit = this.c()[13] ? this.limit : (Limit) this.a(this.b()[13]);
			record.extras = this.c()[14] ? this.extras : (Map) this.a(this.b()[14]);
			record.enabled = this.c()[15] ? this.enabled : (Boolean) this.a(this.b()[15]);
			record.autoplay = this.c()[16] ? this.autoplay : (Boolean) this.a(this.b()[16]);
			record.count = this.c()[17] ? this.count : (Integer) this.a(this.b()[17]);
			record.sections = this.c()[18] ? this.sections : (List) this.a(this.b()[18]);
			record.flagged = this.c()[19] ? this.flagged : (Boolean) this.a(this.b()[19]);
			record.description = this.c()[20] ? this.description : (CharSequence) this.a(this.b()[20]);
			record.rows = this.c()[21] ? this.rows : (List) this.a(this.b()[21]);
			return record;
		} catch (Exception exception) {
			throw new jg(exception);
		}
	}

	public final AdSpecBuilder setAction(CharSequence action) {
		// Each setter calls a(...) before storing the value and setting the flag. If the call
		// throws, neither is changed.
		a(this.b()[2], action);
		this.action = action;
		this.c()[2] = true;
		return this;
	}

	public final AdSpecBuilder setBody(CharSequence body) {
		a(this.b()[1], body);
		this.body = body;
		this.c()[1] = true;
		return this;
	}

	public final AdSpecBuilder setBounds(Point2 bounds) {
		a(this.b()[5], bounds);
		this.bounds = bounds;
		this.c()[5] = true;
		return this;
	}

	/**
	 * count uses slot 17, far from where it is declared. Keep setter and build indices matched
	 * when adding fields.
	 */
	public final AdSpecBuilder setCount(int count) {
		a(this.b()[17], count);
		this.count = count;
		this.c()[17] = true;
		return this;
	}

	public final AdSpecBuilder setDescription(CharSequence description) {
		a(this.b()[20], description);
		this.description = description;
		this.c()[20] = true;
		return this;
	}

	public final AdSpecBuilder setHint(CharSequence hint) {
		a(this.b()[11], hint);
		this.hint = hint;
		this.c()[11] = true;
		return this;
	}

	public final AdSpecBuilder setItems(List items) {
		a(this.b()[4], items);
		this.items = items;
		this.c()[4] = true;
		return this;
	}

	public final AdSpecBuilder setLabel(CharSequence label) {
		a(this.b()[10], label);
		this.label = label;
		this.c()[10] = true;
		return this;
	}

	public final AdSpecBuilder setLayout(LayoutParams layout) {
		a(this.b()[8], layout);
		this.layout = layout;
		this.c()[8] = true;
		return this;
	}

	public final AdSpecBuilder setRows(List rows) {
		a(this.b()[21], rows);
		this.rows = rows;
		this.c()[21] = true;
		return this;
	}

	public final AdSpecBuilder setSections(List sections) {
		a(this.b()[18], sections);
		this.sections = sections;
		this.c()[18] = true;
		return this;
	}

	public final AdSpecBuilder setSubtitle(CharSequence subtitle) {
		a(this.b()[9], subtitle);
		this.subtitle = subtitle;
		this.c()[9] = true;
		return this;
	}

	public final AdSpecBuilder setTags(List tags) {
		a(this.b()[7], tags);
		this.tags = tags;
		this.c()[7] = true;
		return this;
	}

	public final AdSpecBuilder setTimestamp(long timestamp) {
		a(this.b()[3], timestamp);
		this.timestamp = timestamp;
		this.c()[3] = true;
		return this;
	}

	public final AdSpecBuilder setTitle(CharSequence title) {
		a(this.b()[0], title);
		this.title = title;
		this.c()[0] = true;
		return this;
	}

	public final AdSpecBuilder setUrl(CharSequence url) {
		a(this.b()[12], url);
		this.url = url;
		this.c()[12] = true;
		return this;
	}

	public final AdSpecBuilder setVisible(boolean visible) {
		a(this.b()[6], visible);
		this.visible = visible;
		this.c()[6] = true;
		return this;
	}
}
