/*
 * Draws an ordered list of sticker renderables onto a Canvas, in this order: an optional
 * background, the stickers, the transform panel and an optional foreground drawable. On
 * ACTION_DOWN, a touch first checks the panel's transform and edit buttons, then hit-tests the
 * stickers from topmost down to select one or clear the selection. Every event then goes to a
 * GestureDetector and to the panel. The GestureDetector is built once in setTransPanel, and a
 * single tap on a sticker moves it to the end of the list so it draws on top. The panel's current
 * sprite is the selection that most edit, clone and remove operations act on, and nothing is drawn
 * until onShow sets the visible flag.
 */
package org.cyvirix.lib.sticker.drawonview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.core.StickerRenderable;
import org.cyvirix.lib.sticker.util.ImageBackground;
import org.cyvirix.lib.sticker.util.ImageTransformPanel;
import org.cyvirix.lib.sticker.util.StickerStateCallback;
import org.cyvirix.lib.sticker.view.StickersRenderer;

/**
 * Android使用View来包装实现
 */
public class ViewStickersRenderer extends StickersRenderer
{
    /** 存放sprite 的的list */
    private List               mSprites;


    /** 编辑的sticker */
    StickerRenderable          mCurRenderable;

    /** 是否显示全部sticker */
    private boolean            mVisible;

    /** 手势监听 */
    private GestureDetector    mGesture;

    /** 编辑frame */
    private ImageTransformPanel     mTransPanel;


    /**
     * Background drawn beneath all stickers; its view size and actual size drive sizeChanged and
     * the scale used by createFrameBitmap.
     */
    private ImageBackground    mBg;
    /** 前景图片 */
    private BitmapDrawable    foreGroundDrawable;


    /**
     * The list starts empty, and its order is the draw order: index 0 is drawn first and the last
     * entry is topmost.
     */
    public ViewStickersRenderer()
    {
        super();
        mSprites = new LinkedList<StickerRenderable>();
    }

    /**
     * 背景操作
     * @param bg
     */
    public void setBackground(ImageBackground bg) {
        mBg = bg;
    }

    /**
     * 画背景和stickers
     * @param c
     */
    public void drawFrame(Canvas c) {
        // mVisible is false until onShow, so a hidden renderer draws nothing, and
        // createFrameBitmap then returns a blank bitmap.
        if (!mVisible) {
            return;
        }

        // draw background
        if (mBg != null){
            mBg.draw(c);
        }
        // draw stickers
        if (mSprites != null){
            // Drawing from first to last lets later stickers cover earlier ones; the hit-test
            // methods walk in the opposite order to match.
            for (int i = 0, count = mSprites.size(); i < count; i++) {
                StickerRenderable s = (StickerRenderable)mSprites.get(i);
                s.draw(c);
            }
        }
        // draw sticker editor
        if (mTransPanel != null) mTransPanel.draw(c);
        //draw front
        if(foreGroundDrawable != null)
            foreGroundDrawable.draw(c);
    }

    /**
     * May stay null; every call on it in this class is guarded by a null check.
     */
    StickerStateCallback mCallback;
    public void setCallback(StickerStateCallback l) {
        this.mCallback = l;
    }

    /**
     * touch事件触发
     * @param event
     * @return
     */
    public boolean onTouchEvent(MotionEvent event) {
        // check touch on transform editor

        if (event.getAction() == MotionEvent.ACTION_DOWN){

            // The panel's buttons are checked before any sticker hit-test, so pressing a handle
            // that overlaps another sticker keeps the current selection. mTransPanel must already
            // be set by setTransPanel.
            if(mTransPanel.isTransformButtonClicked((int)event.getX(), (int)event.getY())){
                return mTransPanel.onTouchEvent(event);

            }else if(mTransPanel.isEditButtonClicked((int)event.getX(), (int)event.getY())){
                if (mCallback != null) mCallback.editButtonClicked();
                return mTransPanel.onTouchEvent(event);

            } else {
                // A hit updates both mCurRenderable and the panel and shows the panel. A miss
                // clears both and reports noStickerSelected.
                StickerRenderable hitSprite = hitTest(event.getX(), event.getY());
                if (hitSprite != null) {
                    mTransPanel.isVisible = true;
                    mCurRenderable = hitSprite;
                    mTransPanel.setStickerRenderable(hitSprite);
                } else {
                    // cancel the selection
                    mTransPanel.setStickerRenderable(null);
                    mCurRenderable = null;
                    if (mCallback != null) mCallback.noStickerSelected();

                }

            }
        }

        // The detector needs every event of the gesture, not only the down, to recognise taps. Its
        // onDown also hit-tests, so a down on empty space reports noStickerSelected from both
        // paths.
        if(mGesture != null)
            mGesture.onTouchEvent(event);
        return mTransPanel.onTouchEvent(event);
    }

