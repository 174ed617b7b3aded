/*
 * Public final class with no fields, methods or constructors declared.
 */
package org.cyvirix.lib.resids2;

public final class IdConstantsBase2 {
}
