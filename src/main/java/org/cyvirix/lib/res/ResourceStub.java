package org.cyvirix.lib.res;

/**
 * Empty class with no members.
 */
public final class ResourceStub
{
}
