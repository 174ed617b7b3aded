/*
 * One preset label style; createText returns the StyledText for it.
 */
package org.cyvirix.instatextview.labelview;

import org.cyvirix.lib.text.StyledText;

public interface LabelTextFactory {
	public StyledText createText();
}
