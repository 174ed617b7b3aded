package org.cyvirix.lib.bitmap.output.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {
    @Test
    public void writesAJpegIntoTheAppPicturesFolderAndReportsItsFileUri() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        final Object[] result = new Object[2];
        BitmapSaver.saveBitmap(RuntimeEnvironment.getApplication(), bitmap, SaveDirectory.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
            public void onSavingException(Exception exception) { result[0] = exception; }
            public void onSaveDone(String path, Uri uri) { result[0] = path; result[1] = uri; }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }

        File file = new File((String) result[0]);
        assertEquals("Square Maker", file.getParentFile().getName());
        assertEquals(Uri.fromFile(file), result[1]);
        Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(file));
        assertEquals(6, saved.getWidth());
        assertTrue(Color.red(saved.getPixel(3, 2)) > 240 && Color.green(saved.getPixel(3, 2)) < 15);
    }
}
