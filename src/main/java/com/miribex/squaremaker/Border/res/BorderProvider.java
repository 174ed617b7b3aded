/*
 * Holds the fixed list of built-in borders and serves them by position. FrameBorderLayer uses the
 * same positions for the list it shows and for the taps it resolves. The constructor builds seven
 * borders, one for each BorderType in enum order, each using ASSERT as both type and kind and
 * MULTIPLY blending. getRes gives the same objects as getBorder, typed for the ResProvider
 * interface.
 */
package com.miribex.squaremaker.Border.res;

import java.util.ArrayList;
import java.util.List;

import com.miribex.squaremaker.Border.BorderType;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class BorderProvider
  implements ResProvider
{
  /**
   * Only BorderResource objects are added, which is what lets getBorder cast without a check.
   */
  List borders = new ArrayList();

  /**
   * Every border gets the same display settings: alpha 220, padding 0 and shadow alpha 255, in
   * place of BorderResource's starting values of 255, 20 and 255.
   */
  private static BorderResource createBorder(String name, String thumbPath, String assetName, String fileName, ResourceType kind, BlendMode blendMode, BorderType borderType)
  {
    BorderResource border = new BorderResource();
    border.setName(name);
    border.setAssetName(assetName);
    // The type is ASSERT whatever the kind argument says; the kind is stored separately below.
    border.setType(ResourceType.ASSERT);
    border.setDefaultAlpha();
    border.clearPadding();
    border.resetShadowAlpha();
    border.setFileName(fileName);
    border.setKind(kind);
    border.setBlendMode(blendMode);
    border.setThumbPath(thumbPath);
    border.setBorderType(borderType);
    return border;
  }

  public BorderProvider()
  {
    // Position i holds frame_0(i+1). For example, position 5 is frame_06, a FOUR_SQUARE border.
    this.borders.add(createBorder("frame_01", "sky", "frame/frame_01.png", "frame/frame_01.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.ONE_SINGLE));
    this.borders.add(createBorder("frame_02", "sky", "frame/frame_02.png", "frame/frame_02.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.TWO_HORIZONTAL));
    this.borders.add(createBorder("frame_03", "sky", "frame/frame_03.png", "frame/frame_03.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.TWO_VERTICAL));
    this.borders.add(createBorder("frame_04", "sky", "frame/frame_04.png", "frame/frame_04.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.THREE_HORIZONTAL));
    this.borders.add(createBorder("frame_05", "sky", "frame/frame_05.png", "frame/frame_05.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.THREE_VERTICAL));
    this.borders.add(createBorder("frame_06", "sky", "frame/frame_06.png", "frame/frame_06.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.FOUR_SQUARE));
    this.borders.add(createBorder("frame_07", "sky", "frame/frame_07.png", "frame/frame_07.png", ResourceType.ASSERT, BlendMode.MULTIPLY, BorderType.NINE_SQUARE));
  }

  public final BorderResource getBorder(int position)
  {
    // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
    return (BorderResource)this.borders.get(position);
  }

  @Override
  public final int getCount()
  {
    return this.borders.size();
  }

  @Override
  public final BaseResource getRes(int position)
  {
    return getBorder(position);
  }
}
