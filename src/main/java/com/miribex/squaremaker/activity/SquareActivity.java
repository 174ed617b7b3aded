/*
 * Runs the square photo editor and its collage mode. onCreate reads the picked image URI and works
 * out its pixel size from the file path or the MediaStore row. It then loads a bitmap of clamped
 * size, whose callback hands it to setSourceBitmap. The source bitmap is shown in SizeView and
 * appended to bitmapHistory, which applyCollageTemplate later gives to TemplateView as collage
 * cells. Other screens report back through onActivityResult result codes, with edited bitmaps
 * passed through the application's cached-bitmap slot and swapped in by replaceSourceBitmap. Tool
 * bars, icons and bitmaps are released or recycled by hand in releaseViews, onPause and onDestroy,
 * and effectFlags records which effects were used so logUsedEffects can report them to Flurry.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.background.MaterialScanner;
import com.miribex.squaremaker.collage.MultiBitmapLoader;
import com.miribex.squaremaker.collage.ViewTemplateHorizonList;
import com.miribex.squaremaker.collage.adjust.ViewTemplateAdjust;
import com.miribex.squaremaker.collage.config.CollageConfig;
import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;
import com.miribex.squaremaker.collage.view.TemplateView;
import com.miribex.squaremaker.countdowntimer.view.ShowMessage;
import com.miribex.squaremaker.square.adjust.AdjustValues;
import com.miribex.squaremaker.square.adjust.SquareAdjustBarView;
import com.miribex.squaremaker.square.bg.SquareBgBarNewView;
import com.miribex.squaremaker.square.bg.SquareBgGroupBarNewView;
import com.miribex.squaremaker.square.filter.SquareFilterPanel;
import com.miribex.squaremaker.square.sticker.ViewStickerBar;
import com.miribex.squaremaker.view.FillType;
import com.miribex.squaremaker.view.SizeView;
import com.miribex.squaremaker.widget.SquareBorderBarView;
import com.miribex.squaremaker.widget.SquareEditBarView;
import com.miribex.squaremaker.widget.label.OnlineISInstaTextView;
import com.miribex.squaremakerrp.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.instatextview.textview.KeyboardLayoutAdjuster;
import org.cyvirix.lib.progress.BaseProgressActivity;
import org.cyvirix.lib.bitmap.BitmapLoader;
import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveDirectory;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.widget.color.OnColorChangedListener;

public class SquareActivity extends BaseProgressActivity implements OnColorChangedListener {
    CollageLayoutTemplate templateLoader;
    Handler handler = new SquareActivityHandler(this);
    ViewTemplateAdjust adjustTemplateView;
	ShowMessage showMessageView;
	SquareEditBarView editBarView;
	ViewStickerBar stickerBar;
    SquareBgGroupBarNewView bgGroupBar;
    SquareBgBarNewView bgBar;
	String savedPath;
	StickerCanvasView stickerCanvas;
    SquareBorderBarView borderBar;
    SeekBar seekBar;
    SizeView sizeView;
    /**
     * URI of the picked picture from the launching intent; setSourceBitmap adds it to selectedUris
     * at most once, and it stays null when the intent lacks the extra.
     */
    Uri sourceUri;
// Decode size for the picked collage template; smaller when memory is low.
private static int getTemplateSize(int index) {
// isLow1 is true when memory is not low, so it picks the larger of each pair; index 3, for
// example, gives 700 normally and 500 on low memory.
boolean isLow1 = !SquareMakerApplication.lowMemory;
        int _size;
// The index is the collage view's selected position, and sizes shrink as it grows, down to 400 or
// 260 at index 9.
switch (index) {
case 1: 
_size = isLow1 ? 960 : 800;
break;
case 2: 
_size = isLow1 ? 800 : 600;
break;
case 3: 
_size = isLow1 ? 700 : 500;
break;
case 4: 
_size = isLow1 ? 600 : 400;
break;
case 5: 
_size = isLow1 ? 520 : 340;
break;
case 6: 
_size = isLow1 ? 460 : 300;
break;
case 7: 
_size = isLow1 ? 450 : 300;
break;
case 8: 
_size = isLow1 ? 430 : 280;
break;
case 9: 
_size = isLow1 ? 400 : 260;
break;
// Any index outside 1 to 9, including 0, gets 612 whatever the memory state.
default: 
_size = 612;
 }
return _size;
 }
/**
 * Slides a view in from height dp below its place over 200 ms; showBgBar uses it with 130 dp.
 */
final TranslateAnimation createShortSlide(int height) {
return createSlideAnimation(height, 200);
}
/**
 * Returns the longer side in pixels of the image behind a file or content URI, or -1 when the URI
 * is null, has no scheme, has another scheme, or no file path can be worked out; only the bounds
 * are decoded, so no pixel memory is spent.
 */
private static int resolveImageSize(Uri imagePath) {
String path = null;
if (imagePath != null) {
String scheme = imagePath.getScheme();
if(scheme == null) {
return -1;
}
if (scheme.equalsIgnoreCase("file")) {
String prefix = "file://";
path = imagePath.toString();
path = path.substring(prefix.length(), path.length());
}
else if (scheme.equalsIgnoreCase("content")) {
String mediaStringID = imagePath.toString();
String idString = "";
int curentPost = 0;
int lastPos = -1;
// Walks every slash to find the last one; the text after it must be a numeric MediaStore row id,
// so a URI ending in /media/42 yields 42.
while (true) {
int slashPos = mediaStringID.indexOf('/', curentPost);
if (slashPos < 0) {
break;
}
curentPost = slashPos + 1;
lastPos = slashPos;
}
if (lastPos != -1) {
idString = mediaStringID.substring(lastPos+1);
// A non-numeric tail throws NumberFormatException, which is logged and leaves path null, so the
// result is -1.
try {
int id = Integer.parseInt(idString);
PhotoItem item = queryImageById(id);
if(item != null) {
path = item.getFilePath();
}
}
catch (Exception ex) {
Log.e("SquareMaker", "parseInt failed" + ex.getMessage());
ex.printStackTrace();
}
}
}
}
int size = -1;
if(path != null) {
BitmapFactory.Options opts = new BitmapFactory.Options();
// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns null, so
// recycleBitmap below receives null and does nothing.
opts.inJustDecodeBounds = true;
Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
opts.inJustDecodeBounds = false;
int width = opts.outWidth;
int height = opts.outHeight;
// For a 4000x3000 photo this gives 4000, which the callers then clamp.
size = (width > height) ? width : height;
recycleBitmap(bitmap);
}
return size;
}
/**
 * Collage config chosen for the collage view; while it is null, applyCollageTemplate falls back to
 * config 0.
 */
