/*
 * Lets JavaScript switch how the current activity's window reacts to the soft keyboard.
 * getConstants exposes the platform's adjust and state flags under short names, and setMode
 * applies an integer mode on the main thread. A remembered default mode can be changed with
 * setDefaultMode and reapplied with resetToDefault.
 */
package com.brarenor.galvoto.reactmodules.softinput;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class SoftInputModule extends ReactContextBaseJavaModule {

    public SoftInputModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SoftInputModule";
    }

    /**
     * Starts as adjust-nothing and changes only through setDefaultMode; setMode never updates it.
     */
    public int mDefaultMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("adjustResize", WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        constants.put("adjustPan", WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        constants.put("adjustNothing", WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        constants.put("stateHidden", WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        constants.put("stateVisible", WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return constants;
    }

    @ReactMethod
    public void setMode(final int mode) {
        // Window changes are posted to the main looper, and the activity is looked up when the
        // task runs, so the call is silently dropped if no activity exists at that moment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                final Activity activity = getReactApplicationContext().getCurrentActivity();
                if(activity == null) return;
                activity.getWindow().setSoftInputMode(mode);
            }
        });
    }

    @ReactMethod
    public void setDefaultMode(int layout) {
        // If a temporary setMode changed the window to resize and the default is already
        // adjust-nothing, setDefaultMode with adjust-nothing returns here and leaves the window on
        // resize; resetToDefault reapplies it.
        if(layout == mDefaultMode) return;
        mDefaultMode = layout;
        setMode(mDefaultMode);
    }

    @ReactMethod
    public void resetToDefault() {
        setMode(mDefaultMode);
    }
}
