/*
 * Supplies a fixed list of 28 border resources in display order. The first is an "ori" entry with
 * no images, followed by seventeen single-image borders from assets, two borders built from eight
 * edge and corner images, and eight online borders read from downloaded files. The constructor
 * builds the list once, and getCount and getRes index into it.
 */
package com.miribex.squaremaker.square.border;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.border.model.BorderSpec;
import org.cyvirix.lib.border.model.BorderStyle;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

/**
 * 边框资源提供参数
 * 
 */
public final class BorderProvider implements ResProvider
{
	private Context ctx;
	private List items = new ArrayList();

	public BorderProvider(Context context)
	{
		this.ctx = context;
		loadBorders();
	}

	/**
	 * For a single-image border, assetName gets the icon path and fileName the full image, and
	 * kind ASSERT makes BorderRes.decodeBitmap load fileName from assets.
	 */
	private BorderSpec createBorder(String displayName, String assetName, String fileName)
	{
		BorderSpec border = new BorderRes();
		border.setContext(ctx);
		border.setName(displayName);
		border.setType(ResourceType.ASSERT);
		border.setAssetName(assetName);
		border.setKind(ResourceType.ASSERT);
		border.setFileName(fileName);
		border.setStyle(BorderStyle.IMAGE);
		return border;
	}

	/**
	 * For an eight-piece border, each edge and corner image is set separately, and unlike the
	 * single-image factory, kind and style are left unset.
	 */
	private BorderSpec createBorder(String displayName, String assetName, String left, String right, String top, String bottom, String leftTop, String leftBottom, String rightTop, String rightBottom)
	{
		BorderSpec border = new BorderRes();
		border.setContext(ctx);
		border.setName(displayName);
		border.setType(ResourceType.ASSERT);
		border.setAssetName(assetName);
		border.setLeftImage(left);
		border.setRightImage(right);
		border.setTopImage(top);
		border.setBottomImage(bottom);
		border.setTopLeftImage(leftTop);
		border.setBottomLeftImage(leftBottom);
		border.setTopRightImage(rightTop);
		border.setBottomRightImage(rightBottom);
		return border;
	}

	private void loadBorders()
	{
		// With every piece null, this entry carries only an icon path.
		BorderSpec border0 = createBorder("ori", "border/border00/icon.png", null, null, null, null, null, null, null, null);

		items.add(border0);

		BorderSpec border = createBorder("img_border_bd_s28", "border/scale/s28/icon.png", "border/scale/s28/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s29", "border/scale/s29/icon.png", "border/scale/s29/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s30", "border/scale/s30/icon.png", "border/scale/s30/image.png");

		items.add(border);

		border = createBorder("img_border_bd_05", "border/scale/5/icon.png", "border/scale/5/image.png");

		items.add(border);

		border = createBorder("img_border_bd_02", "border/scale/2/icon.png", "border/scale/2/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s20", "border/scale/s20/icon.png", "border/scale/s20/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s26", "border/scale/s26/icon.png", "border/scale/s26/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s27", "border/scale/s27/icon.png", "border/scale/s27/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s22", "border/scale/s22/icon.png", "border/scale/s22/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s21", "border/scale/s21/icon.png", "border/scale/s21/image.png");

		items.add(border);

		border = createBorder("img_border_bd_24", "border/scale/24/icon_transparent.png", "border/scale/24/b.png");

		items.add(border);

		border = createBorder("img_border_bd_03", "border/scale/3/icon.png", "border/scale/3/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s12", "border/scale/s12/icon.png", "border/scale/s12/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s19", "border/scale/s19/icon.png", "border/scale/s19/image.png");


		items.add(border);

		border = createBorder("img_border_bd_s23", "border/scale/s23/icon.png", "border/scale/s23/image.png");


		items.add(border);

		border = createBorder("img_border_bd_s24", "border/scale/s24/icon.png", "border/scale/s24/image.png");

		items.add(border);

		border = createBorder("img_border_bd_s25", "border/scale/s25/icon.png", "border/scale/s25/image.png");

		items.add(border);

		BorderSpec border2 = createBorder("border02", "border/border02/icon.png", "border/border02/l.png", "border/border02/r.png", "border/border02/t.png", "border/border02/b.png", "border/border02/l-t.png",
				"border/border02/l-b.png", "border/border02/r-t.png", "border/border02/r-b.png");

		items.add(border2);

		border = createBorder("border03", "border/border03/icon.png", "border/border03/l.png", "border/border03/r.png", "border/border03/t.png", "border/border03/b.png", "border/border03/l-t.png",
				"border/border03/l-b.png", "border/border03/r-t.png", "border/border03/r-b.png");

		items.add(border);

		// Adds online_border00 to online_border07 with icons border0_0.png to border7_0.png; kind
		// ONLINE makes decodeBitmap read the image from the files directory instead of assets.
		for (int i = 0; i < 8; i++)
		{
			String name = "online_border0" + i;
			String assertFile = "border/scale/online/border" + i + "_0.png";

			BorderSpec borderRes11 = new BorderRes();
			borderRes11.setContext(ctx);
			borderRes11.setName(name);
			borderRes11.setAssetName(assertFile);
			borderRes11.setType(ResourceType.ASSERT);
			borderRes11.setKind(ResourceType.ONLINE);
			borderRes11.setStyle(BorderStyle.IMAGE);

			items.add(borderRes11);
		}
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * List.get throws for an index outside 0 to getCount()-1.
	 */
	@Override
	public final BaseResource getRes(int index)
	{
		return (BaseResource) items.get(index);
	}

}