CollageConfig templateRes = null;
/**
 * Looks up one row of the external images table by _ID and copies the id, bucket, data path, date
 * added and orientation into a PhotoItem. Any exception, including one from a null cursor, is
 * logged and gives null, and the cursor is closed in every case.
 */
private static PhotoItem queryImageById(int id) {
PhotoItem photoItem = null;
Cursor cursor = null;
try {
cursor = SquareMakerApplication.getAppContext().getContentResolver().query(
MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
new String[]{MediaStore.Images.ImageColumns._ID,				     
MediaStore.Images.ImageColumns.DATA, 
MediaStore.Images.ImageColumns.DATE_TAKEN, 
MediaStore.Images.ImageColumns.BUCKET_ID, 
MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
MediaStore.Images.ImageColumns.ORIENTATION,
MediaStore.Images.ImageColumns.SIZE,
MediaStore.Images.Media.DATE_ADDED,
MediaStore.Images.Media.DATE_MODIFIED}, 
new StringBuffer()
.append("(").append(MediaStore.Images.ImageColumns._ID)
.append(" = ").append(id + "").append(")").toString(), null, null);
// Only the first row is read; an id with no row leaves photoItem null.
if (cursor.moveToFirst()) {						
int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
// The bucket columns use getColumnIndex, which gives -1 instead of throwing, while the id, data,
// date-added and orientation lookups throw into the catch below if a column is absent.
int bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
int bucketDisplayNameColumnIndex = cursor
.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
int dateAddedColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
int orientationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
photoItem = new PhotoItem();
photoItem.setId(cursor.getString(idColumnIndex));
photoItem.setBucketId(cursor.getString(bucketIdColumnIndex));
photoItem.setBucketDisplayName(cursor.getString(bucketDisplayNameColumnIndex));
photoItem.setDataPath(cursor.getString(dataColumnIndex));
photoItem.setDateAdded(cursor.getLong(dateAddedColumnIndex));
photoItem.setOrientation(cursor.getInt(orientationColumnIndex));
}
} catch (Exception e) {
e.printStackTrace();
Log.e("SquareMaker", "Read images db failed" + e.getMessage());
}
finally {
if (cursor != null) {
cursor.close();
cursor = null;
}
}
return photoItem;
}
SquareFilterPanel filterBar;
Bitmap srcBitmap;
Bitmap saveBitmap;
SquareAdjustBarView adjustBar;
GPUImageFilterGroup filterGroup;
ViewTemplateHorizonList templateList;
TemplateView templateView;
/**
 * URIs of the pictures in use; setSourceBitmap and onActivityResult fill it, and onDestroy clears
 * it.
 */
private List selectedUris;
/**
 * Indexed by effect: 0 adjust, 1 colorful background, 2 edit, 3 fill scale, 4 frame, 5 frosted
 * glass, 6 gradient, 7 shadow, 8 straw, 9 text, 10 mosaic, 11 transparent, 12 filter;
 * setEffectState writes these slots and logUsedEffects reads the same indices.
 */
boolean[] effectFlags = new boolean[15];
/**
 * Records one effect as used or not. Slots 1, 5, 6, 8 and 10 form a group in which turning one on
 * clears the other four, and slots 7 and 11 exclude each other the same way; turning an effect off
 * touches only its own slot. For example GRADIENTEFFECT true then STRAWEFFECT true leaves slot 8
 * set and slot 6 cleared, and CLEANALLEFFECT clears the whole array.
 */
private void setEffectState(EffectType type, boolean state) {
switch (type) {
case ADJUSTEFFECT: 
effectFlags[0] = state;
break;
case COLORFULBACKGROUNDEFFECT: 
effectFlags[1] = state;
if(state) {
effectFlags[5] = false;
effectFlags[6] = false;
effectFlags[8] = false;
effectFlags[10] = false;
}
break;
case EDITEFFECT: 
effectFlags[2] = state;
break;
case FILLSCALEEFFECT: 
effectFlags[3] = state;
break;
case FRAMEEFFECT: 
effectFlags[4] = state;
break;
case FROSTEDGLASSEFFECT: 
effectFlags[5] = state;
if(state) {
effectFlags[1] = false;
effectFlags[6] = false;
effectFlags[8] = false;
effectFlags[10] = false;
}
break;
case GRADIENTEFFECT: 
effectFlags[6] = state;
if(state) {
effectFlags[1] = false;
effectFlags[5] = false;
effectFlags[8] = false;
effectFlags[10] = false;
}
break;
case SHADOWNEFFECT: 
effectFlags[7] = state;
if(state) {
effectFlags[11] = false;
}
break;
case STRAWEFFECT: 
effectFlags[8] = state;
if(state) {
effectFlags[1] = false;
effectFlags[5] = false;
effectFlags[6] = false;
effectFlags[10] = false;
}
break;
case TEXTEFFECT: 
effectFlags[9] = state;
break;
case MOSAICEFFECT: 
effectFlags[10] = state;
if(state) {
effectFlags[1] = false;
effectFlags[5] = false;
effectFlags[6] = false;
effectFlags[8] = false;
}
break;
case TRANSPARENT: 
effectFlags[11] = state;
if(state) {
effectFlags[7] = false;
}
break;
case FILTEREFFECT: 
effectFlags[12] = state;
break;
case CLEANALLEFFECT: 
for(int i=0;i<effectFlags.length; i++) {
effectFlags[i] = false;
}
break;
default: 
break;
}
}
/**
 * Set by setAnimShown and cleared in releaseViews.
 */
boolean mIsAnimShow = false;
private boolean mPreSetEffect = false;
/**
 * Empties the toolbar, turns off panel touch modes, then releases and nulls each open tool bar so
 * the next open builds a fresh one. Each step checks for null, so it may run when nothing is open;
 * the sticker bar is removed from its container before it is released.
 */
