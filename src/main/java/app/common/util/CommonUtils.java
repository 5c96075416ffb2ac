/*
 * Collects static helpers used by the app's screens and native modules. The helpers cover a splash
 * dialog held in static fields, reading React options into ShareContent, a plain-text share
 * chooser, formatting and permission checks, and a photo re-encoding pass that rewrites a picked
 * MediaItem in place. The splash methods share splash, activityRef and splashDialog, and each one
 * touches views only inside a runnable posted to the target activity's UI thread. The option
 * readers treat a missing or null key like an absent map and return null or an empty list.
 * updateMediaItem and isMultiSelect read AssetSelector.instance's options, so that shared instance
 * must exist before either is called.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import app.assets.AssetSelector;
import app.galvoto.core.R;
import app.picker.encoding.config.ImageEncodingConfig;
import app.picker.options.MediaSource;
import app.picker.options.output.PhotoConfig;
import app.social.model.MediaType;
import app.util.FileUtils;
import com.brarerix.mediapicker.model.Item;
import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.type.MediaFormat;
import e.c0.a.i.share.Labeled;
import e.c0.a.i.share.model.ShareContent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the app's screens and native modules. The splash state lives here once:
 * MainActivity shows it and the SPRSplashScreen module hides or shows that same view.
 */
public final class CommonUtils {

    /**
     * The splash view MainActivity inflates. It is shown full screen over activityRef's activity.
     */
    public static View splash;
    /**
     * This is the fallback activity for showSplash and hideSplash when they are given null. It is
     * held weakly, so once the activity is collected both calls do nothing.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * The dialog that currently hosts splash, or null when none is shown; showSplash replaces it
     * and hideSplash clears it.
     */
    private static Dialog splashDialog;

    /**
     * Shows the splash over the given activity, or over activityRef's when none is given, in place
     * of any splash shown before.
     */
    public static void showSplash(Activity activity) {
        final Activity target = activity != null ? activity : activityRef == null ? null : activityRef.get();
        // Nothing is shown over a finishing activity, or before splash has been inflated.
        if (target == null || target.isFinishing() || splash == null) return;
        target.runOnUiThread(() -> {
            // Dismissing the previous dialog first keeps only one splash on screen when showSplash
            // runs twice.
            if (splashDialog != null) splashDialog.dismiss();
            // A splash shown before still sits in the old dialog's content view.
            if (splash.getParent() != null) ((ViewGroup) splash.getParent()).removeView(splash);
            // The full-screen theme without a title bar lets the splash cover the whole window,
            // and setCancelable(false) keeps the back key from closing it.
            splashDialog = new Dialog(target, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            splashDialog.setCancelable(false);
            splashDialog.setContentView(splash);
            splashDialog.show();
        });
    }

    /**
     * Hides the splash if it is shown; the activity may be null.
     */
    public static void hideSplash(Activity activity) {
        // The dialog is captured at call time. If showSplash replaces it before the posted action
        // runs, the check below leaves the newer dialog in splashDialog.
        final Dialog dialog = splashDialog;
        final Activity target = activity != null ? activity : activityRef == null ? null : activityRef.get();
        // Returns when there is nothing to hide, or no activity whose UI thread can run the
        // dismissal.
        if (dialog == null || target == null) return;
        target.runOnUiThread(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (splashDialog == dialog) splashDialog = null;
        });
    }

    /**
     * Looks the package up with no flags; the NameNotFoundException thrown for an unknown name
     * becomes false.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The option's string value, or null when the key is absent or null.
     */
    public static String getString(ReadableMap options, String key) {
        return options != null && options.hasKey(key) && !options.isNull(key) ? options.getString(key) : null;
    }

    /**
     * The content named by the "url" and "type" options ("image", "video" or "link"), or null
     * without a url.
     */
    public static ShareContent getFirstShareContent(ReadableMap options) {
        String url = getString(options, "url");
        // The type is looked up even when the key is absent, so MediaType.byMediaName then
        // receives null.
        return url == null ? null : new ShareContent(url, MediaType.byMediaName(getString(options, "type")));
    }

