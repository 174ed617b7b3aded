package com.miribex.squaremaker.Border.res;

import java.util.ArrayList;
import java.util.List;

import com.miribex.squaremaker.Border.BorderType;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

/**
 * Fixed list of seven asset borders, one for each BorderType, in enum order. The list positions
 * are the positions shown in FrameBorderLayer.
 */
public final class BorderProvider
  implements ResProvider
{
  List borders = new ArrayList();

  /**
   * Argument order is name, thumbnail, asset path, file name, kind, blend mode and border type.
   * The type is always set to ASSERT whatever the kind is.
   */
  private static BorderResource createBorder(String paramString1, String paramString2, String paramString3, String paramString4, ResourceType paramResourceType, BlendMode paramBlendMode, BorderType paramBorderType)
  {
    BorderResource localBorderResource = new BorderResource();
    localBorderResource.setName(paramString1);
    localBorderResource.setAssetName(paramString3);
    localBorderResource.setType(ResourceType.ASSERT);
    // The alpha is set to 220, the padding is cleared and the shadow alpha stays at 255, so these
    // fields lose their defaults of 255, 20 and 255.
    localBorderResource.setDefaultAlpha();
    localBorderResource.clearPadding();
    localBorderResource.resetShadowAlpha();
    localBorderResource.setFileName(paramString4);
    localBorderResource.setKind(paramResourceType);
    localBorderResource.setBlendMode(paramBlendMode);
    localBorderResource.setThumbPath(paramString2);
    localBorderResource.setBorderType(paramBorderType);
    return localBorderResource;
  }

  public BorderProvider()
  {
    // The kind is ASSERT, so selecting this border never triggers a download in FrameBorderLayer.
    this.borders.add(createBorder("frame_01", "sky", "frame/frame_01.png", "frame/frame_01.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.ONE_SINGLE));
    this.borders.add(createBorder("frame_02", "sky", "frame/frame_02.png", "frame/frame_02.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.TWO_HORIZONTAL));
    this.borders.add(createBorder("frame_03", "sky", "frame/frame_03.png", "frame/frame_03.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.TWO_VERTICAL));
    this.borders.add(createBorder("frame_04", "sky", "frame/frame_04.png", "frame/frame_04.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.THREE_HORIZONTAL));
    this.borders.add(createBorder("frame_05", "sky", "frame/frame_05.png", "frame/frame_05.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.THREE_VERTICAL));
    this.borders.add(createBorder("frame_06", "sky", "frame/frame_06.png", "frame/frame_06.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.FOUR_SQUARE));
    this.borders.add(createBorder("frame_07", "sky", "frame/frame_07.png", "frame/frame_07.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.NINE_SQUARE));
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside 0 to 6.
   */
  public final BorderResource getBorder(int paramInt)
  {
    return (BorderResource)this.borders.get(paramInt);
  }

  @Override
  public final int getCount()
  {
    return this.borders.size();
  }

  @Override
  public final BaseResource getRes(int paramInt)
  {
    return getBorder(paramInt);
  }
}
