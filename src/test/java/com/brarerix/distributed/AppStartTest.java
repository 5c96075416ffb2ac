/*
 * Checks what startup leaves in place. Robolectric creates the application, and building
 * MainActivity attaches it to the application's React host. The tests cover the registered modules
 * and view managers, the splash dialog, and the splash view that covers the content while paused.
 * They also cover the secure-window fallback on older APIs, orientation events sent to JS, the
 * certificate pins on the shared OkHttp client, and the dialog shown on a rooted device. host() is
 * shared with NativeModulesTest, which reads the same application-wide instance manager after its
 * own activity setup.
 */
package com.brarerix.distributed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.distributed.utils.KeyManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.network.OkHttpClientProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.util.CommonUtils;
import okhttp3.CertificatePinner;

/**
 * The app starts as the Android host starts it: MainApplication, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Callers use this after building MainActivity, when the host's current React context exists
     * and holds that activity.
     */
    public static ReactInstanceManager host() {
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Test
    public void startRegistersEveryPackageAndShowsTheSplash() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactInstanceManager host = host();
        // The printed lists only help in reading the test output; the assertions below do the
        // checking.
        System.out.println("Native modules: " + host.getNativeModuleNames());
        System.out.println("View managers: " + host.getViewManagerNames());

        // containsAll lets extra registrations pass, so only a missing name fails the test.
        assertTrue(host.getNativeModuleNames().containsAll(Arrays.asList("SPRAppInfo", "RNInstagramShare",
                "Orientation", "MediaPicker", "SPRGalvoTo", "SPRShare", "SPRLinksHandler", "SPRSplashScreen",
                "SPRGalvoToStyleSheet", "SoftInputModule", "AssetsDownloadManager")));
        assertTrue(host.getViewManagerNames().containsAll(Arrays.asList("SPRCustomWebViewManager", "SPRAnimatedArc")));
        // The React context's current activity is the instance just built.
        assertSame(activity, host.getCurrentReactContext().getCurrentActivity());

        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The dialog shows CommonUtils.splash itself as its window content.
        assertSame(CommonUtils.splash.getRootView(), splash.getWindow().getDecorView());
        // KeyManager's library loads and gives no key.
        assertNull(new KeyManager().getGoogleApiKey());
    }

    @Test
    public void pauseCoversTheContentAndResumeUncoversIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        controller.pause();
        // While paused, splashView is attached to the decor view, covering the content.
        assertSame(decor, activity.splashView.getParent());
        controller.resume();
        assertNull(activity.splashView.getParent());
        // On this API level the window is covered by the splash view instead of being marked
        // secure.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void belowApi26TheWindowIsSecureInstead() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is restored in finally to keep the lowered value from
        // reaching other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause();
            // Below API 26 no splash view is made, and the window is flagged secure instead.
            assertNull(controller.get().splashView);
            assertEquals(WindowManager.LayoutParams.FLAG_SECURE,
                    controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aConfigurationChangeReachesJsAsTheOrientation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange hands the new configuration to the running activity.
        controller.configurationChange(landscape);

        List<ReactContext.JSEvent> events = host().getCurrentReactContext().getJSEvents();
        // Only the most recent event is checked, since startup may have sent others before it.
        ReactContext.JSEvent last = events.get(events.size() - 1);
        assertEquals("orientationDidChange", last.name);
        assertEquals("LANDSCAPE", ((ReadableMap) last.data).getString("orientation"));
    }

    @Test
    public void theNetworkClientPinsTheServiceHostsToTheThreeRoots() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        CertificatePinner pinner = OkHttpClientProvider.getOkHttpClient().certificatePinner();
        // findMatchingPins is not public, so it is reached by reflection.
        Method matching = CertificatePinner.class.getDeclaredMethod("findMatchingPins", String.class);
        matching.setAccessible(true);

        // The service host has three pins, and the first is compared as text with its sha256/
        // prefix.
        List<?> pins = (List<?>) matching.invoke(pinner, "api.service.example");
        assertEquals(3, pins.size());
        assertEquals("sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=", pins.get(0).toString());
        // A host with no pins configured returns an empty list.
        assertTrue(((List<?>) matching.invoke(pinner, "example.com")).isEmpty());
    }

    @Test
    public void theRootedDeviceDialogFinishesTheActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The positive button finishes the activity.
        MainActivity.onRootDetected(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        MainActivity unanswered = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.onRootDetected(unanswered);
        assertFalse(unanswered.isFinishing());
        // A dialog left unanswered finishes the activity after three seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(unanswered.isFinishing());
    }
}
