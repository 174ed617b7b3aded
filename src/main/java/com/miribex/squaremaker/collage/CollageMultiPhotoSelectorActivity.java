/*
 * Lets the user pick from 1 to 9 photos, fills the picker's bar from the shared
 * SquareMakerApplication.cachedItems list, and returns what was picked. When a first image uri is
 * passed in and the first cached item is null, the activity looks that image up in the external
 * MediaStore and puts the found item into slot 0. File uris are looked up by path and content uris
 * by their trailing numeric id. On submit it stores the picked uris as strings under "uris",
 * replaces cachedItems with the picked items, and finishes with result code 514.
 */
package com.miribex.squaremaker.collage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.miribex.squaremaker.application.SquareMakerApplication;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.dropdown.PhotoPickerActivity;
import org.cyvirix.lib.photo.PhotoItem;

public class CollageMultiPhotoSelectorActivity extends PhotoPickerActivity {

    static String TAG = CollageMultiPhotoSelectorActivity.class.getSimpleName();

    @Override
    public final void onSubmit(List uris, List items) {
        // Turns each Uri into a string so the list fits a string-array-list Intent extra.
        final ArrayList<String> result = new ArrayList<>();
        final Intent data = new Intent();
        for (int i = 0; i < uris.size(); i++) {
            result.add(((Uri) uris.get(i)).toString());
        }
        data.putStringArrayListExtra("uris", result);
        // cachedItems is a static list, and clearing it before addAll leaves exactly this
        // submission in it for the next time the picker opens.
        SquareMakerApplication.cachedItems.clear();
        SquareMakerApplication.cachedItems.addAll(items);
        // The caller recognises a submission by code 514 and reads the list under "uris".
        setResult(514, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // A missing extra gives 0, which takes the finish path.
        final int count = intent.getIntExtra("RequestAddPictureCount", 0);
        // Counts outside 1 to 9 finish the activity.
        if (count > 0 && count <= 9) {
        }else {
            finish();
            // Returning here keeps setMaxCount, the lookups and addPhotos from running on a
            // finishing activity.
            return;
        }
        setMaxCount(count);

        // The extra is read as a Uri, whatever its key says.
        final Uri firstBitmapUri = intent.getParcelableExtra("firstBitmapPath");
        if (firstBitmapUri != null) {
            final String scheme = firstBitmapUri.getScheme();
            if (scheme != null) {
                if (scheme.equalsIgnoreCase("file")) {
                    String filePath = firstBitmapUri.toString();
                    filePath = filePath.substring("file://".length());
                    // Slot 0 is filled only when it exists and holds null, so an item already
                    // there is kept.
                    if (SquareMakerApplication.cachedItems.size() > 0) {
                        final PhotoItem photoItem = (PhotoItem) SquareMakerApplication.cachedItems.get(0);
                        if (photoItem == null) {
                            final PhotoItem tmpItem = queryImageByPath(filePath);
                            if (tmpItem != null) {
                                SquareMakerApplication.cachedItems.set(0, tmpItem);
                            }
                        }
                    }
                }else if (scheme.equalsIgnoreCase("content")) {
                    if (SquareMakerApplication.cachedItems.size() > 0 && SquareMakerApplication.cachedItems.get(0) == null) {
                        final String idx = firstBitmapUri.toString();
                        // i ends up at the last '/' of the uri
                        int i = -1;
                        int j = 0;
                        while (true) {
                            final int slash = idx.indexOf('/', j);
                            if (slash < 0) {
                                break;
                            }
                            j = slash + 1;
                            i = slash;
                        }
                        if (i != -1) {
                            final String id = idx.substring(i+1);
                            try {
                                // A tail that is not a number throws here, gets logged, and leaves
                                // slot 0 null.
                                final int photoId = Integer.parseInt(id);
                                final PhotoItem tmpItem = queryImageById(photoId);
                                if (tmpItem != null) {
                                    SquareMakerApplication.cachedItems.set(0, tmpItem);
                                }
                            }catch (Exception e) {
                                Log.e(TAG, "parseInt failed" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Once per screen: the choose bar keeps what it holds when the picker comes back.
        addPhotos(SquareMakerApplication.cachedItems);
    }

    /**
     * Looks up one external image whose DATA column equals the path, which is passed as a bound
     * argument. It returns null when no row matches or anything throws, including a null cursor,
     * and the cursor is closed in every case.
     */
    private PhotoItem queryImageByPath(final String srcPath) {
        Cursor cursor = null;
        PhotoItem photoItem = null;
        try {
            final ContentResolver cr = getContentResolver();
            final String[] columns =
                    {
                            Media._ID,
                            Media.DATA,
                            Media.DATE_TAKEN,
                            Media.BUCKET_ID,
                            Media.BUCKET_DISPLAY_NAME,
                            Media.ORIENTATION,
                            Media.SIZE,
                            Media.DATE_ADDED,
                            Media.DATE_MODIFIED
                    };
            StringBuffer where = new StringBuffer();
            where.append("(");
            where.append(Media.DATA + " = ?");
            where.append(")");
            cursor = cr.query(Media.EXTERNAL_CONTENT_URI, columns, where.toString(), new String[]{srcPath}, null);
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                final int id_ColumnIndex = cursor.getColumnIndexOrThrow(Media._ID);
                // The bucket columns use getColumnIndex, so a missing one gives -1 here instead of
                // throwing.
                final int bucketId_ColumnIndex = cursor.getColumnIndex(Media.BUCKET_ID);
                final int bucketDisplayName_ColumnIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
                final int data_ColumnIndex = cursor.getColumnIndexOrThrow(Media.DATA);
                final int dateAdded_ColumnIndex = cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
                final int orientationColumn = cursor.getColumnIndexOrThrow(Media.ORIENTATION);

                photoItem = new PhotoItem();
                photoItem.setId(cursor.getString(id_ColumnIndex));
                photoItem.setBucketId(cursor.getString(bucketId_ColumnIndex));
                photoItem.setBucketDisplayName(cursor.getString(bucketDisplayName_ColumnIndex));
                photoItem.setDataPath(cursor.getString(data_ColumnIndex));
                photoItem.setDateAdded(cursor.getLong(dateAdded_ColumnIndex));
                photoItem.setOrientation(cursor.getInt(orientationColumn));
            }
        }catch (Exception e) {
            photoItem = null;
            e.printStackTrace();
            Log.e(TAG, "Read images db failed" + e.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoItem;
    }

    /**
     * Does the same lookup as queryImageByPath but matches _ID, with the number written into the
     * selection itself, so 42 gives (_id = 42) and no selection arguments are passed.
     */
    private PhotoItem queryImageById(final int id) {
        Cursor cursor = null;
        PhotoItem photoItem = null;
        try {
            final ContentResolver cr = getContentResolver();
            final String[] columns =
                    {
                            Media._ID,
                            Media.DATA,
                            Media.DATE_TAKEN,
                            Media.BUCKET_ID,
                            Media.BUCKET_DISPLAY_NAME,
                            Media.ORIENTATION,
                            Media.SIZE,
                            Media.DATE_ADDED,
                            Media.DATE_MODIFIED
                    };
            final StringBuffer where = new StringBuffer();
            where.append("(");
            where.append(Media._ID + " = ");
            where.append("" + id);
            where.append(")");
            cursor = cr.query(Media.EXTERNAL_CONTENT_URI, columns, where.toString(), null, null);
            if (cursor.moveToFirst()) {
                final int id_ColumnIndex = cursor.getColumnIndexOrThrow(Media._ID);
                final int bucketDisplayId_ColumnIndex = cursor.getColumnIndex(Media.BUCKET_ID);
                final int bucketDisplayName_ColumnIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
                final int data_ColumnIndex = cursor.getColumnIndexOrThrow(Media.DATA);
                final int dateAdded_ColumnIndex = cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
                final int orientationColumn = cursor.getColumnIndexOrThrow(Media.ORIENTATION);

                photoItem = new PhotoItem();
                photoItem.setId(cursor.getString(id_ColumnIndex));
                photoItem.setBucketId(cursor.getString(bucketDisplayId_ColumnIndex));
                photoItem.setBucketDisplayName(cursor.getString(bucketDisplayName_ColumnIndex));
                photoItem.setDataPath(cursor.getString(data_ColumnIndex));
                photoItem.setDateAdded(cursor.getLong(dateAdded_ColumnIndex));
                photoItem.setOrientation(cursor.getInt(orientationColumn));
            }
        }catch (Exception e){
            photoItem = null;
            e.printStackTrace();
            Log.e(TAG, "Read images db failed" + e.getMessage());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoItem;
    }

}
