/*
 * Two-valued kind that separates a text view from any other view.
 */
package org.cyvirix.instatextview.online;

public enum OnlineViewKind
{
    TextView, Other;
}
