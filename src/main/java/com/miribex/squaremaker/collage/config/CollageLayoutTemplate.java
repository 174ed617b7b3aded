/*
 * Builds a fixed, ordered catalogue of thirty collage layouts and serves them by position through
 * the ResProvider methods. Both constructors measure a 10 dp gap with ScreenInfoUtil and pass it
 * to buildLayouts, which empties the shared configs list and appends the layouts from one piece up
 * to nine pieces. The two-, four- and five-piece groups are appended by helper methods that write
 * into the same list, so the order of those calls fixes each layout's position. Every piece is a
 * four-corner CurvePoint polygon whose corners lie between 0 and 3060 on each axis, wrapped in a
 * CurveBuilder, and createConfig turns each piece list into a CollageConfig that points at a
 * preview image asset. getConfig, getRes and getCount only read the list once it has been filled.
 */
package com.miribex.squaremaker.collage.config;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.collagelib.curve.CurveBuilder;
import org.cyvirix.lib.collagelib.curve.CurvePoint;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.DisplayMode;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

/**
 * Implements ResProvider as a read-only list of CollageConfig entries. The list is filled
 * completely during construction, and none of the shown methods add to it or remove from it
 * afterwards.
 */
public final class CollageLayoutTemplate implements ResProvider {
    /**
     * Holds the CollageConfig objects in append order. Positions run from 0 for g1_1 to 29 for
     * g9_10, and buildLayouts and its three helpers are the only code that adds to this list.
     */
    private List configs = new ArrayList();
    /**
     * Stays 0 unless the four-argument constructor is called with mode 1. In that case it holds
     * the caller's width, or 300 when either dimension was 0.
     */
    private int width = 0;
    /**
     * Follows the same rule as width: it stays 0 outside mode 1 and falls back to 400 when either
     * dimension given to that constructor is 0.
     */
    private int height = 0;
    /**
     * Keeps the Context from whichever constructor ran; in the shown code it is read only inside
     * the constructors, for the dp-to-pixel calls.
     */
    private Context context;

    /**
     * Builds the full layout list with a 10 dp gap and does not set width or height. The result
     * matches the four-argument constructor called with any mode other than 1.
     */
    public CollageLayoutTemplate(Context context) {
        this.context = context;
        // The pixel value for 0 dp, passed as position2 into buildLayouts and from there into
        // every config built with the position2 argument.
        int basePosition = ScreenInfoUtil.dip2px(context, 0.0F);
        // A single 10 dp measurement is converted once and reused, so spacing and corner values
        // match across all layouts on a given screen density.
        int spacingPx = ScreenInfoUtil.dip2px(context, 10.0F);
        // buildLayouts takes (spacing, radius, position2), so spacingPx fills both of the first
        // two slots and basePosition fills the third.
        this.buildLayouts(spacingPx, spacingPx, basePosition);
    }

    /**
     * Same build as the one-argument constructor, but it can also record a target size. mode,
     * width and height only affect the width and height fields and never change the layouts that
     * are built.
     */
    public CollageLayoutTemplate(Context context, int mode, int width, int height) {
        this.context = context;
        int basePosition = ScreenInfoUtil.dip2px(context, 0.0F);
        int spacingPx = ScreenInfoUtil.dip2px(context, 10.0F);
        // Any mode other than 1 skips the size assignment, so width and height keep their initial
        // value of 0.
        if(mode == 1) {
            // If either dimension is 0, both are replaced. For example, width 500 with height 0
            // becomes 300 by 400, so a half-given size is never kept.
            if(width == 0 || height == 0) {
                width = 300;
                height = 400;
            }

            this.width = width;
            this.height = height;
        }

        // Runs with the same arguments as the one-argument constructor, so the configs list is
        // identical for every mode and size passed in.
        this.buildLayouts(spacingPx, spacingPx, basePosition);
    }

