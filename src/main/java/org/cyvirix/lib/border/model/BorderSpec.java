/*
 * Describes a border made of eight image assets, four corners and four edges, plus paddings, a
 * fill mode, a gradient orientation and a style. The setters store asset paths only. Each
 * get*Bitmap call decodes its asset afresh from the application assets through the inherited
 * context, so every call returns a new bitmap that the caller owns and should recycle, as
 * BorderRenderer does after drawing each piece. A getter returns null when its path was never set
 * or its asset cannot be opened.
 */
package org.cyvirix.lib.border.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;

import java.io.IOException;
import java.io.InputStream;

import org.cyvirix.lib.resource.MaterialRes;

public class BorderSpec extends MaterialRes
{

	/**
	 * BorderRenderer subtracts these paddings from its 2048-pixel design canvas before it derives
	 * the scale for every piece; they default to 0.
	 */
	private int leftPadding;
	private int rightPadding;
	private int bottomPadding;
	private int topPadding;
	private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
	private FillMode fillMode = FillMode.NORMAL;

	private String leftImage;
	private String topImage;
	private String topLeftImage;
	private String bottomLeftImage;
	private String topRightImage;
	private String bottomRightImage;

	private String rightImage;
	private String bottomImage;
	private BorderStyle style;


	
	/**
	 * Opens the asset at path and decodes it. An IOException is printed and yields null, and
	 * BitmapFactory also returns null for data it cannot decode, so callers must be ready for a
	 * null result.
	 */
	private static Bitmap loadAsset(Context context, String path)
	{
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try
		{
			inputStream = context.getAssets().open(path);
			bitmap = BitmapFactory.decodeStream(inputStream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public final void setLeftImage(String leftImage)
	{
		this.leftImage = leftImage;
	}
	
	public final void setStyle(BorderStyle style)
	{
		this.style = style;
	}

	public final void setRightImage(String rightImage)
	{
		this.rightImage = rightImage;
	}

	public final BorderStyle getStyle()
	{
		return style;
	}

	public final void setTopImage(String topImage)
	{
		this.topImage = topImage;
	}

	public final int getLeftPadding()
	{
		return leftPadding;
	}

	public final void setBottomImage(String bottomImage)
	{
		this.bottomImage = bottomImage;
	}

	public final int getTopPadding()
	{
		return topPadding;
	}

	public final void setTopLeftImage(String topLeftImage)
	{
		this.topLeftImage = topLeftImage;
	}

	public final int getRightPadding()
	{
		return rightPadding;
	}

	public final void setBottomLeftImage(String bottomLeftImage)
	{
		this.bottomLeftImage = bottomLeftImage;
	}

	public final void setTopRightImage(String topRightImage)
	{
		this.topRightImage = topRightImage;
	}

	public final int getBottomPadding()
	{
		return bottomPadding;
	}

	public final void setBottomRightImage(String bottomRightImage)
	{
		this.bottomRightImage = bottomRightImage;
	}
	
	/**
	 * Unlike the setters, this does asset I/O and decoding on every call, so call it once per
	 * render and keep the result.
	 */
	public final Bitmap getTopLeftBitmap()
	{
		Bitmap bitmap = null;

		if (topLeftImage != null)
		{
			bitmap = loadAsset(context, topLeftImage);
		}
		return bitmap;
	}

	public final Bitmap getBottomLeftBitmap()
	{
		Bitmap bitmap = null;

		if (bottomLeftImage != null)
		{
			bitmap = loadAsset(context, bottomLeftImage);
		}
		return bitmap;
	}

	public final Bitmap getTopRightBitmap()
	{
		Bitmap bitmap = null;

		if (topRightImage != null)
		{
			bitmap = loadAsset(context, topRightImage);
		}
		return bitmap;
	}

	public final Bitmap getBottomRightBitmap()
	{
		Bitmap bitmap = null;

		if (bottomRightImage != null)
		{
			bitmap = loadAsset(context, bottomRightImage);
		}
		return bitmap;
	}

	public final Bitmap getLeftBitmap()
	{
		Bitmap bitmap = null;

		if (leftImage != null)
		{
			bitmap = loadAsset(context, leftImage);
		}
		return bitmap;
	}
	public final Bitmap getTopBitmap()
	{
		Bitmap bitmap = null;

		if (topImage != null)
		{
			bitmap = loadAsset(context, topImage);
		}
		return bitmap;
	}
	
	public final Bitmap getRightBitmap()
	{
		Bitmap bitmap = null;

		if (rightImage != null)
		{
			bitmap = loadAsset(context, rightImage);
		}
		return bitmap;
	}


	public final Bitmap getBottomBitmap()
	{
		Bitmap bitmap = null;

		if (bottomImage != null)
		{
			bitmap = loadAsset(context, bottomImage);
		}
		return bitmap;
	}

	
}
