/*
 * Public final class with no fields, methods or constructors declared.
 */
package org.cyvirix.lib.resids;

public final class IdConstantsBase {
}
