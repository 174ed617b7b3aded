/*
 * Empty interface with no members, usable as a type marker.
 */
package org.cyvirix.instatextview.textview;

public abstract interface InstaTextFlag
{
}