final void releaseViews() {
toolbarContainer.removeAllViews();
hideToolPanels();
if(borderBar != null) {
borderBar.clear();
borderBar = null;
}
if(editBarView != null) {
editBarView = null;
}
if(filterBar != null) {
filterBar.releaseFilterView();
filterBar = null;
}
if(adjustBar != null) {
SquareAdjustBarView.doNothing();
adjustBar = null;
}
if(templateList != null) {
templateList.release();
templateList = null;
}
if(adjustTemplateView != null) {
adjustTemplateView = null;
}
mIsAnimShow = false;
if(bgGroupBar != null) {
bgGroupBar.releaseBackground();
bgGroupBar = null;
}
if(stickerBar != null) {
stickerContainer.removeAllViews();
stickerBar.release();
stickerBar = null;
}
}
boolean panelShown = false;
@Override
public final void onColorChanged(int bgNumber) {
// The picked color becomes a flat ColorDrawable background on the picture view, tagged
// FillType.COLOR.
ColorDrawable drawable = new ColorDrawable(bgNumber);
sizeView.setDrawableBackground(drawable, FillType.COLOR);
}
GPUFilterResource instaFilter = null;
int currentIndex = 0;
/**
 * Starts at 100 and resetAdjustValue puts it back to 100.
 */
int adjustValue = 100;
AdjustValues adjustState = new AdjustValues();
/**
 * Marks no panel shown and turns off touch editing on the collage view and the touch points of the
 * picture view, each only if that view exists.
 */
final void hideToolPanels() {
panelShown = false;
if(templateView != null) {
templateView.setTouchEnabled(false);
}
if(sizeView != null) {
sizeView.setTouchPointEnabled(false);
}
}
/**
 * Source bitmaps in load order: setSourceBitmap appends, replaceSourceBitmap swaps in place,
 * applyCollageTemplate hands the list to TemplateView as cell images, and onDestroy recycles every
 * entry.
 */
List<Bitmap> bitmapHistory = new ArrayList<Bitmap>();
/**
 * Pixel size of the square collage view; onCreate sets both to the screen width.
 */
int templateWidth = 0;
int templateHeight = 0;
/**
 * Picks collage mode for refreshBitmapView and decides whether refreshToolIcons redraws the
 * collage adjust icon.
 */
boolean hasCollageAdjust = false;
/**
 * Lays out the single-picture tool strip with seven slots, each one screen width divided by 4.5,
 * so the strip is wider than the screen. At 1080 px each slot is 240 px and the strip 1680 px. The
 * collage adjust slot is hidden, the color splash slot shown, and the text and sticker layers made
 * visible.
 */
final void showColorSplashLayout() {
findViewById(R.id.square_collage_adjust_container).setVisibility(View.GONE);
findViewById(R.id.square_color_splash_container).setVisibility(View.VISIBLE);
int toolsWidth = (int) (ScreenInfoUtil.screenWidth(this) / 4.5F * 7.0F);
findViewById(R.id.squareTools).getLayoutParams().width = toolsWidth;
int toolItemWidth = toolsWidth / 7;
findViewById(R.id.square_collage_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_adjust_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_filter_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_edit_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_sticker_container).getLayoutParams().width = toolItemWidth;
findViewById(R.id.square_color_splash_container).getLayoutParams().width = toolItemWidth;
instaTextView.setVisibility(View.VISIBLE);
stickerCanvas.setVisibility(View.VISIBLE);
}
int pendingAction = 0;
/**
 * Set when the filter tool opens on a collage, so the filter panel follows the selected cell.
 */
boolean needsRefresh = false;
View pendingView = null;
int pendingCount = 0;
boolean touchLocked = false;
boolean adjustChanged = false;
private boolean sliderEnabled = false;
boolean shadowPending = false;
boolean shadowEnabled = false;
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// Each result code takes one path; 257 only sets returnedFromCrop, which onResume clears.
if (resultCode == 257) {
returnedFromCrop = true;
} else if (resultCode == 512 || resultCode == 513) {
// The edited bitmap comes through the application's cached-bitmap slot, not the intent; 512
// records the adjust effect and 513 the filter effect. If it is the current source nothing is
// swapped, but the slot is still cleared so it is not picked up again.
final Bitmap result = SquareMakerApplication.getCachedBitmap();
if(result != null && !result.isRecycled()) {
if(result != srcBitmap) {
if(sizeView != null) {
sizeView.setPictureBitmap(result, false);
}
replaceSourceBitmap(result);
effectRunning = true;
if(resultCode == 512) {
setEffectState(EffectType.ADJUSTEFFECT, true);
} else {
setEffectState(EffectType.FILTEREFFECT, true);
}
}
SquareMakerApplication.setCachedBitmap(null);
}
} else if (resultCode == 514) {
// 514 carries a list of URI strings; it replaces selectedUris wholesale and loads every image at
// the size for the selected template, with CropResultListener receiving the results.
if (data != null) {
List uris = data.getStringArrayListExtra("uris");
if (uris.size() > 0) {
if (selectedUris == null) {
selectedUris = new ArrayList();
}
selectedUris.clear();
List _list = new ArrayList();
for (int i = 0; i < uris.size(); i++) {
selectedUris.add(Uri.parse((String) uris.get(i)));
_list.add(Uri.parse((String) uris.get(i)));
}
if (templateView != null) {
templateView.clearSelection();
}
int _size = getTemplateSize(templateView.getSelectedPosition());
CropResultListener loadListener = new CropResultListener(this);
MultiBitmapLoader bitmapLoader = new MultiBitmapLoader(this, _list, _size);
bitmapLoader.setListener(loadListener);
bitmapLoader.start();
}
}
} else if (resultCode == 515) {
// 515 adds one picture: the second URI is recorded in selectedUris, while the first is decoded at
// the template size and passed to SquareBitmapAddedCallback, with progress shown.
Uri imageeditUri = (Uri) data.getParcelableExtra("SelectPicturePath");
Uri imageresultUri = (Uri) data.getParcelableExtra("SelectPicturePath2");
selectedUris.add(imageresultUri);
int _size = getTemplateSize(templateView.getSelectedPosition());
showProgress();
BitmapLoader.loadBitmap(this, imageeditUri, _size, new SquareBitmapAddedCallback(this));
} else if (resultCode == 273) {
// 273 restarts the photo selector, clearing activities above it, and closes this editor.
Intent photoIntent = new Intent(this, PhotoSelectorActivity.class);
photoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
startActivity(photoIntent);
finish();
} else if (resultCode == 516) {
// 516 shows the cached bitmap if there is one, otherwise re-shows the current source, and sets
// mPreSetEffect in both cases when the picture view exists. With neither bitmap usable the user
// goes back to the photo selector.
Bitmap result = SquareMakerApplication.getCachedBitmap();
if(result != null && !result.isRecycled()) {
if(result != srcBitmap) {
if(sizeView != null) {
sizeView.setPictureBitmap(result, false);
mPreSetEffect = true;
}
replaceSourceBitmap(result);
effectRunning = true;
}
SquareMakerApplication.setCachedBitmap(null);
} else {
if(sizeView != null && srcBitmap != null && !srcBitmap.isRecycled()) {
sizeView.setPictureBitmap(srcBitmap, false);
mPreSetEffect = true;
}
else {
Intent photoIntent = new Intent(this, PhotoSelectorActivity.class);
photoIntent.putExtra("isShowIndex", false);
startActivity(photoIntent);
finish();					
}
}
}
}
/**
 * Cleared when the shadow effect turns on.
 */
