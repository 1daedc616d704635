/*
 * Turns a Uri into a filesystem path string. Schemeless and file URIs give their path, http URIs
 * give their own text, and content URIs are looked up in the media DATA column, first directly and
 * then by id in the shared files table. getImagePath returns the DATA column of the first row
 * matching a caller-supplied selection.
 */
package com.sylevia.share;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriUtil {

    /**
     * uri to Path
     */
    public static String convertUriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }

        if ("http".equals(scheme)) {
            return uri.toString();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {MediaStore.Video.VideoColumns.DATA};
            // Starts as an empty string, so a content URI that neither query resolves returns ""
            // rather than null.
            String filePath = "";
            Cursor cursor = null;
            try {
                // A provider without a DATA column, or one that throws, is caught silently and
                // leaves filePath empty, which sends control to the id fallback.
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(0);
                    }
                    cursor.close();
                }
            } catch (Exception e) {

            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }
            }

            // 查不到路径时，按 uri 最后一段作为 _id 到媒体库中查询
            if (TextUtils.isEmpty(filePath)) {
                Cursor fileCursor = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    String lastPathSeg = uri.getLastPathSegment();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            && !TextUtils.isEmpty(lastPathSeg)
                            && lastPathSeg.contains(":")) {
                        // Document-style segments carry a type prefix, so "video:42" becomes the
                        // bare id "42".
                        lastPathSeg = lastPathSeg.split(":")[1];
                    }
                    // The files table holds images, video and audio under one _id.
                    fileCursor = contentResolver.query(MediaStore.Files.getContentUri("external"), proj, "_id= ?", new String[]{lastPathSeg}, null);
                    if (fileCursor.moveToFirst()) {
                        filePath = fileCursor.getString(0);
                    }
                    if (fileCursor != null) {
                        fileCursor.close();
                    }
                } catch (Exception e) {

                } finally {
                    try {
                        if (fileCursor != null) {
                            fileCursor.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Returns the path from the direct query if found, otherwise from the id lookup,
            // otherwise "".
            return filePath;
        }

        return null;
    }

    /**
     * The selection has no argument array, so any values must already be written into the string.
     * The result is null when the query returns no cursor or no rows.
     */
    public static String getImagePath(Context context, Uri externalContentUri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(externalContentUri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
