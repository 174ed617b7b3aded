package com.miribex.squaremaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Stand-in for the host's media store (the "media" authority): its image table lists the image
 * files under one folder, each sub-folder a bucket, newest first.
 */
public class MediaStoreStandIn extends ContentProvider {
    static File root;

    /** Registers the provider for the files under the given folder. */
    public static void install(File folder) {
        root = folder;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Writes a solid-colour PNG of the given size into bucket/name and returns the file. */
    public static File writePhoto(File folder, String bucket, String name, int color, int width, int height) throws Exception {
        File file = new File(new File(folder, bucket), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[] { "_id", "_data", "bucket_id", "bucket_display_name" };
        MatrixCursor cursor = new MatrixCursor(columns);
        if (root == null || !uri.getPath().contains("/images/media")) {
            return cursor;
        }
        List<File> files = new ArrayList<>();
        File[] buckets = root.listFiles();
        if (buckets != null) Arrays.sort(buckets);
        for (int b = 0; buckets != null && b < buckets.length; b++) {
            File[] images = buckets[b].listFiles();
            Arrays.sort(images);
            files.addAll(Arrays.asList(images));
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case "_id": row[c] = i + 1; break;
                    case "_data": row[c] = file.getAbsolutePath(); break;
                    case "bucket_id": row[c] = String.valueOf(file.getParent().toLowerCase().hashCode()); break;
                    case "bucket_display_name": row[c] = file.getParentFile().getName(); break;
                    case "orientation": row[c] = 0; break;
                    case "_size": row[c] = file.length(); break;
                    default: row[c] = files.size() - i;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