boolean mosaicActive = false;
boolean edited = false;
boolean isNonSquare = false;
private int contentHeight = 0;
float zoomScale = 1.0f;
boolean ready = false;
boolean effectRunning = false;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
this.requestWindowFeature(Window.FEATURE_NO_TITLE);
getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
setContentView(R.layout.activity_square);
Intent sourceIntent = getIntent();
// The picked picture's URI arrives under SelectPicturePath; without it no bitmap is loaded here,
// but the layout below is still built.
sourceUri = (Uri) sourceIntent.getParcelableExtra("SelectPicturePath");
if (sourceUri != null) {
PhotoItem mediaItem = (PhotoItem) sourceIntent.getSerializableExtra("mediaItem");
// The application-wide item list is reset to hold only this picture's PhotoItem from the intent.
SquareMakerApplication.cachedItems.clear();
SquareMakerApplication.cachedItems.add(mediaItem);
int size = resolveImageSize(sourceUri);
if(size == -1) {
Toast.makeText(this, getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
Intent phoneIntent = new Intent(this, PhotoSelectorActivity.class);
phoneIntent.putExtra("isShowIndex", false);
startActivity(phoneIntent);
finish();
} else {
// The decode size is clamped: above 1200 it becomes 1200 with large memory or 960 otherwise, and
// below 200 it is raised to 200. A 4000 px photo on a normal device loads at 960, a 150 px one at
// 200.
if(size > 1200) {
size = SquareMakerApplication.largeMemory ? 1200 : 960;
}
else if(size < 200) {
size = 200;
}
// The bitmap goes to SourceBitmapListener rather than being returned here.
BitmapLoader.loadBitmap(this, sourceUri, size, new SourceBitmapListener(this));
}
}
// Each tool button gets its own listener object that holds this activity.
findViewById(R.id.square_back).setOnClickListener(new PhotoSelectorClickListener(this));
findViewById(R.id.square_share).setOnClickListener(new SaveClickListener(this));
findViewById(R.id.square_colorfulbg_container).setOnClickListener(new ColorBgClickListener(this));
findViewById(R.id.square_edit_container).setOnClickListener(new EditBarClickListener(this));
findViewById(R.id.square_adjust_container).setOnClickListener(new AdjustBarClickListener(this));
findViewById(R.id.square_filter_container).setOnClickListener(new FilterClickListener(this));
findViewById(R.id.square_collage_container).setOnClickListener(new CollageListClickListener(this));
findViewById(R.id.square_collage_adjust_container).setOnClickListener(new CollageAdjustClickListener(this));
findViewById(R.id.square_sticker_container).setOnClickListener(new ActionClickListener(this));
findViewById(R.id.square_color_splash_container).setOnClickListener(new ColorSplashClickListener(this));
colorBarContainer = (FrameLayout) findViewById(R.id.square_color_bar);
stickerContainer = (FrameLayout) findViewById(R.id.square_sticker_bar);
toolbarContainer = (FrameLayout) findViewById(R.id.square_toolbar);
instaTextView = (OnlineISInstaTextView) findViewById(R.id.square_instatextview);
KeyboardLayoutAdjuster.attach(this);
int screenWidth = ScreenInfoUtil.screenWidth(this);
// The picture area is the screen height minus 260 dp of bars, never less than the screen width; on
// a 1080x1920 screen at density 3 that is 1920 - 780 = 1140.
int screenHeight = ScreenInfoUtil.screenHeight(this) - ScreenInfoUtil.dip2px(this, 160 + 100);
if (screenHeight <= screenWidth) {
screenHeight = screenWidth;
} 
View squarePicContent = findViewById(R.id.square_pic_content);
squarePicContent.getLayoutParams().height = screenHeight;
contentHeight = screenHeight;
findViewById(R.id.squareImageView).getLayoutParams().height = screenWidth;
// The square picture is centered in that area below a 50 dp offset: with the numbers above, top =
// 150 + (1140 - 1080) / 2 = 180, so the text rectangle spans 180 to 1260.
int top = ScreenInfoUtil.dip2px(this, 50) + (contentHeight - screenWidth)/2;
RectF textImageRect = new RectF(0, top, screenWidth, top + screenWidth);
instaTextView.updateTextRect(textImageRect);
findViewById(R.id.squareImageView).requestLayout();
stickerCanvas = (StickerCanvasView) findViewById(R.id.sticker_canvas_view);
// Rendering starts before the canvas is sized to the same square as the picture.
stickerCanvas.startRender();
stickerCanvas.getLayoutParams().width = screenWidth;
stickerCanvas.getLayoutParams().height = screenWidth;
// The top touch view is placed over that same square at the same top offset.
FrameLayout.LayoutParams touchParams = (FrameLayout.LayoutParams) findViewById(R.id.square_top_touch_view).getLayoutParams();
touchParams.width = screenWidth;touchParams.height = screenWidth;
touchParams.topMargin = top;
findViewById(R.id.square_top_touch_view).setOnTouchListener(new ActivityTouchListener(this));
sizeView = (SizeView) findViewById(R.id.squareImageView);
// The picture view starts empty with the default background until the loaded bitmap arrives.
sizeView.resetPicture();
sizeView.resetPictureView();
sizeView.setDefaultBackground();
// A group holding one brightness filter at 0, kept in filterGroup.
List filters = new LinkedList();
filters.add(new GPUImageBrightnessFilter(0.0f));
filterGroup = new GPUImageFilterGroup(filters);
templateView = (TemplateView) findViewById(R.id.squareCollageTemplateView);
templateView.initViews();
// The collage view exists from the start but stays invisible, and its layout is forced square at
// the screen width.
templateView.setVisibility(View.INVISIBLE);
templateView.setListener(new TemplateViewListener(this));
templateView.selectListener = new TemplateSelectListener(this);
templateView.callbackListener = new TemplateCallbackListener(this);
templateView.setMultiPhotoListener(new MultiPhotoPickListener(this));
android.widget.FrameLayout.LayoutParams templateParams = (android.widget.FrameLayout.LayoutParams) templateView.getLayoutParams();
templateParams.width = ScreenInfoUtil.screenWidth(this);
templateParams.height = ScreenInfoUtil.screenWidth(this);
templateWidth = templateParams.width;
templateHeight = templateParams.height;
showMessageView = (ShowMessage) findViewById(R.id.show_message);
if (selectedUris == null) {
selectedUris = new ArrayList();
}
// Per-screen flags are reset; effectRunning starts true.
shadowPending = false;
shadowEnabled = false;
touchLocked = false;
adjustChanged = false;
sliderEnabled = false;
panelShown = false;
effectRunning = true;
isNonSquare = false;
MaterialScanner.scan(this, "background");
// The single-picture tool strip is the starting layout.
showColorSplashLayout();
seekBar = (SeekBar) findViewById(R.id.square_seekBar);
seekBar.setMax(100);
// The seek bar runs from 0 to 100 and starts in the middle; SizeSeekBarListener gets its changes.
seekBar.setProgress(50);
seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
int screenHeight1 = ScreenInfoUtil.screenHeight(this);
int screenWidth1 = ScreenInfoUtil.screenWidth(this);
// No room for the banner below the picture, or banners are off: collapse it.
if (screenHeight1 - findViewById(R.id.square_topbar).getLayoutParams().height - findViewById(R.id.square_toolbar).getLayoutParams().height - screenWidth1 < ScreenInfoUtil.dip2px(this, 115) || !ResourceUrls.adBannerEnabled) {
((LinearLayout.LayoutParams) findViewById(R.id.square_ad_banner).getLayoutParams()).height = 0;
((android.widget.RelativeLayout.LayoutParams) findViewById(R.id.square_toolbar).getLayoutParams()).bottomMargin = findViewById(R.id.squareTools).getLayoutParams().height + findViewById(R.id.square_ad_banner).getLayoutParams().height;
// The template size is read again after the banner change; it is the screen width either way.
templateParams = (android.widget.FrameLayout.LayoutParams) templateView.getLayoutParams();
templateParams.width = ScreenInfoUtil.screenWidth(this);
templateParams.height = ScreenInfoUtil.screenWidth(this);
templateWidth = templateParams.width;
templateHeight = templateParams.height;
((android.widget.RelativeLayout.LayoutParams) findViewById(R.id.square_bg_container).getLayoutParams()).bottomMargin = 0;
}
}
@Override
protected void onDestroy() {
pendingView = null;
// Tool icons are recycled first, then the open bars are released, then the bitmaps the activity
// holds.
recycleBitmap(editIcon);
recycleBitmap(filterIcon);
recycleBitmap(adjustIcon);
recycleBitmap(collageIcon);
recycleBitmap(collageAdjustIcon);
recycleBitmap(colorfulBgIcon);
releaseViews();
// On first run the source bitmap is recycled here; the history loop below skips it, because
// recycleBitmap ignores recycled bitmaps.
if (SquareMakerApplication.isFirstRun()) {
if(srcBitmap!=null){
recycleBitmap(srcBitmap);
}
}
// srcBitmap is reused to hold whatever is left in the application's cached-bitmap slot, which is
// cleared and recycled so it does not outlive this screen.
srcBitmap = SquareMakerApplication.getCachedBitmap();
if(srcBitmap != null) {
SquareMakerApplication.setCachedBitmap(null);
recycleBitmap(srcBitmap);
}
recycleBitmap(saveBitmap);
if(bgBar != null) {
((FrameLayout) findViewById(R.id.square_bg_container)).removeAllViews();
bgBar.releaseBackground();
bgBar = null;
}
toolbarContainer.removeAllViews();
if(borderBar != null) {
borderBar.clear();
borderBar = null;
}
if(editBarView != null) {
editBarView = null;
}
if(sizeView != null) {
sizeView.clearResources();
hideToolPanels();
}
if(instaTextView != null) {
instaTextView.clearAll();
instaTextView = null;
}
if(stickerBar != null) {
stickerContainer.removeAllViews();
stickerBar.release();
stickerBar = null;
}
if(templateView != null) {
templateView.release();
templateView.clearViews();
// Collage cell bitmaps are recycled directly; any that are also in bitmapHistory are skipped below
// as already recycled.
if(templateView.bitmaps != null) {
for (int j = 0; j < templateView.bitmaps.size(); j++) {
Bitmap bitmap = (Bitmap) templateView.bitmaps.get(j);
if (bitmap != null && !bitmap.isRecycled()) {
bitmap.recycle();
}
}
}
}
if (selectedUris != null) {
selectedUris.clear();
}
if(bitmapHistory != null) {
// The size is read once because each pass removes the head; a list of 3 takes 3 passes and ends
// empty.
int size = bitmapHistory.size();
for(int i=0; i < size; i++) {
Bitmap bitmap = bitmapHistory.remove(0);
recycleBitmap(bitmap);
}
}
SquareMakerApplication.cachedItems.clear();
System.gc();
super.onDestroy();
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// Back returns to the photo selector without its index page, sliding in from the left, and
// consumes the key.
if (keyCode == KeyEvent.KEYCODE_BACK) {
Intent intent1 = new Intent(this, PhotoSelectorActivity.class);
intent1.putExtra("isShowIndex", false);
startActivity(intent1);
overridePendingTransition(R.anim.activity_move_in_left, R.anim.activity_move_out_right);
finish();
return true;
} else {
return super.onKeyDown(keyCode, event);
}
}
@Override
protected void onPause() {
// With the template list open, the open bars are kept over the pause; otherwise all are released.
// The border and edit bars are dropped in both cases.
if(templateList == null) {
toolbarContainer.removeAllViews();
releaseViews();
}
if(borderBar != null) {
borderBar.clear();
borderBar = null;
}
if(editBarView != null) {
editBarView = null;
}
// resetOnPause, set by requestResetOnPause, releases the picture view's images on this pause only
// and is then cleared.
if(resetOnPause) {
if(sizeView != null) {
sizeView.releaseImages();
}
resetOnPause = false;
}
System.gc();
super.onPause();
}
boolean resetOnPause = false;
private boolean returnedFromCrop = false;
@Override
protected void onResume() {
super.onResume();
// returnedFromCrop is only cleared here, with no other effect.
if(returnedFromCrop) {
returnedFromCrop = false;
}
// Outside the template list, the icons are redrawn unpressed and the colorful background tool is
// opened by a simulated click.
if(templateList == null) {
refreshToolIcons();
findViewById(R.id.square_colorfulbg_container).performClick();
}
}
private Bitmap editIcon;
private Bitmap filterIcon;
private Bitmap adjustIcon;
private Bitmap collageIcon;
private Bitmap collageAdjustIcon;
private Bitmap colorfulBgIcon;
FrameLayout colorBarContainer;
FrameLayout toolbarContainer;
OnlineISInstaTextView instaTextView;
FrameLayout stickerContainer;
/**
 * An edited result takes the place of srcBitmap, in bitmapHistory too, so the collage is never
 * handed the old source, which is then recycled.
 */