    /**
     * 删除当前选中的一个sticker
     */
    public void removeCurSelectedSticker() {
        // The selection is read from the panel rather than mCurRenderable, and mCurRenderable is
        // not changed here.
        StickerRenderable currentSprite = mTransPanel.getSprite();
        if (currentSprite != null) {
            mSprites.remove(currentSprite);
            mTransPanel.setStickerRenderable(null);
        }
    }

    /** 是否被显示在当前context界面
     *
     */
    public void onShow() {
        // Needed before drawFrame or createFrameBitmap draws anything.
        mVisible = true;
    }

    public void onHide() {
        mVisible = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * view的大小的修改
     * @param width 宽
     * @param height 高
     */
    public void sizeChanged(int width,int height) {
        // Only the background is resized; stickers keep their own coordinates.
        if (mBg != null){
            mBg.setWidth(width);
            mBg.setHeight(height);
        }
    }

    /**
     * 添加一个sticker
     * @param sprite
     */
    public void addSticker(StickerRenderable sprite) {
        // Appending places the sticker topmost, so it is drawn last and hit-tested first.
        mSprites.add(sprite);
    }

    /**
     * 移除一个sticker
     * @param sprite
     */
    public void removeSprite(StickerRenderable sprite) {
        // Removes the first equal entry; does nothing if the sticker is absent.
        mSprites.remove(sprite);
    }

    /**
     * 克隆一个当前选中的sticker
     */
    public void cloneCurSelectedSticker() {
        // The copy is appended on top and becomes the panel's selection; mCurRenderable still
        // refers to the original.
        StickerRenderable currentSprite = mTransPanel.getSprite();
        if (currentSprite != null) {
            StickerRenderable cloneSprite = null;
            try{
                cloneSprite = currentSprite.clone();
            }catch(CloneNotSupportedException e){
                e.printStackTrace();
            }
            addSticker(cloneSprite);
            mTransPanel.setStickerRenderable(cloneSprite);
        }
    }


    /**
     * 获取当前选中的sticker
     * @return 默认null
     */
    public StickerRenderable getCurRenderable() {
        return mCurRenderable;
    }


    /**
     * 查找点击到哪一个sticker，不含回调函数
     * @param x 点击x坐标
     * @param y 点击y坐标
     * @return 默认null
     */
    public StickerRenderable hitTest(float x, float y) {
        // Walks from the last entry down so the topmost visible sticker wins. For the list [A, B]
        // with both containing the point, B is returned. Hidden stickers are skipped.
        for (int i = getStickersCount() - 1; i >= 0; i--) {
            StickerRenderable btree = ((StickerRenderable) mSprites.get(i));
            if (btree.isVisible) {
                if (btree.containsPt(x, y)) {
                    return btree;
                }
            }
        }
        return null;
    }

    /**
     * 查找点击到哪一个sticker，含回调函数
     * @param x 点击x坐标
     * @param y 点击y坐标
     * @return 默认null
     */
    public StickerRenderable hitTestWithCallback(float x, float y) {
        // Same walk as hitTest, but it also reports stickerSelected for the hit sticker;
        // onSingleTapUp relies on this.
        for (int i = getStickersCount() - 1; i >= 0; i--) {
            StickerRenderable btree = ((StickerRenderable) mSprites.get(i));
            if (btree.isVisible) {
                if (btree.containsPt(x, y)) {
                    if (mCallback != null) mCallback.stickerSelected(btree.getSticker());
                    return btree;
                }
            }
        }
        return null;
    }

    /**清除所有的贴纸
     */
    public void clearStickers() {
        if (mSprites != null) {
            if (mSprites.size() > 0) {
                for (int i = 0; i < mSprites.size(); i++) {
                    StickerRenderable sr = (StickerRenderable) mSprites.get(i);
                    // Free-puzzle stickers are disposed before the list is emptied; other stickers
                    // are only dropped from the list.
                    if (sr.getSticker().getIsFreePuzzleBitmap()) {
                        sr.getSticker().dispos();
                    }
                }

            }
            // Clears under the list's lock, the same lock the setIsShowShadow methods hold while
            // iterating.
            synchronized (mSprites){
                mSprites.clear();
            }
        }
    }

    /**
     * 当前选中的sticker
     * @return sticker ，默认可能为null
     */
    public Sticker getCurRemoveSticker() {
        // Returns the Sticker behind the panel's current sprite, or null when nothing is selected.
        StickerRenderable sprite = mTransPanel.getSprite();
        if(sprite!=null){
            return sprite.getSticker();
        }
        return null;
    }


    /**
     * 清除自由拼图的sticker
     */
    public void clearStickersOnlyFreePuzzle() {
        int mStickersSize = mSprites.size();
        if (mSprites != null&&mStickersSize > 0) {
            // Builds a new list of the non-free-puzzle stickers in their original order. For [P1,
            // S1, P2], where P marks free-puzzle stickers, the result is [S1]. The field then
            // points to this new list, so a list obtained earlier from getStickerRenderables no
            // longer tracks the renderer.
            List mLink = new LinkedList<StickerRenderable>();
            for (int i = 0; i < mStickersSize; i++) {
                if (!((StickerRenderable)mSprites.get(i)).getSticker().getIsFreePuzzleBitmap()) {
                    mLink.add((StickerRenderable)mSprites.get(i));
                }
            }
            mSprites.clear();
            mSprites = null;
            mSprites = mLink;
        }
    }

    /**
     * 创建一张截屏图片
     * @return 截屏图片
     */
    public Bitmap createFrameBitmap() {
        // Hides the panel so its handles are left out of the snapshot; it stays hidden afterwards.
        if (mTransPanel != null){
            if(mTransPanel.isVisible)
                mTransPanel.isVisible =false;
        }

        int w = mBg.getActualWidth();
        int h = mBg.getActualHeight();
        // Maps view-space drawing to the background's actual pixel size. An actual width of 2000
        // over a view width of 1000 gives scale 2.0, so a sticker at x=100 lands at x=200. Width
        // and height scale independently, and mBg must be set.
        float scale = (float)w / (float)mBg.getWidth();
        float scaleh = (float)h / (float)mBg.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.scale(scale, scaleh);
        drawFrame(c);
        return bmp;
    }

    /**
     * 更换当前选中贴纸的图spprite
     * @param bitmap 图片
     */
    public void replaceCurrentStickerWithImage(Bitmap bitmap) {
        // Null or recycled bitmaps, a missing panel and an empty selection all leave the sticker
        // unchanged.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if(mTransPanel == null){
            return;
        }
        StickerRenderable sprite1 = mTransPanel.getSprite();
        if (sprite1 != null) {
            Sticker curSticker =sprite1.getSticker();
            if(curSticker != null){
                // The sprite's width and height follow the new bitmap's pixel size, so the
                // sticker's drawn size changes with the image.
                curSticker.setBitmap(bitmap);
                sprite1.width=bitmap.getWidth();
                sprite1.height=bitmap.getHeight();
            }
        }
    }

