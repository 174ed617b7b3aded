/*
 * A non-cancelable AlertDialog with two modes chosen by RateType. Like shows an emoji with image
 * buttons; Rate shows stars with text buttons and a tip chosen by firstStage. onCreate inflates
 * the layout, looks up the views and attaches left and right listeners. The listeners read the
 * package fields rateType, firstStage and context, and may switch the mode in place and call
 * updateView. updateView uses view fields that are assigned only in onCreate, so it works only
 * after the dialog has been created.
 */
package com.miribex.squaremaker.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class RateDialog extends AlertDialog {

    private TextView tipsText;

    private ImageView emojiView;

    private ImageView starsView;

    private TextView leftButtonText;

    private TextView rightButtonText;

    private ImageView leftButtonImage;

    private ImageView rightButtonImage;

    /**
     * Mutable: the right-button listener can change Like to Rate on an open dialog.
     */
    RateType rateType = RateType.Like;

    /**
     * True until markSecondStage. In Rate mode it picks the tip text. In Like mode it decides
     * whether a right tap switches to Rate or closes the dialog.
     */
    boolean firstStage = true;

    Context context;

    public RateDialog(Context context, RateType rateType) {
        super(context, R.style.dialog);
        this.context = context;
        this.rateType = rateType;
    }

    /**
     * Each mode sets the visibility of both the image and the text variant of each button, so
     * switching modes in place leaves nothing from the previous mode showing.
     */
    final void updateView() {
        if (rateType == RateType.Like) {
            tipsText.setText(R.string.rate_like);
            emojiView.setImageResource(R.drawable.like);
            starsView.setVisibility(View.INVISIBLE);

            leftButtonImage.setVisibility(View.VISIBLE);
            leftButtonText.setVisibility(View.INVISIBLE);

            rightButtonImage.setVisibility(View.VISIBLE);
            rightButtonText.setVisibility(View.INVISIBLE);
        }

        if (rateType == RateType.Rate) {
            if (firstStage) {
                tipsText.setText(R.string.rate_5stars);
            } else {
                tipsText.setText(R.string.rate_5stars_2);
            }
            emojiView.setImageResource(R.drawable.kiss);
            starsView.setVisibility(View.VISIBLE);


            leftButtonImage.setVisibility(View.INVISIBLE);
            rightButtonImage.setVisibility(View.INVISIBLE);

            leftButtonText.setText(R.string.rate_5stars_left);
            rightButtonText.setText(R.string.rate_5stars_right);
            leftButtonText.setVisibility(View.VISIBLE);
            rightButtonText.setVisibility(View.VISIBLE);
        }
    }

    public final void markSecondStage() {
        firstStage = false;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);


        // On screens wider than 500dp the content width is fixed at 400dp; narrower screens keep
        // the layout's width.
        if (ScreenInfoUtil.screenWidthDp(context) > 500) {
            findViewById(R.id.rateContent).getLayoutParams().width = ScreenInfoUtil.dip2px(context, 400);
        }
        this.tipsText = (TextView) findViewById(R.id.tips);
        this.emojiView = (ImageView) findViewById(R.id.emoji);
        this.starsView = (ImageView) findViewById(R.id.stars);
        this.leftButtonText = ((TextView) findViewById(R.id.leftbuttonText));
        this.rightButtonText = ((TextView) findViewById(R.id.rightbuttonText));
        this.leftButtonImage = ((ImageView) findViewById(R.id.leftbuttonImage));
        this.rightButtonImage = ((ImageView) findViewById(R.id.rightbuttonImage));


        // The byte argument only selects the package-private constructor; its value is ignored.
        findViewById(R.id.leftbutton).setOnClickListener(new RateLeftClickListener(this, (byte) 0));
        findViewById(R.id.rightbutton).setOnClickListener(new RateRightClickListener(this, (byte) 0));

        updateView();
        // With cancel disabled, the back key does not close the dialog, so it closes only through
        // the button handlers.
        setCancelable(false);
    }
}
