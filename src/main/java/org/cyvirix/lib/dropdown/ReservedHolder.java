/*
 * Public final class with no fields, methods or constructors declared.
 */
package org.cyvirix.lib.dropdown;

public final class ReservedHolder {
}
