/*
 * An empty final class with no members and only the implicit public constructor, so it cannot be
 * subclassed.
 */
package org.cyvirix.lib.onlinestore;

public final class StoreStub
{
}
