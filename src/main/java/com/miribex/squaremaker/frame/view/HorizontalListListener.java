/*
 * Declares no members, so implementing it adds a type and no behaviour.
 */
package com.miribex.squaremaker.frame.view;

public interface HorizontalListListener
{
    // empty
}
