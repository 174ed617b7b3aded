/*
 * Builds a CollageLayoutTemplate from the arguments 2, 960 and 960 and hands it to a
 * ViewTemplateHorizonList. After a tap on item 6 of the strip's templateList, the listener must
 * get the same config object that getConfig(6) returns, together with position 6.
 */
package com.miribex.squaremaker.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTemplateHorizonListTest {
    @Test
    public void tappingALayoutHandsItsConfigToTheListener() {
        CollageLayoutTemplate layouts = new CollageLayoutTemplate(RuntimeEnvironment.getApplication(), 2, 960, 960);
        ViewTemplateHorizonList strip = new ViewTemplateHorizonList(RuntimeEnvironment.getApplication(), null);
        strip.setTemplates(layouts);
        final Object[] picked = new Object[2];
        strip.setSelectListener(new TemplateSelectListener() {
            public void onTemplateSelected(BaseResource resource, int position) {
                picked[0] = resource;
                picked[1] = position;
            }
        });
        WBHorizontalListView list = strip.findViewById(R.id.templateList);
        // The strip's adapter shows every layout the template holds.
        assertEquals(layouts.getCount(), list.getAdapter().getCount());
        // With a null view, performItemClick still reaches the strip's item listener with position
        // and id 6.
        list.performItemClick(null, 6, 6);
        assertSame(layouts.getConfig(6), picked[0]);
        assertEquals(6, picked[1]);
        // Layout 6 has three items even though the template was built with 2; TemplateViewTest
        // uses this layout for its three cells.
        assertEquals(3, layouts.getConfig(6).getItems().size());
    }
}