    /**
     * The valid entries of the "assets" option, a list of maps with "url" and "type"; empty when
     * the option is absent.
     */
    public static List<ShareContent> getShareAssets(ReadableMap options) {
        List<ShareContent> assets = new ArrayList<>();
        // When the "assets" key is missing or null, array stays null and the loop condition ends
        // at once, giving the empty list.
        ReadableArray array = options != null && options.hasKey("assets") && !options.isNull("assets") ? options.getArray("assets") : null;
        for (int i = 0; array != null && i < array.size(); i++) {
            ShareContent content = getFirstShareContent(array.getMap(i));
            // Entries without a url give null, and those failing isValid are skipped too. So three
            // maps, one of them missing its url, give at most two contents.
            if (content != null && content.isValid()) assets.add(content);
        }
        return assets;
    }

    /**
     * The text and share-list overloads both treat null as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(List<ShareContent> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<ShareContent> list) {
        return !isEmpty(list);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * A content URI for the file from the app's FileProvider, whose authority the application
     * names.
     */
    public static Uri getFileUri(Context context, File file) {
        // The application context must implement Labeled, or the cast throws ClassCastException.
        // Its name must match a FileProvider authority, and the file must lie under one of that
        // provider's paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, ((Labeled) context.getApplicationContext()).getName(), file);
    }

    /**
     * Offers the "message" and "url" options as plain text to any app, through a chooser titled
     * "appChooserTitle" or share_via.
     */
    public static void share(ReactApplicationContext context, ReadableMap options, Callback successCallback, Callback errorCallback) {
        String message = getString(options, "message");
        String url = getString(options, "url");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Message and url are joined by a newline, so "Hi" and "x" give "Hi\nx". When one is empty
        // the other is sent alone, and when both are empty the url is sent, which may be null.
        intent.putExtra(Intent.EXTRA_TEXT, isEmpty(message) ? url : isEmpty(url) ? message : message + "\n" + url);
        String title = getString(options, "appChooserTitle");
        // The chooser is started from the current activity; with none, getCurrentActivity returns
        // null and this throws before successCallback runs.
        context.getCurrentActivity().startActivity(Intent.createChooser(intent, title == null ? context.getString(R.string.share_via) : title));
        // Success means the chooser was opened, not that anything was shared.
        successCallback.invoke();
    }

