/*
 * Lists three scroll phases: idle, dragged by a finger, and flinging after release.
 */
package com.miribex.squaremaker.frame.view;

public enum ScrollState
{
  SCROLL_STATE_IDLE, 
  SCROLL_STATE_TOUCH_SCROLL, 
  SCROLL_STATE_FLING;
}