    /**
     * Expects a selected sprite with a sticker and a non-null bitmap, since none of these is
     * checked before use.
     */
    public void replaceCurrentStickerWithImageNoBorder(Bitmap bitmap) {
        StickerRenderable sprite1 = mTransPanel.getSprite();
        Sticker curSticker =sprite1.getSticker();
        curSticker.setBitmap(bitmap);
        // Inverts the border flag instead of setting it, so two calls restore the original border
        // state.
        curSticker.setIsShowBorder(!curSticker.getIsShowBorder());
        sprite1.width=bitmap.getWidth();
        sprite1.height=bitmap.getHeight();
    }


    /**
     * 更换当前选中贴纸size`
     * @param newWidth 宽
     * @param newHeight 高
     */
    public void replaceCurrentStickerSize(int newWidth, int newHeight) {
        StickerRenderable sprite1 = mTransPanel.getSprite();
        if (sprite1 != null) {
            // Stickers flagged as no-drag keep their size.
            if (!sprite1.getSticker().getisNoDrag()) {
                sprite1.width = newWidth;
                sprite1.height = newHeight;
            }
        }
    }

    /**
     * 获取sticker个数
     * @return sticker个数！
     */
    public int getStickersCount() {
        // Relies on mSprites being non-null.
        return mSprites.size();
    }

    /**
     * 获取除了free Puzzle样式sticker个数
     * @return sticker个数！
     */
    public int getStickersNoFreePuzzleCount() {
        // Counts only stickers that are not free-puzzle; for [P1, S1, S2] the result is 2. A null
        // or empty list gives 0.
        int size = 0;
        if (mSprites != null&&mSprites.size() > 0) {
            for (int i = 0; i < mSprites.size(); i++) {
                if (!((StickerRenderable)mSprites.get(i)).getSticker().getIsFreePuzzleBitmap()) {
                    size ++;
                }
            }
        }
        return size;
    }


    /**
     * 选中的sticker隐藏
     */
    public void hideCurSelectedSticker() {
        mTransPanel.getSprite();
    }

    /**
     * 取消选中
     */
    @Override
    public void cancelSelected() {
        // Only hides the panel; the panel's sprite and mCurRenderable keep the selection.
        if(mTransPanel != null){
            mTransPanel.isVisible = false;
        }
    }

