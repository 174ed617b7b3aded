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
    /**
     * Static so the provider instance built by Robolectric finds the folder; install() sets it
     * anew for each test.
     */
    static File root;

    /** Registers the provider for the files under the given folder. */
    public static void install(File folder) {
        root = folder;
        // Registered under the media store authority, so content resolver queries for that
        // authority come here.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Writes a solid-colour PNG of the given size into bucket/name and returns the file. */
    public static File writePhoto(File folder, String bucket, String name, int color, int width, int height) throws Exception {
        File file = new File(new File(folder, bucket), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless; the quality 100 is ignored, and the pixels read back equal the colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * The image rows; a URI that ends in an id, or a selection "(column = ?)" or "(column = value)"
     * as the app passes them, keeps only the row that matches.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection gets the four columns the rows are built from.
        String[] columns = projection != null ? projection : new String[] { "_id", "_data", "bucket_id", "bucket_display_name" };
        MatrixCursor cursor = new MatrixCursor(columns);
        // Only image-table URIs get rows; any other URI gets an empty cursor with the columns
        // asked for.
        if (root == null || !uri.getPath().contains("/images/media")) {
            return cursor;
        }
        List<File> files = new ArrayList<>();
        File[] buckets = root.listFiles();
        // listFiles has no set order; sorting buckets and then files by name gives stable row ids
        // 1, 2, 3 in that order.
        if (buckets != null) Arrays.sort(buckets);
        for (int b = 0; buckets != null && b < buckets.length; b++) {
            File[] images = buckets[b].listFiles();
            Arrays.sort(images);
            files.addAll(Arrays.asList(images));
        }
        String id = uri.getLastPathSegment();
        // "(bucket_id = ?)" becomes ["bucket_id", "?"] and "(_id = 3)" becomes ["_id", "3"]. Only
        // a single column = value condition is understood.
        String[] where = selection != null ? selection.replaceAll("[()\\s]", "").split("=", 2) : new String[0];
        // A "?" takes the first selection argument.
        if (where.length == 2 && where[1].equals("?")) {
            where[1] = selectionArgs[0];
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // A URI ending in digits keeps only the row with that id; "/images/media" ends in
            // "media", so no id filter applies.
            if (id.matches("\\d+") && !id.equals(String.valueOf(i + 1))
                    || where.length == 2 && !where[1].equals(String.valueOf(value(where[0], file, i, files.size())))) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], file, i, files.size());
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The column's value for file, row i of count. */
    private static Object value(String column, File file, int i, int count) {
        switch (column) {
            // Ids are 1-based positions in the sorted file list.
            case "_id": return i + 1;
            case "_data": return file.getAbsolutePath();
            // Every file in one folder gets the same bucket id, taken from its lowercased parent
            // path.
            case "bucket_id": return String.valueOf(file.getParent().toLowerCase().hashCode());
            case "bucket_display_name": return file.getParentFile().getName();
            case "orientation": return 0;
            case "_size": return file.length();
            // Any other column, such as a date, gets count - i: with 3 files 3, 2, 1, so the first
            // file reads as newest. The sort order passed in is not applied.
            default: return count - i;
        }
    }

    @Override public boolean onCreate() { return true; }
    /**
     * Every URI reports the PNG type that writePhoto writes.
     */
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
