/*
 * Shares a message and optional media to the Facebook app through a chooser, using an intent
 * pinned to the app's package. shareContent handles the single item in the options, and
 * shareAssets handles an asset list, or that single item when the list is empty. Both check first
 * that the app is installed. shareContent shares file URLs and links directly, while shareAssets
 * passes its whole list through AssetDownloader. Downloaded results are shared from the download
 * callback. shareIntent puts the message on the clipboard, builds a single or multiple send
 * intent, starts the chooser and reports through the callbacks.
 */
package e.c0.a.i.share.channel;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookShareHandler implements ShareHandler {

    /**
     * The same package name drives the install check, pins each share intent to the app, and
     * appears in the not-present error.
     */
    private static final String FACEBOOK_APP_PACKAGE = "com.facebook.katana";
    public final ReactApplicationContext reactContext;

    public FacebookShareHandler(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public void shareContent(ReadableMap options, Callback successCallback, Callback errorCallback) {

	         // This check runs before any option parsing, so a missing app is reported even when
	         // the options are also invalid.
	         if (!CommonUtils.isAppInstalled(FACEBOOK_APP_PACKAGE, reactContext)) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_facebook_app_not_present));
            return;
        }
	       // valid starts from whether a message is present. A well-formed photo, video or link
	       // item also makes the request valid, so either one alone is enough. An item of any
	       // other type leaves valid as the message set it.
	       ShareContent content = CommonUtils.getFirstShareContent(options);
		String message = CommonUtils.getString(options, "message");
		boolean valid = CommonUtils.isNotEmpty(message);
		if (content != null && content.isValid()) {
		    if (content.mediaType != MediaType.PHOTO && content.mediaType != MediaType.VIDEO
		            && content.mediaType != MediaType.LINK) {
		        String errorMsg = "Unsupported Media Type: " + content.mediaType.getName();
		    } else {
		        valid = true;
		    }
		}
		   // valid is false here only when there is no message and no usable item, for example
		   // options that hold only a chooser title.
		   if (!valid) {
		    errorCallback.invoke("invalid message or url parameters");
			return;
		}
            
            // This may be null, and shareIntent then falls back to the localized share_via string.
            String appChooserTitle = CommonUtils.getString(options, "appChooserTitle");

            // A message alone, or with a content that is not valid, is shared without contents. File
            // URLs and links are shared as they are. Anything else is downloaded first so the intent
            // can carry a local file URI.
            if (content == null || !content.isValid()) {
                shareIntent(Collections.emptyList(), message, appChooserTitle, successCallback, errorCallback);
            } else if (URLUtil.isFileUrl(content.uri)
                    || content.mediaType == MediaType.LINK) {
                shareIntent(Collections.singletonList(content), message, appChooserTitle, successCallback, errorCallback);
            } else {
                AssetDownloader downloader = new AssetDownloader(reactContext);
                // The callback may run after this method has returned. An empty success list means
                // the single item failed, so the error names its type.
                downloader.download(Collections.singletonList(content), (List<ShareContent> success, List<ShareContent> failure) -> {
                    if (CommonUtils.isEmpty(success)) {
                        String errorMsg = "Unable to download " + content.mediaType.getName();
                        errorCallback.invoke(errorMsg);
                        return;
                    }

                    shareIntent(success, message, appChooserTitle, successCallback, errorCallback);
                });
            }
        }

    @Override
    public void shareAssets(ReadableMap options, Callback successCallback, Callback errorCallback) {

            if (!CommonUtils.isAppInstalled(FACEBOOK_APP_PACKAGE, reactContext)) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_facebook_app_not_present));
            return;
        }
    
	     // This holds the asset list or, when that is empty, the single valid item wrapped in a
	     // list. It may be empty.
	     List<ShareContent> media = getMediaList(options);
            String message = CommonUtils.getString(options, "message");


            // The request fails only when both the media and the message are empty. A message with
            // no media still goes to the downloader, with an empty list.
            if (!CommonUtils.isNotEmpty(media) && !CommonUtils.isNotEmpty(message)) {
            errorCallback.invoke("invalid message or urls parameters");
            return;
        }

            String appChooserTitle = CommonUtils.getString(options, "appChooserTitle");
            AssetDownloader downloader = new AssetDownloader(reactContext);
            downloader.download(media, (List<ShareContent> success, List<ShareContent> failure) -> {
            // Any failed item aborts the whole share, even if the others downloaded. For example,
            // 2 successes and 1 failure give "Unable to download all assets :: success: 2, failed:
            // 1".
            if (CommonUtils.isNotEmpty(failure)) {
                String errorMsg = "Unable to download all assets"
                        + " :: success: " + success.size()
                        + ", failed: " + failure.size();
                errorCallback.invoke(errorMsg);
                return;
            }
            shareIntent(success, message, appChooserTitle, successCallback, errorCallback);
        });
    }

    /**
     * The explicit asset list wins. Only when it is empty does the first content item count, and
     * only if it has both a URI and a type.
     */
    public final List<ShareContent> getMediaList(ReadableMap options) {

        List<ShareContent> shareAssets = CommonUtils.getShareAssets(options);
        if (CommonUtils.isNotEmpty(shareAssets)) {
            return shareAssets;
        }

        ShareContent content = CommonUtils.getFirstShareContent(options);
        if (content != null && content.isValid()) {
            return Collections.singletonList(content);
        }

        return Collections.emptyList();
    }

    public final void shareIntent(List<ShareContent> shareContents,
                                     String message,
                                     String appChooserTitle,
                                     Callback successCallback,
                                     Callback errorCallback) {

        // The message never goes into the intent as an extra. It reaches Facebook only through the
        // clipboard, for the user to paste.
        if (CommonUtils.isNotEmpty(message)) {
            CommonUtils.copyToClipboard(reactContext, reactContext.getResources().getString(R.string.facebook_clipboard_label), message);
        }

        Intent intent;

        if (CommonUtils.isNotEmpty(shareContents)) {
            if (shareContents.size() == 1) {
                ShareContent content = shareContents.get(0);

                // A link is sent as plain text in EXTRA_TEXT, so it needs no file URI conversion.
                if (content.mediaType == MediaType.LINK) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, content.uri);
                } else {
                    ArrayList<Uri> sharableUri = toUris(shareContents);
                    // toUris stops at its first failure, so a shorter list means the item at index
                    // sharableUri.size() failed. With one item and zero URIs, item 0's type is
                    // named.
                    if (sharableUri.size() < shareContents.size()) {
                        errorCallback.invoke("Unable to share " + shareContents.get(sharableUri.size()).mediaType.getName());
                        return;
                    }
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, sharableUri.get(0));
                }
            } else {
                ArrayList<Uri> sharableUri = toUris(shareContents);
                // Here too, the first failure is the item at the list's length. For 3 items where
                // the second fails, toUris returns 1 URI, and item 1's type is reported.
                if (sharableUri.size() < shareContents.size()) {
                    errorCallback.invoke("Unable to share " + shareContents.get(sharableUri.size()).mediaType.getName());
                    return;
                }
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharableUri);
            }

            // The MIME type comes from the first item only, so a mixed list is labelled with the
            // first item's type.
            intent.setType(shareContents.get(0).mediaType.getMimeType());
        } else {
            // With no contents, the intent carries neither a stream nor text, and the message
            // exists only on the clipboard.
            intent = new Intent(Intent.ACTION_SEND);
        }

        // Pinning the package limits resolution to Facebook's own activities.
        intent.setPackage(FACEBOOK_APP_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is built first and this check comes after it. Without a current activity,
        // there is nothing to start the chooser from.
        if (reactContext.getCurrentActivity() == null) {
            errorCallback.invoke("There is no current activity to share from");
            return;
        }
        try {
            // Success is reported once the chooser starts, not when the user finishes sharing.
            reactContext.getCurrentActivity().startActivity(Intent.createChooser(intent, appChooserTitle == null ? reactContext.getString(R.string.share_via) : appChooserTitle));
            successCallback.invoke();
        } catch (android.content.ActivityNotFoundException ex) {
            errorCallback.invoke(reactContext.getString(R.string.error_message_facebook_app_not_present));
        }
    }

    /**
     * Converts each content's path to a shareable file URI. The first exception ends the loop, so
     * the list holds only the items converted before it; shareIntent reports a shorter list as an
     * error.
     */
    public final ArrayList<Uri> toUris(List<ShareContent> shareContents) {
        ArrayList<Uri> sharableUri = new ArrayList<>();
        try {
            for (ShareContent obj : shareContents) {
                Uri uri = Uri.parse(obj.uri);
                // A URI with no path makes new File throw, and that ends the loop like any other
                // failure.
                Uri shareableUri = CommonUtils.getFileUri(reactContext, new File(uri.getPath()));
                sharableUri.add(shareableUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharableUri;
    }
}