private void replaceSourceBitmap(Bitmap result) {
// The history entry is swapped while srcBitmap still names the old bitmap, and only then is the
// old one recycled; a source not in the history is just recycled and replaced.
int historyIndex = bitmapHistory.indexOf(srcBitmap);
if(historyIndex >= 0) {
bitmapHistory.set(historyIndex, result);
}
recycleBitmap(srcBitmap);
srcBitmap = result;
}

/**
 * Recycles a bitmap unless it is null or already recycled, so calling it twice on the same one is
 * harmless.
 */
static void recycleBitmap(Bitmap bitmap) {
if(bitmap != null && !bitmap.isRecycled()) {
bitmap.recycle();
}
}
/**
 * Moves a view from n dp below its place up to its place over duration ms; showStickerBar uses 210
 * dp and 400 ms.
 */
private TranslateAnimation createSlideAnimation(int n, int duration) {
int pixels = ScreenInfoUtil.dip2px(this, n);
TranslateAnimation animation = new TranslateAnimation(0, 0, pixels, 0);
animation.setDuration(duration);
return animation;
}
/**
 * Restores each tool icon to its normal image and hides the seek bar. For each icon the view is
 * cleared before the old bitmap is recycled, so it never draws a recycled bitmap, and then a fresh
 * decode is set. The collage adjust icon is only redrawn in collage mode.
 */