    /**
     * Appends the four five-piece layouts g5_14, g5_1, g5_2 and g5_10 to configs and returns 18.
     * buildLayouts uses that return value as the count for the next layout, g6_1.
     */
    private int buildFivePieceLayouts(int spacing, int radius, int position2, int startIndex) {
        ArrayList shapes = new ArrayList();
        ArrayList points = new ArrayList();
        // g5_14 splits the canvas into three 1020-high rows (3060 / 3). The top and bottom rows
        // are each cut into two 1530-wide halves, and the middle row stays one full-width band,
        // added in reading order.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(0, 1020));
        // Every CurveBuilder in this group gets the literal 10 as its second argument, followed by
        // radius and then spacing.
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(1530, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(0, 2040));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        // Registers g5_14 with count 15. That continues from the four-piece group, whose last
        // layout uses 14.
        this.configs.add(createConfig("g5_14", DisplayMode.TITLE, "template/g5_14.png", shapes, position2, 15, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g5_1 is a full-width 3060 by 1020 band on top, followed by four 1530 by 1020 tiles
        // arranged two by two across the lower two rows.
        points.add(createPoint(0, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(0, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(0, 2040));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(1530, 2040));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        // g5_1 is registered with count 16, one above g5_14.
        this.configs.add(createConfig("g5_1", DisplayMode.TITLE, "template/g5_1.png", shapes, position2, 16, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g5_2 uses a 1224-wide left column, which is two fifths of 3060. That column is split at
        // y 1530 into two 1224 by 1530 pieces. The pieces appended after them fill the 1836-wide
        // remainder.
        points.add(createPoint(0, 0));
        points.add(createPoint(1224, 0));
        points.add(createPoint(1224, 1530));
        points.add(createPoint(0, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1224, 1530));
        points.add(createPoint(1224, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        // The right side of g5_2 is three stacked 1836 by 1020 bands, added from the top one down.
        points.add(createPoint(1224, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(1224, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1224, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(1224, 2040));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1224, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1224, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        // g5_2 is registered with count 17.
        this.configs.add(createConfig("g5_2", DisplayMode.TITLE, "template/g5_2.png", shapes, position2, 17, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g5_10 is a full-height 1020-wide left column. The middle and right columns, each 1020
        // wide, are cut at y 1530 into two pieces each, top piece first.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(1020, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1020, 1530));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(2040, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(2040, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        // g5_10 is registered with the literal count 17, the same value passed for g5_2.
        this.configs.add(createConfig("g5_10", DisplayMode.TITLE, "template/g5_10.png", shapes, position2, 17, radius));
        // The caller takes 18 as the starting count for the six-piece layouts, so this value has
        // to be changed if layouts are added to or removed from this group.
        return 18;
    }

    /**
     * Assembles one CollageConfig. The value passed as columns is also written as the radius and
     * the spacing, and every caller passes its radius argument there. For example, if spacingPx
     * were 30, each non-default layout would get radius 30, spacing 30 and columns 30. The type
     * and kind are always ResourceType.ASSERT, and the display mode comes from cate.
     */
    private static CollageConfig createConfig(String name, DisplayMode cate, String template, List items, int position2, int count, int columns) {
        CollageConfig config = new CollageConfig();
        config.setName(name);
        config.setAssetName(template);
        config.setType(ResourceType.ASSERT);
        config.setRadius(columns);
        config.setSpacing(columns);
        // The config keeps a reference to the caller's list. That is why every call site creates a
        // new ArrayList for shapes after each createConfig call: without it, pieces for the next
        // layout would be added to this one.
        config.items = items;
        config.position2 = position2;
        config.count = count;
        config.columns = columns;
        // The title is set to the asset path, not to the short name, so both fields hold values
        // like "template/g5_1.png".
        config.setTitle(template);
        config.setKind(ResourceType.ASSERT);
        config.setMode(cate);
        return config;
    }

    // Coordinates are given on the 3060 x 3060 template canvas.
    private static CurvePoint createPoint(int x, int y) {
        CurvePoint point = new CurvePoint();
        // Each coordinate is scaled by 1.0 and rounded by adding 0.5 before truncating to int. For
        // the non-negative whole numbers used here the value does not change: 1530 becomes 1530.5
        // and then 1530. Points therefore stay in canvas units.
        point.setPosition(new Point((int) ((float) x * 1.0F + 0.5F), (int) ((float) y * 1.0F + 0.5F)));
        return point;
    }

    /**
     * Rebuilds the whole catalogue in its fixed order: the one-piece layout, then the two-piece
     * helper, the three-piece layouts written inline, the four-piece and five-piece helpers, and
     * finally the six- to nine-piece layouts written inline. Changing this order shifts the
     * position every later layout is found at through getConfig.
     */
    private void buildLayouts(int spacing, int radius, int position2) {
        // Empties the list first, so a second call replaces the catalogue rather than adding
        // another thirty entries after the first thirty.
        this.configs.clear();
        ArrayList shapes = new ArrayList();
        CurveBuilder shape = new CurveBuilder();
        shapes = new ArrayList();
        ArrayList points = new ArrayList();
        // g1_1 is one square inset 30 units from every edge, with corners at 30 and 3030, so it is
        // 3000 by 3000.
        points.add(createPoint(30, 30));
        points.add(createPoint(3030, 30));
        points.add(createPoint(3030, 3030));
        points.add(createPoint(30, 3030));
        // This single piece is built with the fixed values 10, 30 and 30 rather than the radius
        // and spacing passed in, so its shape does not depend on screen density.
        shape = new CurveBuilder(points, 10, 30, 30);
        shapes.add(shape);
        // g1_1 gets the literal 10 as position2 and count 0, while every other layout gets the
        // position2 passed in.
        this.configs.add(createConfig("g1_1", DisplayMode.TITLE, "template/g1_1.png", shapes, 10, 0, radius));
        // Appends g2_2, g2_n_x, g2_n_6, g2_x_4 and g2_x_6 at positions 1 to 5. The helper's return
        // value is not read here, because the three-piece counts below start at the literal 6.
        buildTwoPieceLayouts(spacing, radius, position2);
        shapes = new ArrayList();
        points = new ArrayList();
        // g3_2 is three full-height columns, each 1020 wide, added from left to right.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        // g3_2 uses count 6, the value that follows the two-piece group's last count of 5.
        this.configs.add(createConfig("g3_2", DisplayMode.TITLE, "template/g3_2.png", shapes, position2, 6, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g3X_12 is three 770-wide frames stepped downward from left to right. Their tops sit at
        // 260, 610 and 970. The first two are 1840 high and the last is 1740 high, with 190-unit
        // gaps between columns.
        points.add(createPoint(190, 260));
        points.add(createPoint(960, 260));
        points.add(createPoint(960, 2100));
        points.add(createPoint(190, 2100));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1150, 610));
        points.add(createPoint(1920, 610));
        points.add(createPoint(1920, 2450));
        points.add(createPoint(1150, 2450));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2110, 970));
        points.add(createPoint(2880, 970));
        points.add(createPoint(2880, 2710));
        points.add(createPoint(2110, 2710));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        // Unlike the grid layouts, the preview asset name here follows a different naming pattern
        // from the config name. This pairing is kept as written.
        this.configs.add(createConfig("g3X_12", DisplayMode.TITLE, "template/Artboard3_12.png", shapes, position2, 7, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g3X_10 has two 1120-unit squares stacked on the left, at y 270 to 1390 and 1660 to 2780.
        // The tall right piece is 1120 wide and runs from y 270 down to 2810.
        points.add(createPoint(270, 270));
        points.add(createPoint(1390, 270));
        points.add(createPoint(1390, 1390));
        points.add(createPoint(270, 1390));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(270, 1660));
        points.add(createPoint(1390, 1660));
        points.add(createPoint(1390, 2780));
        points.add(createPoint(270, 2780));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1660, 270));
        points.add(createPoint(2780, 270));
        points.add(createPoint(2780, 2810));
        points.add(createPoint(1660, 2810));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g3X_10", DisplayMode.TITLE, "template/Artboard3_10.png", shapes, position2, 8, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g3X_4 places three pieces along a diagonal from top-left to bottom-right. The first is
        // 860 by 840, and the next two are 860 by 860, starting at (1100, 1100) and (1950, 2080).
        points.add(createPoint(240, 120));
        points.add(createPoint(1100, 120));
        points.add(createPoint(1100, 960));
        points.add(createPoint(240, 960));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1100, 1100));
        points.add(createPoint(1960, 1100));
        points.add(createPoint(1960, 1960));
        points.add(createPoint(1100, 1960));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1950, 2080));
        points.add(createPoint(2810, 2080));
        points.add(createPoint(2810, 2940));
        points.add(createPoint(1950, 2940));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g3X_4", DisplayMode.TITLE, "template/Artboard3_4.png", shapes, position2, 9, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g3_7 is a full-width top half, 3060 by 1530, above two 1530-unit squares side by side.
        points.add(createPoint(0, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(0, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1530, 1530));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g3_7", DisplayMode.TITLE, "template/g3_7.png", shapes, position2, 10, radius));
        // Appends g4_1, g4_2, g4_4 and g4_11 with the literal counts 11 to 14. Its returned 15 is
        // ignored, because the five-piece call passes 15 directly.
        buildFourPieceLayouts(spacing, radius, position2);
        // index starts at 18, the five-piece helper's return value. It is then incremented after
        // each of the eleven layouts that follow, ending at 28 for g9_10.
        int index = buildFivePieceLayouts(spacing, radius, position2, 15);
        shapes = new ArrayList();
        points = new ArrayList();
        // g6_1 is a grid of three columns, each 1020 wide, and two rows, each 1530 high. Pieces
        // are added column by column: left top, left bottom, then the middle pair, then the right
        // pair.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1530));
        points.add(createPoint(0, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1020, 1530));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(1020, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 1530));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(2040, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        // g6_1 takes count 18. The increment that follows gives g6_2 count 19, and so on.
        this.configs.add(createConfig("g6_1", DisplayMode.TITLE, "template/g6_1.png", shapes, position2, index, radius));
        // Every later layout in this method needs this increment after its createConfig call.
        // Without it, consecutive layouts would share a count.
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g6_2 is the transpose of g6_1: two 1530-wide columns and three 1020-high rows, added row
        // by row from the top left.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(1530, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(1530, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g6_2", DisplayMode.TITLE, "template/g6_2.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g6_6 has two 1530 by 1020 halves on top, three 1020-unit squares in the middle row, and
        // a single 3060 by 1020 band across the bottom.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(1530, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 1020));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(1020, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(2040, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g6_6", DisplayMode.TITLE, "template/g6_6.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g6_3 has a large 2040-unit square in the top left, two 1020-unit squares stacked to its
        // right, and a bottom row of three 1020-unit squares.
        points.add(createPoint(0, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(2040, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 2040));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g6_3", DisplayMode.TITLE, "template/g6_3.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g7_2 has a row of three 1020-unit squares, a full-width 3060 by 1020 band, and another
        // row of three squares, added top to bottom.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(1020, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 2040));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g7_2", DisplayMode.TITLE, "template/g7_2.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g7_6 mirrors its outer rows. The top row is a 1020 square followed by a 2040-wide piece.
        // The middle row is three squares. The bottom row is a 2040-wide piece followed by a 1020
        // square.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(1020, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 1020));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(1020, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(2040, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g7_6", DisplayMode.TITLE, "template/g7_6.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g8_13 has three 1020-unit squares down the left column, two 1020 by 1530 pieces in the
        // middle column, and three squares down the right column, added column by column.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(1020, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 1530));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(2040, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g8_13", DisplayMode.TITLE, "template/g8_13.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g8_2 divides each 1530-wide half into four rows 765 high (3060 / 4). All of the left
        // column is added top to bottom before the right column.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 765));
        points.add(createPoint(0, 765));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 765));
        points.add(createPoint(1530, 765));
        points.add(createPoint(1530, 1530));
        points.add(createPoint(0, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1530, 1530));
        points.add(createPoint(1530, 2295));
        points.add(createPoint(0, 2295));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2295));
        points.add(createPoint(1530, 2295));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 765));
        points.add(createPoint(1530, 765));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 765));
        points.add(createPoint(3060, 765));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(1530, 1530));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 2295));
        points.add(createPoint(1530, 2295));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 2295));
        points.add(createPoint(3060, 2295));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g8_2", DisplayMode.TITLE, "template/g8_2.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g8_12 has three 1020-unit squares on top, two 1530 by 1020 halves in the middle row, and
        // three squares at the bottom.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(1020, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1530, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(1530, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 2040));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g8_12", DisplayMode.TITLE, "template/g8_12.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g9_1 is a regular three-by-three grid of 1020-unit squares, added row by row from the
        // top left.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(1020, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(0, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 1020));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(1020, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(2040, 2040));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1020, 2040));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(1020, 2040));
        points.add(createPoint(2040, 2040));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2040, 2040));
        points.add(createPoint(3060, 2040));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        this.configs.add(createConfig("g9_1", DisplayMode.TITLE, "template/g9_1.png", shapes, position2, index, radius));
        index++;
        shapes = new ArrayList();
        points = new ArrayList();
        // g9_10 uses a 765-wide border around a 1530-unit centre square, since 765 + 1530 + 765 =
        // 3060. The corners are 765 squares, the edge pieces are 1530 long, and pieces are added
        // row by row.
        points.add(createPoint(0, 0));
        points.add(createPoint(765, 0));
        points.add(createPoint(765, 765));
        points.add(createPoint(0, 765));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(765, 0));
        points.add(createPoint(2295, 0));
        points.add(createPoint(2295, 765));
        points.add(createPoint(765, 765));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2295, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 765));
        points.add(createPoint(2295, 765));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 765));
        points.add(createPoint(765, 765));
        points.add(createPoint(765, 2295));
        points.add(createPoint(0, 2295));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(765, 765));
        points.add(createPoint(2295, 765));
        points.add(createPoint(2295, 2295));
        points.add(createPoint(765, 2295));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2295, 765));
        points.add(createPoint(3060, 765));
        points.add(createPoint(3060, 2295));
        points.add(createPoint(2295, 2295));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(0, 2295));
        points.add(createPoint(765, 2295));
        points.add(createPoint(765, 3060));
        points.add(createPoint(0, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(765, 2295));
        points.add(createPoint(2295, 2295));
        points.add(createPoint(2295, 3060));
        points.add(createPoint(765, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        points = new ArrayList();
        points.add(createPoint(2295, 2295));
        points.add(createPoint(3060, 2295));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2295, 3060));
        shape = new CurveBuilder(points, 10, radius, spacing);
        shapes.add(shape);
        // g9_10 is the last append and takes count 28, which leaves the list with thirty entries
        // in total.
        this.configs.add(createConfig("g9_10", DisplayMode.TITLE, "template/g9_10.png", shapes, position2, index, radius));
    }

    /**
     * Appends the four four-piece layouts with hard-coded counts 11 to 14 and returns 15. Pieces
     * use the same (points, 10, radius, spacing) pattern as the five-piece group.
     */
    private int buildFourPieceLayouts(int spacing, int radius, int position2) {
        ArrayList shapes = new ArrayList();
        ArrayList points = new ArrayList();
        // g4_1 is four 1530-unit quarters, added column by column: top left, bottom left, top
        // right, bottom right.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 1530));
        points.add(createPoint(0, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1530, 1530));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(1530, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        this.configs.add(createConfig("g4_1", DisplayMode.TITLE, "template/g4_1.png", shapes, position2, 11, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g4_2 has a left 1530-wide column cut into three 1020-high pieces, then one full-height
        // 1530 by 3060 piece on the right.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(0, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(1530, 1020));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(0, 2040));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 2040));
        points.add(createPoint(1530, 2040));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        this.configs.add(createConfig("g4_2", DisplayMode.TITLE, "template/g4_2.png", shapes, position2, 12, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g4_4 has a full-width top half above three 1020 by 1530 columns.
        points.add(createPoint(0, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(0, 1530));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1530));
        points.add(createPoint(1020, 1530));
        points.add(createPoint(1020, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1020, 1530));
        points.add(createPoint(2040, 1530));
        points.add(createPoint(2040, 3060));
        points.add(createPoint(1020, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(2040, 1530));
        points.add(createPoint(3060, 1530));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(2040, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        this.configs.add(createConfig("g4_4", DisplayMode.TITLE, "template/g4_4.png", shapes, position2, 13, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g4_11 has three 1020-unit squares across the top and one 3060 by 2040 piece filling the
        // rest below.
        points.add(createPoint(0, 0));
        points.add(createPoint(1020, 0));
        points.add(createPoint(1020, 1020));
        points.add(createPoint(0, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1020, 0));
        points.add(createPoint(2040, 0));
        points.add(createPoint(2040, 1020));
        points.add(createPoint(1020, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(2040, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(2040, 1020));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(0, 1020));
        points.add(createPoint(3060, 1020));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, 10, radius, spacing));
        this.configs.add(createConfig("g4_11", DisplayMode.TITLE, "template/g4_11.png", shapes, position2, 14, radius));
        // The caller does not read this value and instead passes 15 directly to the five-piece
        // helper, so both numbers have to be kept in step.
        return 15;
    }

    /**
     * Appends the five two-piece layouts with counts 1 to 5 and returns 6. The second CurveBuilder
     * argument here is position2, whereas the other multi-piece builders pass the literal 10.
     */
    private int buildTwoPieceLayouts(int spacing, int radius, int position2) {
        ArrayList shapes = new ArrayList();
        ArrayList points = new ArrayList();
        // g2_2 is two full-height halves, each 1530 by 3060, added left then right.
        points.add(createPoint(0, 0));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 3060));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 0));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 3060));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        this.configs.add(createConfig("g2_2", DisplayMode.TITLE, "template/g2_2.png", shapes, position2, 1, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g2_n_x has two 1970 by 1230 frames. The second is shifted 590 units right and sits 200
        // units below the first, so they overlap horizontally but not vertically.
        points.add(createPoint(240, 200));
        points.add(createPoint(2210, 200));
        points.add(createPoint(2210, 1430));
        points.add(createPoint(240, 1430));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(830, 1630));
        points.add(createPoint(2800, 1630));
        points.add(createPoint(2800, 2860));
        points.add(createPoint(830, 2860));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        this.configs.add(createConfig("g2_n_x", DisplayMode.TITLE, "template/Artboard2_1.png", shapes, position2, 2, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g2_n_6 is the only two-piece layout with slanted edges. The shared vertical edge at x
        // 1530 runs from y 0 to 2478, while the outer edges run from y 682 to 3060, which gives
        // two mirrored quadrilaterals.
        points.add(createPoint(0, 682));
        points.add(createPoint(1530, 0));
        points.add(createPoint(1530, 2478));
        points.add(createPoint(0, 3060));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        points = new ArrayList();
        // The right piece lists its corners in the same order as the left piece (top-left,
        // top-right, bottom-right, bottom-left), with the 682 and 2478 offsets swapped to mirror
        // the slant.
        points.add(createPoint(1530, 0));
        points.add(createPoint(3060, 682));
        points.add(createPoint(3060, 3060));
        points.add(createPoint(1530, 2478));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        this.configs.add(createConfig("g2_n_6", DisplayMode.TITLE, "template/g2_n_6.png", shapes, position2, 3, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g2_x_4 has two 1250 by 1980 frames with a 210-unit gap between them. The right one is
        // set 730 units lower, from y 940 to 2920.
        points.add(createPoint(180, 210));
        points.add(createPoint(1430, 210));
        points.add(createPoint(1430, 2190));
        points.add(createPoint(180, 2190));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1640, 940));
        points.add(createPoint(2890, 940));
        points.add(createPoint(2890, 2920));
        points.add(createPoint(1640, 2920));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        this.configs.add(createConfig("g2_x_4", DisplayMode.TITLE, "template/Artboard2_4.png", shapes, position2, 4, radius));
        shapes = new ArrayList();
        points = new ArrayList();
        // g2_x_6 has two side-by-side frames from y 290 to 2810. The left is 1220 wide and the
        // right 1200 wide, with a 200-unit gap between them.
        points.add(createPoint(220, 290));
        points.add(createPoint(1440, 290));
        points.add(createPoint(1440, 2810));
        points.add(createPoint(220, 2810));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        points = new ArrayList();
        points.add(createPoint(1640, 290));
        points.add(createPoint(2840, 290));
        points.add(createPoint(2840, 2810));
        points.add(createPoint(1640, 2810));
        shapes.add(new CurveBuilder(points, position2, radius, spacing));
        this.configs.add(createConfig("g2_x_6", DisplayMode.TITLE, "template/Artboard2_6.png", shapes, position2, 5, radius));
        // The caller ignores this value, and the three-piece layouts start at the literal count 6.
        return 6;
    }

    /**
     * Returns the config at the given list position, or null when the list is empty. Because the
     * constructors always fill the list, any position from 0 to 29 returns a config, and a
     * position outside that range makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public final CollageConfig getConfig(int position) {
        return this.configs != null && this.configs.size() > 0 ? (CollageConfig)this.configs.get(position) : null;
    }

    @Override
    public final int getCount() {
        // Reports the list size, which is 30 once either constructor has finished, because
        // buildLayouts clears the list before appending.
        return this.configs.size();
    }

    @Override
    public final BaseResource getRes(int position) {
        // Delegates to getConfig, so it has the same null and out-of-range behaviour. A
        // CollageConfig is returned where a BaseResource is expected.
        return this.getConfig(position);
    }
}
