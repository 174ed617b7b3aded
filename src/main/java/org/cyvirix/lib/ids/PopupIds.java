package org.cyvirix.lib.ids;

import org.cyvirix.lib.R;

/**
 * Ids of the three buttons in layout template_popup, the cell popup of LibTemplateView.
 */
public final class PopupIds
{
	/**
	 * Each id must stay in template_popup, or findViewById returns null.
	 */
	public static final int flipButton = R.id.template_popup_flip;

	public static final int deleteButton = R.id.template_popup_delete;

	public static final int rotateButton = R.id.template_popup_rotate;
}