final void refreshToolIcons() {
findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
((ImageView) findViewById(R.id.square_edit)).setImageBitmap(null);
recycleBitmap(editIcon);
editIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_edit);
((ImageView) findViewById(R.id.square_edit)).setImageBitmap(editIcon);
((ImageView) findViewById(R.id.square_filter)).setImageBitmap(null);
recycleBitmap(filterIcon);
filterIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_filter);
((ImageView) findViewById(R.id.square_filter)).setImageBitmap(filterIcon);
((ImageView) findViewById(R.id.square_adjust)).setImageBitmap(null);
recycleBitmap(adjustIcon);
adjustIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_adjust);
((ImageView) findViewById(R.id.square_adjust)).setImageBitmap(adjustIcon);
((ImageView) findViewById(R.id.square_collage)).setImageBitmap(null);
recycleBitmap(collageIcon);
collageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_collage);
((ImageView) findViewById(R.id.square_collage)).setImageBitmap(collageIcon);
if(hasCollageAdjust) {
((ImageView) findViewById(R.id.square_collage_adjust)).setImageBitmap(null);
recycleBitmap(collageAdjustIcon);
collageAdjustIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_collageadjust);
((ImageView) findViewById(R.id.square_collage_adjust)).setImageBitmap(collageAdjustIcon);
}
((ImageView) findViewById(R.id.square_colorfulbg)).setImageBitmap(null);
recycleBitmap(colorfulBgIcon);
colorfulBgIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_colorful_bg);
((ImageView) findViewById(R.id.square_colorfulbg)).setImageBitmap(colorfulBgIcon);
}
/**
 * Shows the pressed image for one tool id. The pressed bitmap is decoded before the old one is
 * recycled, and if decoding gives nothing the old bitmap stays in place; ids not listed do
 * nothing.
 */
final void setToolPressed(int viewId) {
switch (viewId) {
case R.id.square_edit: {
Bitmap oldIcon = editIcon;
editIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_edit_press);
if (editIcon != null && !editIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_edit)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_edit)).setImageBitmap(editIcon);
} else {
editIcon = oldIcon;
}
break;
}
case R.id.square_filter: {
Bitmap oldIcon = filterIcon;
filterIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_filter_press);
if (filterIcon != null && !filterIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_filter)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_filter)).setImageBitmap(filterIcon);
} else {
filterIcon = oldIcon;
}
break;
}
case R.id.square_adjust: {
Bitmap oldIcon = adjustIcon;
adjustIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_adjust_press);
if (adjustIcon != null && !adjustIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_adjust)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_adjust)).setImageBitmap(adjustIcon);
} else {
adjustIcon = oldIcon;
}
break;
}
case R.id.square_collage: {
Bitmap oldIcon = collageIcon;
collageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_collage_press);
if (collageIcon != null && !collageIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_collage)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_collage)).setImageBitmap(collageIcon);
} else {
collageIcon = oldIcon;
}
break;
}
case R.id.square_collage_adjust: {
Bitmap oldIcon = collageAdjustIcon;
collageAdjustIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_collageadjust_press);
if (collageAdjustIcon != null && !collageAdjustIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_collage_adjust)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_collage_adjust)).setImageBitmap(collageAdjustIcon);
} else {
collageAdjustIcon = oldIcon;
}
break;
}
case R.id.square_colorfulbg: {
Bitmap oldIcon = colorfulBgIcon;
colorfulBgIcon = BitmapFactory.decodeResource(getResources(), R.drawable.square_colorful_bg_press);
if (colorfulBgIcon != null && !colorfulBgIcon.isRecycled()) {
((ImageView) findViewById(R.id.square_colorfulbg)).setImageBitmap(null);
recycleBitmap(oldIcon);
((ImageView) findViewById(R.id.square_colorfulbg)).setImageBitmap(colorfulBgIcon);
} else {
colorfulBgIcon = oldIcon;
}
break;
}
default:
break;
 }
}
/**
 * Takes the loaded bitmap as the source; a null or recycled bitmap is stored but nothing else
 * happens. A valid one is shown as the default picture, appended to bitmapHistory, and sourceUri
 * is added to selectedUris unless it is already there.
 */