    /**
     * A duration in milliseconds as m:ss, or h:mm:ss from one hour: 83000 gives "1:23". Negative
     * values (a video not yet prepared) give "0:00".
     */
    public static String formatDuration(long ms) {
        // Negative input is clamped to 0 and the part below a second is dropped, so 59999 gives
        // "0:59".
        long seconds = Math.max(0, ms) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        // For example, 3723000 ms is 3723 s: hours 1, minutes 2, seconds 3, giving "1:02:03".
        // Locale.US keeps ASCII digits whatever the device locale is.
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * False for null.
     */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * Tints drawable itself with color; it is mutated first so other users of the same resource
     * keep their colour.
     */
    public static void tintDrawable(int color, Drawable drawable) {
        DrawableCompat.setTint(drawable.mutate(), color);
    }

    /**
     * PERMISSION_GRANTED (0) when every permission was granted, PERMISSION_DENIED (-1) otherwise,
     * and for an empty result, which means the request was interrupted.
     */
    public static int verifyPermissions(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return PackageManager.PERMISSION_DENIED;
        }
        // One refused entry is enough: {0, -1} gives PERMISSION_DENIED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Makes the file at path visible in the gallery by having the media scanner index it.
     */
    public static void saveToGallery(Context context, String path) {
        // A null mime type list lets the scanner infer the type from the extension. No listener is
        // passed, so this returns before the scan finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Whether the grid's cell 0 is the camera cell when album is shown: for any album while the
     * picker options allow the camera source.
     */
    public static boolean isMultiSelect(Item album) {
        // A null album always gives false; otherwise the answer depends only on whether CAMERA is
        // among the configured sources.
        return album != null && AssetSelector.instance.options.sources.contains(MediaSource.CAMERA);
    }

    /**
     * A new, empty JPEG_yyyyMMdd_HHmmss_*.jpg file in the picker's media folder.
     */
    public static File createImageFile(Context context) throws IOException {
        // FileUtils.createFile creates the folder when it is missing. It throws IOException when
        // external storage is unavailable or the file cannot be made.
        return FileUtils.createFile(context, "JPEG", ".jpg");
    }

    /**
     * Closes closeable, ignoring null and any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing to do: the stream is gone either way.
        }
    }

    /**
     * The photo pass of MediaProcessTask. While the photo config's encoding is on, the photo is
     * written to a new cache file in the format and quality of its ImageEncodingConfig (JPEG at
     * jpegQuality for a plain EncodingConfig; GIF and HEIC, which cannot be written, become JPEG),
     * and fileUri, size, width and height then describe that file. A photo that cannot be read or
     * written is left as it was.
     */
    public static void updateMediaItem(Context context, MediaItem item) {
        PhotoConfig photoConfig = AssetSelector.instance.options.photoConfig;
        // With encoding off, the item keeps its original fields.
        if (!photoConfig.encodingEnabled) return;

        // These are the values used for a plain EncodingConfig; an ImageEncodingConfig overrides
        // both format and quality.
        MediaFormat format = MediaFormat.JPEG;
        int quality = photoConfig.jpegQuality.value;
        if (photoConfig.encodingConfig instanceof ImageEncodingConfig) {
            ImageEncodingConfig encoding = (ImageEncodingConfig) photoConfig.encodingConfig;
            // A config asking for WEBP at 80 gives WEBP at 80, while one asking for GIF gives JPEG
            // at the config's own quality, not at jpegQuality.
            format = encoding.format == MediaFormat.PNG || encoding.format == MediaFormat.WEBP ? encoding.format : MediaFormat.JPEG;
            quality = encoding.quality;
        }
        // Maps the chosen MediaFormat onto a Bitmap.CompressFormat. For PNG, which is lossless,
        // Bitmap.compress ignores the quality.
        Bitmap.CompressFormat compressFormat = format == MediaFormat.PNG ? Bitmap.CompressFormat.PNG
                : format == MediaFormat.WEBP ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;

        // item.path may be a content or file URI or a bare filesystem path; its scheme decides how
        // it is opened below.
        Uri uri = Uri.parse(item.path);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // A bare path is read as a file.
            in = uri.getScheme() == null ? new FileInputStream(item.path) : context.getContentResolver().openInputStream(uri);
            // openInputStream may return null, and decodeStream returns null for data it cannot
            // decode; either way the item is left unchanged.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) return;

            // createTempFile adds a unique number to this stamp, so two photos written in the same
            // second still get different names.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            // The new file takes the first of the format's extensions.
            File file = File.createTempFile("IMG_" + timeStamp + "_", "." + format.extensions[0], context.getCacheDir());
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(compressFormat, quality, out);
            // The stream is closed before file.length is read, so all written bytes are counted.
            // closeQuietly in finally then closes it again, which FileOutputStream allows.
            out.close();
            // When compress fails, the partly written file is removed and the item keeps its old
            // fields.
            if (!written) {
                file.delete();
                return;
            }
            // fileUri now names the re-encoded cache file, while item.path still names the
            // original source.
            item.fileUri = Uri.fromFile(file).toString();
            item.size = file.length();
            // The size is that of the full decoded bitmap, since decodeStream is called without
            // sampling options.
            item.width = bitmap.getWidth();
            item.height = bitmap.getHeight();
        } catch (Exception e) {
            // Fields are assigned only after the write succeeds, so any exception leaves the item
            // as it was and is only printed.
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, including the early returns.
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
