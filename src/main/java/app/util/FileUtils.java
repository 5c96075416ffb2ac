/*
 * Resolves picked URIs to readable files, copies streams, and creates timestamped files in the
 * app's external DCIM folder. fromUri tries, in order, the URI's own path, then the MediaStore
 * _data column, then a copy into the cache. createFile calls prepareStorage first, so the folder
 * exists before createTempFile writes into it. storageDir throws IOException when external storage
 * is missing, and every caller passes that exception on.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the picker: resolving picked URIs to files, copying, and the app's own folder
 * for captured media.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A readable file for a file:// URI or a plain path, or for a content:// URI (a MediaStore row
     * is resolved to its file; content without a readable file is copied into the cache first).
     */
    public static File fromUri(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            // In this case the file's existence and readability are not checked.
            return new File(uri.getPath());
        }

        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, and a null cursor from query is
        // skipped by the close.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String data = index == -1 ? null : cursor.getString(index);
                // _data can name a file this app may not read, for example under scoped storage,
                // so readability is checked before the path is returned.
                if (data != null && new File(data).canRead()) {
                    return new File(data);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No _data column to read: fall through to the copy below.
        }

        // Each fallback makes a new cache file named picked_ plus a unique number, with the
        // default .tmp suffix; nothing here deletes it, so it is left to the caller.
        File copy = File.createTempFile("picked_", null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null; throwing here stops the empty copy from being
            // returned as if it held the content.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            copy(in, out);
        }
        return copy;
    }

    /**
     * Copies src's bytes into dst, replacing what dst held.
     */
    public static void copyFile(File src, File dst) throws IOException {
        // dst is truncated when it is opened, before any byte is read, so copying a file onto
        // itself leaves it empty.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
    }

    /**
     * Creates the folder captured media are written to when it does not exist yet.
     */
    public static void prepareStorage(Context context) throws IOException {
        File dir = storageDir(context);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists. A regular file with the same name also ends in the IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    /**
     * A new, empty file in the captured media folder, named prefix, a yyyyMMdd_HHmmss stamp and a
     * unique number, ending in extension: createFile(context, "video", ".mp4") gives
     * video_20240131_142501_123456.mp4.
     */
    public static File createFile(Context context, String prefix, String extension) throws IOException {
        prepareStorage(context);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds the unique number and creates the empty file, so two calls in the
        // same second still get different names.
        return File.createTempFile(prefix + "_" + timeStamp + "_", extension, storageDir(context));
    }

    /**
     * The app's DCIM folder on external storage; it needs no storage permission.
     */
    private static File storageDir(Context context) throws IOException {
        // getExternalFilesDir creates the folder when it can, and returns null when shared storage
        // is not mounted.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            throw new IOException("External storage is not available");
        }
        return dir;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until read returns -1; neither stream is closed here, since the
        // callers' try blocks close them.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