final void setSourceBitmap(Bitmap bitmap) {
srcBitmap = bitmap;
if(srcBitmap != null && !srcBitmap.isRecycled()) {
sizeView.setDefaultPictureBitmap(srcBitmap);
// Only ever set true here; a square bitmap leaves the earlier value.
if(srcBitmap.getWidth() != srcBitmap.getHeight()) {
isNonSquare = true;
}
Log.i("SquareMaker", "srcBitmap width:" + srcBitmap.getWidth() + " height:" + srcBitmap.getHeight());
if(bitmapHistory == null) {
bitmapHistory = new ArrayList<Bitmap>();
}
bitmapHistory.add(srcBitmap);
if (selectedUris == null) {
selectedUris = new ArrayList();
}
if(!selectedUris.contains(sourceUri)) {
selectedUris.add(sourceUri);
}
}
}
/**
 * Builds a new sticker bar on each call. If it has no layout params it gets full width and 210 dp
 * height, then it is added to the sticker container, and the container slides up over 400 ms.
 * releaseViews and onDestroy remove it again.
 */
public final void showStickerBar() {
stickerBar = new ViewStickerBar(this, null);
android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) stickerBar.getLayoutParams();
int measureHeight = ScreenInfoUtil.dip2px(this, 160 + 50);
if(params == null) {
params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, measureHeight);
}
params.bottomMargin = ScreenInfoUtil.dip2px(this, 0);
params.gravity = Gravity.CENTER;
stickerBar.setLayoutParams(params);
stickerContainer.addView(stickerBar);
stickerContainer.setVisibility(View.VISIBLE);
stickerContainer.startAnimation(createSlideAnimation(160 + 50, 400));
stickerBar.setOnClickListener(new SquareNoOpClickListener(this));
stickerBar.setListener(new SquareStickerCallback(this));
}
/**
 * Creates the background bar once and reuses it, loading group indx into it on each call. The bar
 * is added to its container and slid up 130 dp over 200 ms only when it is not already in that
 * container.
 */
