/*
 * Empty interface declaring no members, so it serves only as a type.
 */
package com.miribex.squaremaker.collage.view;

public interface FrameMarker {
}
