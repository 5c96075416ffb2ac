/*
 * Shares media to the Instagram app in two ways. shareContent sends one photo or video as a send
 * intent pinned to the app, downloading remote media first. It carries the message both on the
 * clipboard and as EXTRA_TEXT. shareAssets downloads the asset list unless the first URL is a file
 * URL. It may then ask for confirmation in a dialog, and it launches Instagram's main screen with
 * the message on the clipboard. Each entry point begins with an installed-app check and reports
 * through the success or error callback.
 */
package e.c0.a.i.share.channel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import app.common.util.CommonUtils;
import app.galvoto.core.R;
import e.c0.a.i.share.ShareHandler;
import app.download.AssetDownloader;
import app.social.model.MediaType;
import e.c0.a.i.share.model.ShareContent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class InstagramShareHandler implements ShareHandler {

        /**
         * The package name is used for the install check, for pinning the send intent and for
         * looking up the launcher intent.
         */
        private static final String INSTAGRAM_APP_PACKAGE = "com.instagram.android";
        public final ReactApplicationContext reactContext;

    public InstagramShareHandler(ReactApplicationContext reactContext) {
            this.reactContext = reactContext;
        }


    @Override
    public void shareContent(ReadableMap options, Callback successCallback, Callback errorCallback) {

        if (!CommonUtils.isAppInstalled(INSTAGRAM_APP_PACKAGE, reactContext)) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_instagram_app_not_present));
            return;
        }

        ShareContent content = CommonUtils.getFirstShareContent(options);
        boolean valid = false;
        // A present item of any type other than photo or video is rejected at once with its type
        // name, so links are not accepted here.
        if (content != null && content.isValid()) {
            if (content.mediaType == MediaType.PHOTO || content.mediaType == MediaType.VIDEO) {
                valid = true;
            } else {
                String errorMsg = "Unsupported Media Type: " + content.mediaType.getName();
                errorCallback.invoke(errorMsg);
                return;
            }
        }

        // This is reached when there is no item, or when the item lacks a URI or a type.
        if (!valid) {
            errorCallback.invoke("invalid url parameters");
            return;
        }

        // Both values are read only after validation, and either may be null.
        String msg = CommonUtils.getString(options, "message");
        String appChooserTitle = CommonUtils.getString(options, "appChooserTitle");

        // A file URL is already local and goes straight to shareFile. Anything else is downloaded
        // first.
        if (URLUtil.isFileUrl(content.uri)) {
            shareFile(content, msg, appChooserTitle, successCallback, errorCallback);
        } else {
            AssetDownloader downloader = new AssetDownloader(reactContext);
            downloader.download(Collections.singletonList(content), (List<ShareContent> success, List<ShareContent> failure) -> {
                if (CommonUtils.isEmpty(success)) {
                    errorCallback.invoke("Unable to download " + content.mediaType.getName());
                    return;
                }

                // Only the first downloaded item is shared. With a one-item request, that is the
                // item that was asked for.
                shareFile(success.get(0), msg, appChooserTitle, successCallback, errorCallback);
            });
        }
    }

    /**
     * shareFile expects a local item. Its uri is parsed to a path, turned into a shareable file
     * URI and attached as EXTRA_STREAM.
     */
    public final void shareFile(ShareContent shareContent,
                                   String message,
                                   String appChooserTitle,
                                   Callback successCallback,
                                   Callback errorCallback) {
        // The message is copied unconditionally, whereas EXTRA_TEXT below is added only when the
        // message is non-empty.
        CommonUtils.copyToClipboard(reactContext, reactContext.getResources().getString(R.string.instagram_clipboard_label), message);

        Intent share = new Intent(Intent.ACTION_SEND);

        Uri mediaUri = Uri.parse(shareContent.uri);
        File mediaToBeShared = new File(mediaUri.getPath());
        Uri shareableUri = CommonUtils.getFileUri(reactContext, mediaToBeShared);

        share.setType(shareContent.mediaType.getMimeType());
        share.setPackage(INSTAGRAM_APP_PACKAGE);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, shareableUri);
        if (CommonUtils.isNotEmpty(message)) {
            share.putExtra(Intent.EXTRA_TEXT, message);
        }

        // This check comes after the clipboard copy, so the message is on the clipboard even when
        // it fails.
        if (reactContext.getCurrentActivity() == null) {
            errorCallback.invoke("There is no current activity to share from");
            return;
        }
        try {
            // Success means the chooser started, not that anything was posted.
            reactContext.getCurrentActivity().startActivity(Intent.createChooser(share, appChooserTitle == null ? reactContext.getString(R.string.share_via) : appChooserTitle));
            successCallback.invoke();
        } catch (android.content.ActivityNotFoundException ex) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_instagram_app_not_present));
        }
    }

    @Override
    public void shareAssets(ReadableMap options, Callback successCallback, Callback errorCallback) {

        if (!CommonUtils.isAppInstalled(INSTAGRAM_APP_PACKAGE, reactContext)) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_instagram_app_not_present));
            return;
        }

        // Only emptiness is checked here. The same list is read again below.
        if (CommonUtils.isEmpty(CommonUtils.getShareAssets(options))) {
            errorCallback.invoke("assets parameter is invalid");
            return;
        }

        List<ShareContent> mediaList = CommonUtils.getShareAssets(options);

        // The dialog is on by default. Only an explicit showAlert of false turns it off.
        boolean showAlert = true;

        if (options != null && options.hasKey("showAlert")) {
            showAlert = options.getBoolean("showAlert");
        }

        String message = CommonUtils.getString(options, "message");
        // showAlert false forces a null alert, and a null alert skips the dialog and opens
        // Instagram at once.
        String alertMessage = !showAlert ? null : CommonUtils.getString(options, "alertMessage");

        // Only the first item decides. If its URL is a file URL, no item is downloaded, even if
        // later ones are remote.
        if (URLUtil.isFileUrl(mediaList.get(0).uri)) {
            showConfirmDialog(message, alertMessage, successCallback, errorCallback);
        } else {
            AssetDownloader downloader = new AssetDownloader(reactContext);
            // A single failed asset aborts the share with counts, for example "success: 3, failed:
            // 1". The downloaded items are not passed on, and only the message reaches Instagram,
            // through the clipboard.
            downloader.download(mediaList, (List<ShareContent> success, List<ShareContent> failure) -> {
                if (CommonUtils.isNotEmpty(failure)) {
                    errorCallback.invoke("Unable to download all assets"
                            + " :: success: " + success.size()
                            + ", failed: " + failure.size());
                    return;
                }

                showConfirmDialog(message, alertMessage, successCallback, errorCallback);
            });
        }
    }

    public final void showConfirmDialog(String message,
                                           String alert,
                                           Callback successCallback,
                                           Callback errorCallback) {
        // This check runs before the dialog too, because the dialog builder uses the current
        // activity as its context.
        if (reactContext.getCurrentActivity() == null) {
            errorCallback.invoke("There is no current activity to share from");
            return;
        }
        if (alert == null) {
            openInstagram(message, successCallback, errorCallback);
        } else {
            // The callback's arguments are ignored. Confirming just opens Instagram with the
            // message.
            Callback confirmCallback = success -> openInstagram(message, successCallback, errorCallback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The dialog uses the app's Dialog_Theme, with the publishing instructions as its
                // title and the caller's alert text as its body.
                AlertDialog.Builder builder = new AlertDialog.Builder(reactContext.getCurrentActivity(), R.style.Dialog_Theme);

                String instructions = reactContext.getResources().getString(R.string.instagram_publishing_instructions);

                builder.setTitle(instructions);
                builder.setMessage(alert);
                // Publish dismisses the dialog and runs confirmCallback. Cancel only dismisses, so
                // neither share callback fires on cancel.
                builder.setPositiveButton(R.string.publish, new CallbackClickListener(this, confirmCallback));
                builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
            }
        }
    }

    /**
     * Opens Instagram's launcher activity rather than a share target, after placing the message on
     * the clipboard for the user to paste.
     */
    public final void openInstagram(String message, Callback successCallback, Callback errorCallback) {
        PackageManager pm = reactContext.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(INSTAGRAM_APP_PACKAGE);
        // A null launch intent means the package has no launchable activity, and that is reported
        // as the app not being present.
        if (launchIntent == null) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_instagram_app_not_present));
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            try {
                // The message is copied before the start call, so the text is ready when Instagram
                // opens. Success is reported right after startActivity.
                CommonUtils.copyToClipboard(reactContext, reactContext.getResources().getString(R.string.instagram_clipboard_label), message);
                reactContext.getCurrentActivity().startActivity(launchIntent);
                successCallback.invoke();
            } catch (android.content.ActivityNotFoundException ex) {
                errorCallback.invoke(reactContext.getString(R.string.error_message_instagram_app_not_present));
            }
        }
    }
}
