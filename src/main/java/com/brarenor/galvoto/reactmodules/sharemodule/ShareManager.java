/*
 * Bridge module for sharing content from JavaScript, gated on storage read and write permissions.
 * Each of the three share entry points discards any pending permission request, creates a fresh
 * PermissionRequest and supplies two callbacks: on grant it picks a channel handler (or the
 * generic share helper) and runs it, and on denial it reports a blocked permission. Every path
 * then resets the request and clears the shared field. Permission results from the platform arrive
 * through onRequestPermissionsResult, which forwards them to the pending request's permissions
 * module. getConstants publishes option keys and channel names for JavaScript.
 */
package com.brarenor.galvoto.reactmodules.sharemodule;

import android.Manifest;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import app.galvoto.permissions.PermissionRequest;
import e.c0.a.i.share.ShareHandler;
import e.c0.a.i.share.channel.FacebookShareHandler;
import e.c0.a.i.share.channel.InstagramShareHandler;
import app.social.model.Holder;
import app.social.model.SocialChannel;
import app.common.util.CommonUtils;
import com.facebook.react.modules.core.PermissionListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ShareManager extends ReactContextBaseJavaModule implements PermissionListener {

    public static final String REACT_CLASS = "SPRShare";

    /**
     * Requested together for every share call; the denial callback receives the ones still
     * blocked.
     */
    public final String[] PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Holds the single in-flight permission request shared by all share methods, so starting a new
     * share replaces an unfinished one.
     */
    public PermissionRequest mPermissionPromise;

    /**
     * Returns false when no request is pending or it has no permissions module, which tells the
     * caller this listener did not handle the result.
     */
    @Override
    public boolean onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if(mPermissionPromise == null) {
            return false;
        } else if(mPermissionPromise.permissionsModule != null) {
            return mPermissionPromise.permissionsModule.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return false;
    }

    public ShareManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * Any exception while building either map makes the method return an empty map, so JavaScript
     * then sees neither OPTIONS nor CHANNEL.
     */
    @Override
    public Map<String, Object> getConstants() {
        try {
            Map<String, Object> constants = new HashMap<>();

            // Public String constants of Holder, exposed under their field names
            Map<String, Object> options = new HashMap<>();
            Field[] fields = Holder.class.getFields();
            for (Field f : fields) {
                // For a static field the argument to get is ignored, so each public static String
                // constant is copied as name to value.
                if (f.getType() == String.class) options.put(f.getName(), f.get(Holder.class));
            }
            constants.put("OPTIONS", options);

            Map<String, Object> channel = new HashMap<>();
            // Each channel maps to itself by its toString text, e.g. a key INSTAGRAM with the
            // value INSTAGRAM.
            for (SocialChannel c : SocialChannel.values()) channel.put(c.toString(), c.toString());
            constants.put("CHANNEL", channel);
            return constants;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void shareSingle(final ReadableMap options, final Callback successCallback, final Callback errorCallback) {
        // Reset the earlier request before dropping it, so only the newest call's callbacks stay
        // pending.
        if (mPermissionPromise != null) {
            mPermissionPromise.reset();
            mPermissionPromise = null;
        }
        mPermissionPromise = new PermissionRequest(getReactApplicationContext());
        mPermissionPromise.requestPermissions(this.PERMISSIONS,
                (request, perms) -> {
                    ReactApplicationContext c = getReactApplicationContext();
                    try {
                        // If the lookup yields null, the switch below throws a
                        // NullPointerException that the catch turns into errorCallback with its
                        // message.
                        SocialChannel channel = SocialChannel.byChannelName(CommonUtils.getString(options, "social"));
                        ShareHandler handler = null;
                        // Only INSTAGRAM and FACEBOOK get a handler; every other channel leaves
                        // handler null and falls through to the "not supported" error.
                        switch (channel) {
                            case INSTAGRAM:
                                handler = new InstagramShareHandler(c);
                                break;
                            case FACEBOOK:
                                handler = new FacebookShareHandler(c);
                                break;
                        }
                        if (handler != null) {
                            handler.shareContent(options, successCallback, errorCallback);
                        } else {
                            errorCallback.invoke(channel + " channel is not supported");
                        }
                    } catch (Exception e) {
                        errorCallback.invoke(e.getMessage());
                    }
                    // Runs after success or a caught exception alike, so the module is ready for
                    // the next share either way.
                    request.reset();
                    mPermissionPromise = null;
                },
                (request, blockedPerms) -> {
                    // Only the first blocked permission string is sent back, e.g. the read
                    // permission when both are denied.
                    errorCallback.invoke(blockedPerms[0]);
                    request.reset();
                    mPermissionPromise = null;
                });
    }

    @ReactMethod
    public void shareMultiple(final ReadableMap options, final Callback successCallback, final Callback errorCallback) {
        if (mPermissionPromise != null) {
            mPermissionPromise.reset();
            mPermissionPromise = null;
        }
        mPermissionPromise = new PermissionRequest(getReactApplicationContext());
        mPermissionPromise.requestPermissions(this.PERMISSIONS,
                (request, perms) -> {
                    ReactApplicationContext c = getReactApplicationContext();
                    try {
                        SocialChannel channel = SocialChannel.byChannelName(CommonUtils.getString(options, "social"));
                        ShareHandler handler = null;
                        switch (channel) {
                            case INSTAGRAM:
                                handler = new InstagramShareHandler(c);
                                break;
                            case FACEBOOK:
                                handler = new FacebookShareHandler(c);
                                break;
                        }
                        if (handler != null) {
                            handler.shareAssets(options, successCallback, errorCallback);
                        } else {
                            errorCallback.invoke(channel + " channel is not supported");
                        }
                    } catch (Exception e) {
                        errorCallback.invoke(e.getMessage());
                    }
                    request.reset();
                    mPermissionPromise = null;
                },
                (request, blockedPerms) -> {
                    errorCallback.invoke(blockedPerms[0]);
                    request.reset();
                    mPermissionPromise = null;
                });
    }

    @ReactMethod
    public void open(final ReadableMap options, final Callback successCallback, final Callback errorCallback) {
        if (mPermissionPromise != null) {
            mPermissionPromise.reset();
            mPermissionPromise = null;
        }
        mPermissionPromise = new PermissionRequest(getReactApplicationContext());
        mPermissionPromise.requestPermissions(this.PERMISSIONS,
                (request, perms) -> {
                    ReactApplicationContext c = getReactApplicationContext();
                    try {
                        CommonUtils.share(c, options, successCallback, errorCallback);
                    } catch (Exception e) {
                        errorCallback.invoke(e.getMessage());
                    }
                    request.reset();
                    mPermissionPromise = null;
                },
                (request, blockedPerms) -> {
                    errorCallback.invoke(blockedPerms[0]);
                    request.reset();
                    mPermissionPromise = null;
                });
    }
}
