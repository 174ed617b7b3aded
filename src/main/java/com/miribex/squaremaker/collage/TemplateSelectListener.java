/*
 * Callback for a template tapped in the template list, with its position.
 */
package com.miribex.squaremaker.collage;

import org.cyvirix.lib.resource.BaseResource;

public interface TemplateSelectListener {
    void onTemplateSelected(BaseResource resource, int position);
}
