/*
 * Four node kinds; CurvePoint uses innerAdd as the default for both its in and out types.
 */
package org.cyvirix.lib.collagelib.curve;

public enum CurveNodeType
{
  innerAdd,
  
  innerDec,
  
  outerAdd,
  
  outerDec;
}
