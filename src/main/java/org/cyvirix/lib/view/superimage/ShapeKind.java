/*
 * Shape kinds for buildPath; NONE and ARC match no branch.
 */
package org.cyvirix.lib.view.superimage;

enum ShapeKind
{
    NONE,
    ARC,
    CIRCLE,
    OVAL,
    ROUNDRECT,
    LINE
}
