/*
 * Collage layout resource holding a title, radius and spacing values and a raw list of curve
 * builders. The radius and spacing setters pass their value to every builder before storing it.
 */
package com.miribex.squaremaker.collage.config;

import java.util.List;

import org.cyvirix.lib.collagelib.curve.CurveBuilder;
import org.cyvirix.lib.resource.MaterialRes;

//样板配置类
public final class CollageConfig extends MaterialRes {
	
  private String title;

  int position2 = 0;
  
  int columns = 12;
  
  private int radius = 0;

  private int spacing = 0;
  
  int count = 0;

  int size = 1;
  
  List items = null;
  
  public final void setRadius(int radius) {
    // items must hold only CurveBuilder objects, or the cast throws. With a null list the value is
    // just stored. The radius goes to each builder's setInset.
    if (items != null) {
      for (int count = items.size(), pos = 0; pos < count; pos++) {
        CurveBuilder item = (CurveBuilder) items.get(pos);
        item.setInset(radius);
      }
    }
    this.radius = radius;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setSpacing(int spacing) {
    // Spacing goes to each builder's setRadius, crossing over from the radius setter above.
    if (items != null) {
      for (int count = items.size(), pos = 0; pos < count; pos++) {
        CurveBuilder item = (CurveBuilder) items.get(pos);
        item.setRadius(spacing);
      }
    }
    this.spacing = spacing;
  }

  public final int getCount() {
    return count;
  }
  
  public final List getItems() {
	    return items;
	  }

  /**
   * Called when the layout is tapped in the template strip; a layout keeps no chosen state.
   */
  public final void select() {
  }

  public final int getPosition2() {
    return position2;
  }

}
