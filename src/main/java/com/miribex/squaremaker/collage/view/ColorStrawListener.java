/*
 * Empty callback type passed to ColorStrawController.setListeners; it declares no methods.
 */
package com.miribex.squaremaker.collage.view;

public interface ColorStrawListener {
   
}
