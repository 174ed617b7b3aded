/*
 * A resource holding one color, resolved from a color resource id through the context's Resources,
 * so setContext must come first.
 */
package org.cyvirix.lib.resource;

public final class ColorRes extends BaseResource {

	private int	color;

	public final int getColor() {
		return color;
	}

	public final void setColor(int color) {
		this.color	= getResources().getColor(color);
	}

}
