/*
 * Declares an empty final class with no members.
 */
package org.cyvirix.instatextview;

public final class TextViewUtils
{
}