    /**
     * 设置编辑帧
     * @param transPanel 帧的对象
     */
    public void setTransPanel(ImageTransformPanel transPanel) {
        // The panel supplies the detector's context. The detector is created only on the first
        // call, so later panels reuse the same detector and its listener.
        this.mTransPanel = transPanel;
        if (mGesture == null){
            mGesture = new GestureDetector(mTransPanel.getmContext(), new GestureDetector.SimpleOnGestureListener() {


                @Override
                public boolean onDown(MotionEvent event) {
                    // Reports onImageDown for a sticker under the finger, otherwise
                    // noStickerSelected. It returns false and leaves selection to onTouchEvent.
                    StickerRenderable hitSprite = hitTest(event.getX(), event.getY());
                    if (hitSprite != null){
                        if(mCallback != null){
                            mCallback.onImageDown(hitSprite.getSticker());
                        }
                    }else{
                        if(mCallback != null){
                            mCallback.noStickerSelected();
                        }
                    }
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {

                    // A tapped sticker is removed and appended so it becomes topmost: tapping A in
                    // [A, B, C] gives [B, C, A].
                    StickerRenderable hitSprite = hitTestWithCallback(event.getX(), event.getY());
                    if(hitSprite != null) {

                        //将点击了一个sticker放置在最上层显示
                        removeSprite(hitSprite);
                        addSticker(hitSprite);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {

                    if(mCallback != null){
                        // SimpleOnGestureListener also implements the double-tap listener, so
                        // GestureDetector delivers double taps here.
                        mCallback.onDoubleClicked();
                    }
                    return false;
                }


                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                       float velocityY) {

                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {

                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                        float distanceY) {

                    return false;
                }

            });
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect drawing and
     * hit-testing.
     */
    public List getStickerRenderables() {
        return mSprites;
    }

    protected List getmSprites(){
        return mSprites;
    }

    protected StickerStateCallback getmCallback(){
        return mCallback;
    }

    protected ImageTransformPanel getmTransPanel(){
        return mTransPanel;
    }

    protected ImageBackground getmBg(){
        return mBg;
    }

    protected GestureDetector getmGesture(){
        return mGesture;
    }

    protected boolean ismVisible(){
        return mVisible;
    }

    /**
     * Replaces the list the renderer draws and hit-tests; entries are cast to StickerRenderable
     * when read.
     */
    protected void setmSprites(List mSprites){
        this.mSprites = mSprites;
    }

    protected void setmCallback(StickerStateCallback mCallback){
        this.mCallback = mCallback;
    }

    protected void setmTransPanel(ImageTransformPanel mTransPanel){
        this.mTransPanel = mTransPanel;
    }

    protected void setmBg(ImageBackground mBg){
        this.mBg = mBg;
    }

    protected void setmGesture(GestureDetector mGesture){
        this.mGesture = mGesture;
    }

    protected void setmVisible(boolean mVisible){
        this.mVisible = mVisible;
    }

    /**
     * 获取前景图片
     * @return 前景图片
     */
    protected BitmapDrawable getForeGroundDrawable() {
        return foreGroundDrawable;
    }


    /**
     * 设置前景图片
     * @param foreGroundDrawable 前景图片
     */
    protected void setForeGroundDrawable(BitmapDrawable foreGroundDrawable) {
        this.foreGroundDrawable = foreGroundDrawable;
    }

    /**
     * The foreground is drawn last, over the stickers and the panel; its bounds are not set here.
     */
    @Override
    public void setForegroundBitmapDrawable(BitmapDrawable bmpDra) {
        foreGroundDrawable = bmpDra;
    }

    @Override
    public void setIsShowShadow(boolean isShowShadow) {
        // Only free-puzzle stickers get the shadow flag, and the list's lock is held while
        // iterating.
        if (mSprites != null) {
            synchronized (mSprites){
                if (mSprites.size() > 0) {
                    for (int i = 0; i < mSprites.size(); i++) {
                        StickerRenderable sr = (StickerRenderable) mSprites.get(i);
                        if (sr.getSticker().getIsFreePuzzleBitmap()) {
                            sr.getSticker().setIsShowShadow(isShowShadow);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setIsShowShadow(boolean isShowShadow, int styleShadow) {
        // Same as the single-argument form, but it also passes the shadow style to each
        // free-puzzle sticker.
        if (mSprites != null) {
            synchronized (mSprites){
                if (mSprites.size() > 0) {
                    for (int i = 0; i < mSprites.size(); i++) {
                        StickerRenderable sr = (StickerRenderable) mSprites.get(i);
                        if (sr.getSticker().getIsFreePuzzleBitmap()) {
                            sr.getSticker().setIsShowShadow(isShowShadow,styleShadow);
                        }
                    }
                }
            }
        }
    }
}
