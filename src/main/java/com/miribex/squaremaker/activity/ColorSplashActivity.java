/*
 * Edits a cached bitmap inside a square ColorSplashView. onCreate first checks the bitmap shared
 * through SquareMakerApplication, then hands each toolbar button a listener object built with this
 * activity. It also loads three stored colors into the static ColorGallery palette and, on first
 * run only, shows a prompt image. The fields below hold state that those listener objects can
 * reach. resetPaintStyleSelection, resetModeSelection and slideOutControlPanel are package-visible
 * helpers for clearing selections and hiding the control panel, and the back key goes through the
 * back button's own listener.
 */
package com.miribex.squaremaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.squaremaker.common.util.DensityUtil;
import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.colorgallery.ColorGallery;
import com.miribex.squaremaker.colorsplash.ColorPaintPanel;
import com.miribex.squaremaker.colorsplash.ColorSplashView;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.progress.BaseProgressActivity;

public class ColorSplashActivity extends BaseProgressActivity {
    ColorSplashView colorSplashView;
    FrameLayout bottomBar;
    boolean isPanelHidden = false;
    /**
     * Cleared by resetModeSelection, which also pushes false into the view's splash mode so the
     * flag and the view agree.
     */
    boolean isMoveControlMode = false;
    int paintMode = 1;

    Bitmap sourceBitmap = null;
    /**
     * Overwritten in onCreate with the first stored color, so this starting value only holds until
     * setup reaches that point.
     */
    int selectedColor = 0xFFFFFF;
    /**
     * Created at the end of onCreate; slideOutControlPanel animates it, so that helper must not
     * run before onCreate has finished.
     */
    ColorPaintPanel controlPanel = null;
    /**
     * Copies of the color1, color2 and color3 values from the LocalColor preferences, in that
     * order.
     */
    int savedColors[] = new int[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_splash);

        colorSplashView = (ColorSplashView) findViewById(R.id.color_splash_view);

        // Width and height both take the screen width, so the editing area is a square as wide as
        // the screen.
        colorSplashView.getLayoutParams().width = DensityUtil.getScreenWidth(this);
        colorSplashView.getLayoutParams().height = DensityUtil.getScreenWidth(this);

        // Result code 516 tells the caller that the tool could not run.
        if (SquareMakerApplication.getCachedBitmap() == null|| SquareMakerApplication.getCachedBitmap().isRecycled()) {
            Toast.makeText(ColorSplashActivity.this, "Bitmap Is Null or Is Recycled ! You can't use this Function ! Sorry !",
                    Toast.LENGTH_LONG).show();
            setResult(516, new Intent());
            finish();
            // Returning here keeps the rest of setup from handing a null or recycled bitmap to the
            // view.
            return;
        }
        colorSplashView.setBitmap(SquareMakerApplication.getCachedBitmap());

        colorSplashView.setBrushSize(4);
        colorSplashView.setSplashListener(new ColorSplashStateListener(this));

        bottomBar = (FrameLayout) findViewById(R.id.color_splash_bottom_bar);
        // The original-mode button starts marked as selected.
        findViewById(R.id.color_splash_original_linear).setSelected(true);
        findViewById(R.id.color_splash_original_linear).setOnClickListener(new OriginalClickListener(this));
        findViewById(R.id.color_splash_gray_Linear)
                .setOnClickListener(new GrayClickListener(this));
        findViewById(R.id.color_splash_recolor_linear).setOnClickListener(new RecolorClickListener(this));
        findViewById(R.id.color_splash_moveControl_linear).setOnClickListener(new MoveControlClickListener(this));

        findViewById(R.id.color_splash_ok_container).setOnClickListener(new ColorSplashApplyListener(this));
        findViewById(R.id.color_splash_back_container).setOnClickListener(new ColorSplashDiscardListener(this));
        findViewById(R.id.color_splash_undu_paint_container)
                .setOnClickListener(new ColorSplashUndoListener(this));

        findViewById(R.id.color_splash_redu_paint_container)
                .setOnClickListener(new ColorSplashRedoListener(this));

        findViewById(R.id.color_splash_reset_container).setOnClickListener(new ColorSplashResetListener(this));

        findViewById(R.id.color_splash_position_reset_container)
                .setOnClickListener(new ColorSplashPositionResetListener(this));

        // Undo, redo, reset and position reset start disabled; each container and the icon inside
        // it are disabled separately.
        findViewById(R.id.color_splash_undu_paint_container).setEnabled(false);
        findViewById(R.id.color_splash_redu_paint_container).setEnabled(false);
        findViewById(R.id.color_splash_reset_container).setEnabled(false);
        findViewById(R.id.color_splash_position_reset_container).setEnabled(false);

        findViewById(R.id.color_splash_undo_paint).setEnabled(false);
        findViewById(R.id.color_splash_redu_paint).setEnabled(false);
        findViewById(R.id.color_splash_reset).setEnabled(false);
        findViewById(R.id.color_splash_position_reset).setEnabled(false);

