/*
 * Gives JavaScript a single call, under the name RNInstagramShare, that hands a media URI to the
 * Instagram app through an ACTION_SEND intent. share first checks that the app has a launch
 * intent. It then maps the "photo" or "video" type to a wildcard MIME type and starts the send
 * activity from the application context.
 */
package com.brarerix.distributed.react.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public final class InstagramShareModule extends ReactContextBaseJavaModule {

    public InstagramShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNInstagramShare";
    }

    @ReactMethod
    public final void share(String uri, String type) {
        Context context = getReactApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        // Nothing is shared when Instagram is not installed.
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {
            // Any type other than "photo" or "video" leaves the MIME type empty, and the intent is
            // still sent with that empty type.
            String mimeType = "";
            if ("photo".equals(type)) {
                mimeType = "image/*";
            } else if ("video".equals(type)) {
                mimeType = "video/*";
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType(mimeType);
            // The uri string is parsed exactly as given, and the receiving app must be able to
            // open it.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            context.startActivity(intent);
        }
    }
}
