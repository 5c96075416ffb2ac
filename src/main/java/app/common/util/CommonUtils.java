package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import app.galvoto.core.R;
import app.social.model.MediaType;
import e.c0.a.i.share.Labeled;
import e.c0.a.i.share.model.ShareContent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the app's screens and native modules. The splash state lives here once:
 * MainActivity shows it and the SPRSplashScreen module hides or shows that same view.
 */
public final class CommonUtils {

    /**
     * The splash view MainActivity inflates. It is shown full screen over activityRef's activity.
     */
    public static View splash;
    public static WeakReference<Activity> activityRef;
    private static Dialog splashDialog;

    /**
     * Shows the splash over the given activity, or over activityRef's when none is given. A splash
     * already on screen stays as it is.
     */
    public static void showSplash(Activity activity) {
        final Activity target = activity != null ? activity : activityRef == null ? null : activityRef.get();
        if (target == null || target.isFinishing() || splash == null) return;
        target.runOnUiThread(() -> {
            if (splashDialog != null && splashDialog.isShowing()) return;
            // A splash shown before still sits in the old dialog's content view.
            if (splash.getParent() != null) ((ViewGroup) splash.getParent()).removeView(splash);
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
        final Dialog dialog = splashDialog;
        final Activity target = activity != null ? activity : activityRef == null ? null : activityRef.get();
        if (dialog == null || target == null) return;
        target.runOnUiThread(() -> {
            if (dialog.isShowing()) dialog.dismiss();
            if (splashDialog == dialog) splashDialog = null;
        });
    }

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
        return url == null ? null : new ShareContent(url, MediaType.byMediaName(getString(options, "type")));
    }

    /**
     * The valid entries of the "assets" option, a list of maps with "url" and "type"; empty when
     * the option is absent.
     */
    public static List<ShareContent> getShareAssets(ReadableMap options) {
        List<ShareContent> assets = new ArrayList<>();
        ReadableArray array = options != null && options.hasKey("assets") && !options.isNull("assets") ? options.getArray("assets") : null;
        for (int i = 0; array != null && i < array.size(); i++) {
            ShareContent content = getFirstShareContent(array.getMap(i));
            if (content != null && content.isValid()) assets.add(content);
        }
        return assets;
    }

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
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * A content URI for the file from the app's FileProvider, whose authority the application
     * names.
     */
    public static Uri getFileUri(Context context, File file) {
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
        intent.putExtra(Intent.EXTRA_TEXT, isEmpty(message) ? url : isEmpty(url) ? message : message + "\n" + url);
        String title = getString(options, "appChooserTitle");
        context.getCurrentActivity().startActivity(Intent.createChooser(intent, title == null ? context.getString(R.string.share_via) : title));
        successCallback.invoke();
    }
}