        findViewById(R.id.color_splash_paint_style1_container).setOnClickListener(new ColorSplashPaintStyle1Listener(this));
        findViewById(R.id.color_splash_paint_style2_container).setOnClickListener(new ColorSplashPaintStyle2Listener(this));
        findViewById(R.id.color_splash_paint_style3_container).setOnClickListener(new ColorSplashPaintStyle3Listener(this));
        findViewById(R.id.color_splash_paint_style4_container).setOnClickListener(new ColorSplashPaintStyle4Listener(this));

        // performClick runs the style-4 listener right away, so that style is the starting brush
        // style without repeating its code here.
        findViewById(R.id.color_splash_paint_style4_container).performClick();

        SeekBar seekBar = (SeekBar) findViewById(R.id.color_splash_seekbrushWidth);

        // The seek bar range is 90dp in pixels, and the start point is max * 2 / 3 in integer
        // math; for example, a max of 271 gives 542 / 3 = 180.
        int max = DensityUtil.dip2px(ColorSplashActivity.this, 90.0f);
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(new ColorSplashSeekBarListener(this));
        seekBar.setProgress(max * 2 / 3);

        if (colorSplashView != null) {
            colorSplashView.hidePointer();
        }

        // Mode 0 is Context.MODE_PRIVATE, the same file that is reopened below for writing.
        SharedPreferences sharedPreferences = getSharedPreferences("LocalColor", 0);
        savedColors[0] = sharedPreferences.getInt("color1", 0xffffffF5);
        savedColors[1] = sharedPreferences.getInt("color2", 0xffffffF5);
        savedColors[2] = sharedPreferences.getInt("color3", 0xffffffF5);
        selectedColor = savedColors[0];
        // The stored colors go into the static ColorGallery.colors array before refreshColors, and
        // the view background then takes gallery color 0.
        ColorGallery.colors[0] = savedColors[0];
        ColorGallery.colors[1] = savedColors[1];
        ColorGallery.colors[2] = savedColors[2];
        ColorGallery.refreshColors();
        if (colorSplashView != null) {
            colorSplashView.setSplashBackground(ColorGallery.getColor(0));
        }

        // isShowPrompt reads 0 only until the block below writes 1, so the prompt image appears on
        // the first launch only.
        int isShowPrompt = sharedPreferences.getInt("isShowPrompt", 0);

        if (isShowPrompt == 0) {
            //保存数据
            SharedPreferences mySharedPreferences = getSharedPreferences("LocalColor",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putInt("isShowPrompt", 1);
            // commit writes synchronously, so the flag is stored before the prompt is shown.
            editor.commit();
            final ImageView view = (ImageView) findViewById(R.id.prompt_imageview);
            view.setBackgroundResource(R.drawable.color_splash_prompt);
            view.setVisibility(View.VISIBLE);
            // The prompt is a square whose side is the screen width minus 60dp.
            view.getLayoutParams().width = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(ColorSplashActivity.this, 60.0f);
            view.getLayoutParams().height = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(ColorSplashActivity.this, 60.0f);
            view.setOnClickListener(new ClearImageClickListener(this, view));
        }

        /**
         * 初始化控制面板
         */
        controlPanel = new ColorPaintPanel(ColorSplashActivity.this);
        // The panel is built and given its listeners here but is not added to any layout in this
        // method.
        controlPanel.setPaintListener(new ColorSplashCallbackAdapter(this));
        controlPanel.setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.color_splash_ad_banner).setVisibility(View.GONE);


    }

    final void resetPaintStyleSelection() {
        findViewById(R.id.color_splash_paint_style1).setSelected(false);
        findViewById(R.id.color_splash_paint_style2).setSelected(false);
        findViewById(R.id.color_splash_paint_style3).setSelected(false);
        findViewById(R.id.color_splash_paint_style4).setSelected(false);
    }

    /**
     * Besides unselecting all four mode buttons, this turns move-control mode off and passes that
     * to the view.
     */
    final void resetModeSelection() {
        findViewById(R.id.color_splash_original_linear).setSelected(false);
        findViewById(R.id.color_splash_gray_Linear).setSelected(false);
        findViewById(R.id.color_splash_recolor_linear).setSelected(false);
        findViewById(R.id.color_splash_moveControl_linear).setSelected(false);
        isMoveControlMode = false;
        colorSplashView.setSplashMode(isMoveControlMode);
    }

    final void slideOutControlPanel() {
        // The panel slides 110dp downward from its current place over 200ms, and
        // RemoveViewAnimationListener receives this activity for the animation's end.
        int panelHeight = DensityUtil.dip2px(ColorSplashActivity.this, 110);
        TranslateAnimation anim_out = new TranslateAnimation(0, 0, 0, panelHeight);
        anim_out.setDuration(200);

        anim_out.setAnimationListener(new RemoveViewAnimationListener(this));
        controlPanel.startAnimation(anim_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the back button's click listener instead, and returning true stops the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.color_splash_back_container).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