final void showBgBar(int indx) {
if (bgBar == null) {
bgBar = new SquareBgBarNewView(this);
bgBar.setListener(new SquareBackgroundListener(this));
}
bgBar.loadGroup(indx);
findViewById(R.id.square_bg_container).setVisibility(View.VISIBLE);
FrameLayout barFrame = (FrameLayout) findViewById(R.id.square_bg_container);
if(barFrame.indexOfChild(bgBar) < 0) {
barFrame.addView(bgBar);
bgBar.startAnimation(createShortSlide(80 + 50));
}
}
// Switches the tool strip to the collage layout: collage adjust shown, color splash hidden.
static void showCollageAdjustLayout(SquareActivity activity) {
activity.findViewById(R.id.square_collage_adjust_container).setVisibility(View.VISIBLE);
// Same seven-slot width as showColorSplashLayout, with the collage adjust slot taking the color
// splash slot's place; the text and sticker layers are hidden in this layout.
int toolsWidth = (int) (ScreenInfoUtil.screenWidth(activity) / 4.5F * 7.0F);
activity.findViewById(R.id.squareTools).getLayoutParams().width = toolsWidth;
activity.findViewById(R.id.square_collage_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_colorfulbg_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_adjust_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_filter_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_edit_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_collage_adjust_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_sticker_container).getLayoutParams().width = toolsWidth / 7;
activity.findViewById(R.id.square_color_splash_container).setVisibility(View.GONE);
activity.instaTextView.setVisibility(View.INVISIBLE);
activity.stickerCanvas.setVisibility(View.INVISIBLE);
}
static void setAnimShown(SquareActivity activity) {
activity.mIsAnimShow = true;
}
static void resetAdjustValue(SquareActivity activity) {
activity.adjustValue = 100;
}
static void requestResetOnPause(SquareActivity activity) {
activity.resetOnPause = true;
}
static void unlockTouch(SquareActivity activity) {
activity.touchLocked = false;
}
static void toggleShadowEffect(SquareActivity activity) {
// Flips the shadow effect: turning it on sets the picture's default level to 15, clears
// mosaicActive and logs the click, while turning it off sets the level to 0. Either way the
// pending flag is cleared, effectRunning is set and the panels close; setEffectState also clears
// the transparent slot when shadow turns on.
if (!activity.shadowEnabled) {
activity.shadowEnabled = true;
activity.mosaicActive = false;
activity.sizeView.setDefaultLevel(15);
FlurryAgent.logEvent("SquareClickShadownEffect");
activity.setEffectState(EffectType.SHADOWNEFFECT, true);
} else {
activity.shadowEnabled = false;
activity.sizeView.setDefaultLevel(0);
activity.setEffectState(EffectType.SHADOWNEFFECT, false);
}
activity.shadowPending = false;
activity.effectRunning = true;
activity.hideToolPanels();
}
// Slides the sticker bar and the background bar out of view.
static void hideBottomBars(SquareActivity activity) {
// The sticker bar slides down 210 dp over 400 ms and the background container 130 dp over 200 ms,
// each with its own listener for the animation's end.
if (activity.stickerBar != null) {
int dip2px = ScreenInfoUtil.dip2px(activity, 210);
TranslateAnimation animation = new TranslateAnimation(0, 0, 0, dip2px);
animation.setDuration(400L);
animation.setAnimationListener(new SquareHideAnimationListener(activity));
if (activity.stickerBar != null) {
activity.stickerBar.startAnimation(animation);
} else if (activity.stickerBar != null) {
activity.stickerBar.release();
activity.stickerBar = null;
}
}
if (activity.bgBar != null) {
int dip2px = ScreenInfoUtil.dip2px(activity, 130);
TranslateAnimation animation = new TranslateAnimation(0, 0, 0, dip2px);
animation.setDuration(200L);
animation.setAnimationListener(new SquareBgContainerAnimationListener(activity));
activity.findViewById(R.id.square_bg_container).startAnimation(animation);
}
}
static void loadSourcePicture(SquareActivity activity, Uri uri) {
// The decode size starts at 1200. Larger images stay at 1200 with large memory or drop to 960, and
// smaller ones load at their own size with a 300 px floor, so 250 loads at 300, 800 at 800, and
// 5000 at 1200 or 960.
int size = 1200;
if (uri == null) {
Toast.makeText(activity, activity.getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
Intent intent = new Intent(activity, PhotoSelectorActivity.class);
intent.putExtra("isShowIndex", false);
activity.startActivity(intent);
activity.finish();
} else {
activity.showProgress();
int imageSize = resolveImageSize(uri);
if (imageSize != -1) {
if (imageSize > 1200) {
if (!SquareMakerApplication.largeMemory) {
size = 960;
}
} else {
size = imageSize < 300 ? 300 : imageSize;
}
// SourceBitmapReloadListener receives the loaded bitmap.
BitmapLoader.loadBitmap(activity, uri, size, new SourceBitmapReloadListener(activity));
} else {
// Progress was shown before sizing, so it is hidden again before returning to the photo selector.
activity.hideProgress();
Toast.makeText(activity, activity.getResources().getString(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
Intent intent = new Intent(activity, PhotoSelectorActivity.class);
intent.putExtra("isShowIndex", false);
activity.startActivity(intent);
activity.finish();
}
}
}
static void markEffectUsed(SquareActivity activity, EffectType type) {
activity.setEffectState(type, true);
}
/**
 * Chooses the stored template config, or config 0 from a loader created when first needed, and
 * applies it to the collage view with every history bitmap as a cell. A missing config is reported
 * to Flurry with the current bitmap count, and nothing is applied when the config is missing or
 * the history is empty.
 */
static void applyCollageTemplate(SquareActivity activity) {
CollageConfig res;
if (activity.templateRes == null) {
if (activity.templateLoader == null) {
activity.templateLoader = new CollageLayoutTemplate(activity);
}
res = activity.templateLoader.getConfig(0);
} else {
res = activity.templateRes;
}
if (res == null) {
HashMap<String, String> map = new HashMap<String, String>();
map.put("TemplateResIsNull", "TemplateResIsNull_" + activity.bitmapHistory.size());
FlurryAgent.logEvent("TemplateResIsNull", map);
}
if (res != null && activity.bitmapHistory.size() > 0) {
activity.templateView.imageCount = activity.bitmapHistory.size();
activity.templateView.setTemplate(res, activity.templateHeight, activity.templateWidth);
activity.templateView.setSourceBitmaps(activity.bitmapHistory);
activity.templateView.setBitmaps(activity.bitmapHistory);
}
}
static void releaseBitmap(Bitmap bitmap) {
recycleBitmap(bitmap);
}
static void showMessage(SquareActivity activity, String message) {
// Shows the message overlay with 72 text size on the message background.
activity.showMessageView.setMessageTextSize(72.0f);
activity.showMessageView.setMessage(message);
activity.showMessageView.setBackgroundResource(R.drawable.show_message_view);
activity.showMessageView.show();
}
static void ignoreCallback() {
}
static void ignoreEvent() {
}
/**
 * Saves saveBitmap as a JPEG into the app's pictures directory with progress shown;
 * SquareShareResultCallback gets the outcome.
 */
static void saveResult(SquareActivity activity) {
activity.showProgress();
BitmapSaver.saveBitmap(activity, activity.saveBitmap, SaveDirectory.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SquareShareResultCallback(activity));
}
/**
 * Sends one Flurry event for each used slot from 0 to 12, using the same indices as
 * setEffectState; when several slots are set, each sends its own event.
 */
static void logUsedEffects(SquareActivity activity) {
if (activity.effectFlags[0]) {
FlurryAgent.logEvent("SQUARE USE ADJUST EFFECT");
}
if (activity.effectFlags[1]) {
FlurryAgent.logEvent("SQUARE USE BACKGROUND EFFECT");
}
if (activity.effectFlags[2]) {
FlurryAgent.logEvent("SQUARE USE EDIT EFFECT");
}
if (activity.effectFlags[3]) {
FlurryAgent.logEvent("SQUARE USE FILLSCALE EFFECT");
}
if (activity.effectFlags[4]) {
FlurryAgent.logEvent("SQUARE USEF RAMEE FFECT");
}
if (activity.effectFlags[5]) {
FlurryAgent.logEvent("SQUARE USEF ROSTEDGLASS EFFECT");
}
if (activity.effectFlags[6]) {
FlurryAgent.logEvent("SQUARE USE GRADIENT EFFECT");
}
if (activity.effectFlags[7]) {
FlurryAgent.logEvent("SQUARE USE SHADOWN EFFECT");
}
if (activity.effectFlags[8]) {
FlurryAgent.logEvent("SQUARE USE STRAW EFFECT");
}
if (activity.effectFlags[9]) {
FlurryAgent.logEvent("SQUARE USE TEXT EFFECT");
}
if (activity.effectFlags[10]) {
FlurryAgent.logEvent("SQUARE USE MOSAIC EFFECT");
}
if (activity.effectFlags[11]) {
FlurryAgent.logEvent("SQUARE USE TRANSPARENT EFFECT");
}
if (activity.effectFlags[12]) {
FlurryAgent.logEvent("SQUARE USE FILTER EFFECT");
}
}
static void markEffectRunning(SquareActivity activity) {
activity.effectRunning = true;
}
/**
 * Drops the reference only; unlike releaseViews, the bar is not released here.
 */
static void clearStickerBar(SquareActivity activity) {
activity.stickerBar = null;
}
/**
 * Drops the reference only; the bar's background is not released here, unlike in onDestroy.
 */
static void clearBgBar(SquareActivity activity) {
activity.bgBar = null;
}
/**
 * Redraws the canvas on show: the collage in collage mode, otherwise the single picture.
 */
final void refreshBitmapView() {
if (hasCollageAdjust) {
templateView.invalidate();
} else {
sizeView.invalidate();
}
}
static void prepareCollageFilter(SquareActivity activity) {
activity.needsRefresh = true;
}
}
