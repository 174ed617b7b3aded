/*
 * Opens the share screen on a saved JPEG and checks where each button sends it. Installed share
 * targets get the picture and caption, and the last button wraps them in a chooser. The
 * recommendation row goes to the store or to the installed app, and a missing target gives a
 * warning. open writes the file and records its URI in uri, which the tests compare with the
 * extras of the started intents. install registers packages with Robolectric's package manager
 * before the screen is opened.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private static final String CAPTION = "Made with Square Maker";
    /**
     * The file URI of the picture written by the latest open call; the tests compare intent extras
     * against it.
     */
    private Uri uri;

    @Before
    public void setUp() {
        // Marks external storage mounted for each test, since open writes the picture there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    // Writes a red JPEG of the given size, as the editor's save does, and opens the share screen on it.
    private ShareActivity open(int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/saved.jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        uri = Uri.fromFile(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("uri", uri.toString());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * A PackageInfo carrying only a package name is enough for the share screen to see that
     * package as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent clicked(ShareActivity activity, int id) {
        return clicked(activity, activity.findViewById(id));
    }

    /**
     * Returns null when the click starts no activity, which is how the missing-app case is
     * detected.
     */
    private static Intent clicked(ShareActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void instagramGetsTheSquarePictureAndCaption() throws Exception {
        install("com.instagram.android");
        // A 40x40 picture is already square, so the very file written by open is sent, with no
        // padded copy.
        Intent sent = clicked(open(40, 40), R.id.share_instagram);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(CAPTION, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nonSquarePictureIsPaddedOntoAWhiteSquare() throws Exception {
        install("com.instagram.android");
        // An 80x40 picture becomes an 80x80 copy with the picture in rows 20..60. Point (40,5)
        // lies in the white band above it and (40,40) in the red. The thresholds allow for JPEG
        // compression error.
        Intent sent = clicked(open(80, 40), R.id.share_instagram);
        Uri padded = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotEquals(uri, padded);
        Bitmap square = BitmapFactory.decodeStream(new FileInputStream(padded.getPath()));
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());
        int top = square.getPixel(40, 5), middle = square.getPixel(40, 40);
        assertTrue(Color.red(top) > 245 && Color.green(top) > 245 && Color.blue(top) > 245);
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 15);
    }

    @Test
    public void missingAppShowsTheWarning() throws Exception {
        // Nothing is installed in this test, so the click starts no activity and only the toast
        // appears.
        assertNull(clicked(open(40, 40), R.id.share_facebook));
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookAndMoreSendThePicture() throws Exception {
        install("com.facebook.katana");
        ShareActivity activity = open(40, 40);
        Intent sent = clicked(activity, R.id.share_facebook);
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(CAPTION, sent.getStringExtra(Intent.EXTRA_TEXT));
        // share_more wraps the send intent in a chooser, so the picture is read from the chooser's
        // inner intent.
        Intent chooser = clicked(activity, R.id.share_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedShowsThePathAndHomeReturns273() throws Exception {
        ShareActivity activity = open(40, 40);
        activity.findViewById(R.id.share_save).performClick();
        assertEquals("SaveTo:" + uri.getPath(), ShadowToast.getTextOfLatestToast());
        // Gives any delayed steps after the save half a second of looper time before home is
        // pressed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.share_home).performClick();
        assertEquals(273, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewZoomsInAndShrinksBack() throws Exception {
        ShareActivity activity = open(40, 40);
        activity.findViewById(R.id.top_preview).performClick();
        assertEquals(View.VISIBLE, activity.pictureView.getVisibility());
        // animating is set as soon as the zoom starts. A click on the zoomed picture plus a second
        // of looper time shrink it back and hide it.
        assertTrue(activity.animating);
        activity.pictureView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.pictureView.getVisibility());
    }

    @Test
    public void recommendRowOpensTheStoreAndTheFailedAdLeavesTheList() throws Exception {
        ShareActivity activity = open(40, 40);
        ListView list = activity.findViewById(R.id.recommendListView);
        // There is one recommended row. With its package not installed, the row's button reads
        // Install and opens the store page for that package.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        TextView install = row.findViewById(R.id.txt_install);
        assertEquals("Install", install.getText().toString());
        Intent market = clicked(activity, install);
        assertEquals(Uri.parse("market://details?id=com.miribex.styleinstabox"), market.getData());
    }

    @Test
    public void installedRecommendationOpensTheApp() throws Exception {
        // Once the recommended package is installed, the same button launches its main activity
        // instead of the store.
        install("com.miribex.styleinstabox");
        ShareActivity activity = open(40, 40);
        ListView list = activity.findViewById(R.id.recommendListView);
        View row = list.getAdapter().getView(0, null, list);
        Intent launch = clicked(activity, row.findViewById(R.id.txt_install));
        assertEquals("com.miribex.styleinstabox.activity.MainActivity", launch.getComponent().getClassName());
    }
}
