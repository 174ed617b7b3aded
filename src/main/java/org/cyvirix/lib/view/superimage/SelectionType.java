package org.cyvirix.lib.view.superimage;

/**
 * Picks how onDraw and onTouchEvent cut the main image.
 */
public enum  SelectionType
{
    SP_IS_NULL,                 // no selection
    SP_IS_PATH,                 // path for programmed shapes
    SP_IS_IMAGE                 // cookie cutter bitmap mask
}
