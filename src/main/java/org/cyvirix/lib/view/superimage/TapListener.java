/*
 * Declares no methods, so implementations add nothing callable here.
 */
package org.cyvirix.lib.view.superimage;

public interface TapListener
{
}
