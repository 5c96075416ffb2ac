/*
 * Bridges a JS pick call to the native picker screen and back. pick stores the promise and options
 * in fields and starts MediaPickerActivity with REQUEST_CODE_PICKER. The listener registered in
 * the constructor routes that request's result to onPickerResult, which takes and clears both
 * fields, then either rejects or passes the items to processItems. processItems runs
 * AssetSelector.processAssets on a new thread and resolves with the items converted by
 * toWritableArray. Only one pick is tracked at a time: a second pick before the first returns
 * replaces the stored promise and options.
 */
package com.brarerix.mediapicker.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import com.brarerix.mediapicker.model.MediaItem;
import com.brarerix.mediapicker.ui.picker.MediaPickerActivity;

import app.assets.AssetSelector;
import app.picker.options.PickerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Exposed to JS as "MediaPicker". pick(options) opens MediaPickerActivity with the parsed options
 * and resolves with the picked items once AssetSelector.processAssets has processed them: an
 * array of maps, one per item, in picking order.
 */
public class MediaPickerModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MediaPicker";
    /**
     * The listener ignores every other request code, so this value must not match any other
     * request started from the same activity.
     */
    public static final int REQUEST_CODE_PICKER = 13004;
    /**
     * MediaPickerActivity passes this result code on from the camera, crop and video preview
     * screens, with the Throwable under ERROR_EXTRA.
     */
    public static final int RESULT_ERROR = 14001;
    public static final String ERROR_EXTRA = "com.brarerix.mediapicler.ERROR";

    /**
     * These strings reach JS as the rejection code, so JS can tell no activity, cancellation and
     * failure apart.
     */
    public static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    public static final String E_PICKER_CANCELLED = "E_PICKER_CANCELLED";
    public static final String E_PICKER_ERROR = "E_PICKER_ERROR";

    /**
     * The promise of the pick in progress, and the options it was opened with.
     */
    public Promise pickerPromise;
    public PickerOptions pickerOptions;

    /**
     * Registered once in the constructor, it sees every activity result while the React context
     * lives. The request-code check keeps other results out.
     */
    public final ActivityEventListener activityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE_PICKER) {
                onPickerResult(resultCode, data);
            }
        }
    };

    public MediaPickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(activityEventListener);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Opens the picker over the current activity. Rejects at once with E_ACTIVITY_DOES_NOT_EXIST
     * when there is none, and with E_PICKER_ERROR when the options cannot be read or the picker
     * cannot be started.
     */
    @ReactMethod
    public void pick(ReadableMap options, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "There is no current activity to open the picker from");
            return;
        }

        try {
            // If parsing or AssetSelector.initialize throws, neither field has been set for this
            // pick yet.
            PickerOptions pickerOptions = PickerOptions.fromReadableMap(options);
            // The picker screens read the shared options as they are created, so they are stored
            // before the activity starts.
            AssetSelector.initialize(pickerOptions);
            this.pickerOptions = pickerOptions;
            this.pickerPromise = promise;
            activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), REQUEST_CODE_PICKER);
        } catch (Exception e) {
            // Clears a promise stored above when startActivityForResult throws, so a later result
            // finds nothing to settle; a promise left from an earlier pick is dropped as well.
            pickerPromise = null;
            promise.reject(E_PICKER_ERROR, e.getMessage(), e);
        }
    }

    /**
     * RESULT_OK: the items under "data" are processed off the main thread, then resolved.
     * RESULT_CANCELED rejects with E_PICKER_CANCELLED; 14001 and any other code reject with
     * E_PICKER_ERROR, carrying the Throwable the picker sent, if any.
     */
    public void onPickerResult(int resultCode, Intent data) {
        // Both fields are read and cleared before any branch, so a repeated or late result for the
        // request finds no promise and returns without settling anything twice.
        Promise promise = pickerPromise;
        PickerOptions options = pickerOptions;
        if (promise == null) {
            return;
        }
        pickerPromise = null;
        pickerOptions = null;

        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or missing extra becomes an empty list, so JS receives an empty
            // array rather than an error.
            ArrayList<MediaItem> items = data == null ? null : data.getParcelableArrayListExtra("data");
            processItems(options, items == null ? new ArrayList<>() : items, promise);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            promise.reject(E_PICKER_CANCELLED, "The picker was cancelled");
        } else {
            // Only a Throwable stored under ERROR_EXTRA is passed on; any other value falls to the
            // generic message that includes the result code.
            Serializable error = data == null ? null : data.getSerializableExtra(ERROR_EXTRA);
            if (error instanceof Throwable) {
                Throwable throwable = (Throwable) error;
                // String.valueOf turns a null message into the text "null" instead of passing
                // null.
                promise.reject(E_PICKER_ERROR, String.valueOf(throwable.getMessage()), throwable);
            } else {
                promise.reject(E_PICKER_ERROR, "The picker failed with result code " + resultCode);
            }
        }
    }

    /**
     * AssetSelector.processAssets refuses the main thread, so it is called from a new thread. Its
     * result arrives on the main thread through a Java callback that converts it for JS.
     */
    public void processItems(PickerOptions options, List<MediaItem> items, Promise promise) {
        // args[0] is cast to the processed list. If the cast or the conversion throws, the promise
        // is rejected instead of left pending.
        Callback callback = args -> {
            try {
                @SuppressWarnings("unchecked")
                List<MediaItem> processed = (List<MediaItem>) args[0];
                promise.resolve(toWritableArray(processed));
            } catch (Exception e) {
                promise.reject(E_PICKER_ERROR, e.getMessage(), e);
            }
        };
        // Only exceptions thrown while processAssets runs on this thread are caught here; the
        // conversion step has its own catch inside the callback.
        new Thread(() -> {
            try {
                AssetSelector.processAssets(getReactApplicationContext(), options, items, callback);
            } catch (Exception e) {
                promise.reject(E_PICKER_ERROR, e.getMessage(), e);
            }
        }, "MediaPickerProcess").start();
    }

    /**
     * The loop keeps list order, so JS sees the items in the order they arrived.
     */
    public static WritableArray toWritableArray(List<MediaItem> items) {
        WritableArray array = Arguments.createArray();
        for (MediaItem item : items) {
            array.pushMap(toWritableMap(item));
        }
        return array;
    }

    /**
     * Numbers go to JS as doubles; enums as their names, null when unset. fileUri, the processed
     * file, falls back to path when processing left it unset.
     */
    public static WritableMap toWritableMap(MediaItem item) {
        WritableMap map = Arguments.createMap();
        map.putDouble("id", item.id);
        map.putString("type", item.type == null ? null : item.type.name());
        map.putString("format", item.format == null ? null : item.format.name());
        map.putString("path", item.path);
        map.putString("originalPath", item.originalPath);
        map.putString("fileUri", item.fileUri != null ? item.fileUri : item.path);
        map.putInt("width", item.width);
        map.putInt("height", item.height);
        map.putDouble("duration", item.duration);
        map.putDouble("size", item.size);
        map.putString("title", item.title);
        map.putString("displayName", item.displayName);
        map.putDouble("dateAdded", item.dateAdded);
        map.putDouble("dateModified", item.dateModified);
        map.putInt("orientation", item.orientation);
        map.putDouble("latitude", item.latitude);
        map.putDouble("longitude", item.longitude);
        map.putString("source", item.source == null ? null : item.source.name());
        return map;
    }
}
