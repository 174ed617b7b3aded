/*
 * MaterialRes subclass adding nothing beyond a public no-argument constructor.
 */
package com.miribex.squaremaker.collage.view;

import org.cyvirix.lib.resource.MaterialRes;

public final class ResourceItem extends MaterialRes {
    
  public ResourceItem() {
	  
  }

 
}
