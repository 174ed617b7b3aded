/*
 * Lists five fill kinds; their declaration order fixes each constant's ordinal.
 */
package com.miribex.squaremaker.view;

public enum FillType
{
  COLOR,  GRADIENT,  PICTURE,  BLUR,  MOSAIC;
  
  private FillType() {}
}
