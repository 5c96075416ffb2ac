/*
 * Checks the smaller native modules and one view manager through the React host that
 * MainActivity's startup builds. start() sets up a new activity and returns AppStartTest's host.
 * Several calls take effect on the main thread, so tests idle the main looper before reading the
 * window, dialog or view state they change. The app-info tests change the default Locale, which is
 * restored after every test, and the style-sheet test writes ModuleState's static instance. The
 * last test uses HandlerUtils directly, with no host.
 */
package com.brarerix.distributed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.Map;

import app.galvoto.device.state.ModuleState;
import app.handler.HandlerUtils;
import app.progress.view.SpinnerView;
import com.brarenor.galvoto.reactmodules.softinput.SoftInputModule;
import com.brarenor.galvoto.reactmodules.splash.SPRSplashScreenModule;
import com.brarenor.galvoto.reactmodules.stylesheet.SPRGalvoToStyleSheet;
import com.brarenor.galvoto.reactviews.animatedarc.SPRAnimatedArcManager;
import com.brarerix.distributed.react.module.SPRAppInfo;
import e.c0.a.i.web.WebViewActivity;

/**
 * The small native modules, each taken by name from the host as JS reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {

    /**
     * The locale is captured when the test instance is built, before any test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Each call builds another activity; modules fetched afterwards come from the host that
     * activity is attached to.
     */
    static ReactInstanceManager start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return AppStartTest.host();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appInfoGivesTheDeviceAndPartnerConstants() {
        SPRAppInfo appInfo = (SPRAppInfo) start().getNativeModule("SPRAppInfo");
        // The locale is changed after the module is fetched, and the country still follows it, so
        // constants are read at the time of the call.
        Locale.setDefault(new Locale("fr", "FR"));
        Map<String, Object> constants = appInfo.getConstants();

        assertEquals("android", constants.get("targetType"));
        assertEquals("FR", constants.get("country"));
        assertEquals("Distributed", constants.get("appName"));
        assertNull(constants.get("accessKey"));
        // Only the presence of the partnerDomain key is checked, not its value.
        assertTrue(((Map<String, String>) constants.get("targetInfo")).containsKey("partnerDomain"));
    }

    @Test
    public void appInfoCountryFallsBackForRegionsAndNoCountry() {
        SPRAppInfo appInfo = (SPRAppInfo) start().getNativeModule("SPRAppInfo");
        // A three-digit UN M.49 region such as 419 gives "UN", and a locale with no country gives
        // "US".
        Locale.setDefault(new Locale("es", "419"));
        assertEquals("UN", appInfo.getConstants().get("country"));
        Locale.setDefault(new Locale("es"));
        assertEquals("US", appInfo.getConstants().get("country"));
    }

    @Test
    public void softInputModeIsSetAndResetOnTheCurrentWindow() {
        ReactInstanceManager host = start();
        SoftInputModule softInput = (SoftInputModule) host.getNativeModule("SoftInputModule");
        MainActivity activity = (MainActivity) host.getCurrentReactContext().getCurrentActivity();
        // The constants expose the WindowManager value under the name "adjustPan".
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, softInput.getConstants().get("adjustPan"));

        softInput.setMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Idling runs any work posted to the main thread before the window's attributes are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, activity.getWindow().getAttributes().softInputMode);

        // The default is adjustNothing already, so setting it again changes nothing.
        softInput.setDefaultMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, activity.getWindow().getAttributes().softInputMode);

        // resetToDefault brings back the default, adjustNothing, replacing the pan mode set
        // earlier.
        softInput.resetToDefault();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.getWindow().getAttributes().softInputMode);
    }

    @Test
    public void splashScreenHidesAndShowsTheSplashOfMainActivity() {
        SPRSplashScreenModule splashScreen = (SPRSplashScreenModule) start().getNativeModule("SPRSplashScreen");
        Dialog splash = ShadowDialog.getLatestDialog();

        splashScreen.hide();
        shadowOf(Looper.getMainLooper()).idle();
        // hide dismisses the dialog that startup showed.
        assertFalse(splash.isShowing());

        splashScreen.show();
        shadowOf(Looper.getMainLooper()).idle();
        // After show, the latest dialog is checked, which may be a new dialog rather than the
        // hidden one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void styleSheetColoursTheWebViewToolbar() {
        SPRGalvoToStyleSheet styleSheet = (SPRGalvoToStyleSheet) start().getNativeModule("SPRGalvoToStyleSheet");
        WritableMap styles = Arguments.createMap();
        styles.putInt("primaryColor", 0xFF112233);
        styles.putInt("secondaryColor", 0xFF445566);
        styleSheet.setStyles(styles);
        // A newly built WebViewActivity colours its toolbar with primaryColor, so the styles are
        // read when that activity is created.
        assertEquals(0xFF112233, toolbarColor());

        // Colours left out take ModuleState's defaults again.
        styleSheet.setStyles(Arguments.createMap());
        // The defaults are taken from a new ModuleState, so the test does not depend on their
        // actual values.
        assertEquals(new ModuleState().primaryColor, toolbarColor());
        // secondaryColor has no visible view here, so it is read from the shared instance.
        assertEquals(new ModuleState().secondaryColor, ModuleState.instance.secondaryColor);
    }

    private static int toolbarColor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Each call builds a new WebViewActivity, so the toolbar reflects the styles at that
        // moment.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return ((ColorDrawable) web.toolbar.getBackground()).getColor();
    }

    @Test
    public void animatedArcTakesItsPropsAndCommands() {
        ReactInstanceManager host = start();
        SPRAnimatedArcManager manager = (SPRAnimatedArcManager) host.getViewManager("SPRAnimatedArc");
        ReactApplicationContext context = (ReactApplicationContext) host.getCurrentReactContext();
        // The same application context serves as both the base and the React context of the themed
        // context.
        SpinnerView arc = manager.createView(new ThemedReactContext(context, context));

        WritableMap props = Arguments.createMap();
        props.putInt("strokeColor", 0xFFFF0000);
        props.putDouble("animationDuration", 2.5);
        props.putDouble("strokeEndAngle", 0.75);
        props.putInt("radius", 24);
        props.putInt("strokeWidth", 6);
        manager.updateProperties(arc, props);
        // A 60x60 view with stroke 6: the arc is centred with the given radius.
        assertEquals(60, arc.getMeasuredWidth());
        // The bounds are inset by the stroke width on each side, from 6 to 60 − 6 = 54: a square
        // 48 wide, twice the radius.
        assertEquals(new RectF(6, 6, 54, 54), arc.arcBounds);
        // A parent's wrap-content measure keeps that size.
        int wrap = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST);
        // AT_MOST 200 leaves room to spare, and the view still measures 60.
        arc.measure(wrap, wrap);
        assertEquals(60, arc.getMeasuredHeight());
        assertEquals(0xFFFF0000, arc.strokeColor);
        // A delta of 0 demands exact float equality with the prop values.
        assertEquals(2.5f, arc.animationDuration, 0f);
        assertEquals(0.75f, arc.strokeEndAngle, 0f);

        // Command ids come from the manager's map rather than fixed numbers.
        int start = manager.getCommandsMap().get("startAnimation");
        manager.receiveCommand(arc, start, null);
        assertTrue(arc.animator.isRunning());
        manager.receiveCommand(arc, manager.getCommandsMap().get("stopAnimation"), null);
        // Stopping discards the animator, leaving the field null rather than paused.
        assertNull(arc.animator);
        manager.receiveCommand(arc, manager.getCommandsMap().get("restartAnimation"), null);
        assertTrue(arc.animator.isRunning());
        // An unknown command id is ignored.
        manager.receiveCommand(arc, 99, null);
        assertTrue(arc.animator.isRunning());
        // The delay is given in seconds, as the duration is.
        manager.setAnimationDelay(arc, 0.5f);
        // A delay of 0.5 seconds becomes 500 ms on the animator.
        assertEquals(500, arc.animator.getStartDelay());
        // A start within the delay leaves the waiting animator as is, so stopAnimation stops it.
        int stop = manager.getCommandsMap().get("stopAnimation");
        manager.receiveCommand(arc, stop, null);
        manager.receiveCommand(arc, start, null);
        // The first animator is kept, so the test can check afterwards that the second start did
        // not replace it.
        ValueAnimator first = arc.animator;
        manager.receiveCommand(arc, start, null);
        manager.receiveCommand(arc, stop, null);
        // Had the second start replaced the animator, stop would reach only the new one, and first
        // would still be started.
        assertFalse(first.isStarted());
    }

    @Test
    public void createHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        // Passing true asks for a handler whose messages are sent as asynchronous.
        Handler async = HandlerUtils.createHandler(Looper.getMainLooper(), true);
        assertSame(Looper.getMainLooper(), async.getLooper());
        Message message = Message.obtain(async, () -> { });
        async.sendMessage(message);
        // The flag is set on the message as it is sent through the asynchronous handler.
        assertTrue(message.isAsynchronous());

        Message plain = Message.obtain(HandlerUtils.createHandler(Looper.getMainLooper(), false), () -> { });
        // getTarget is the handler passed to obtain, so the message is sent through the plain
        // handler.
        plain.getTarget().sendMessage(plain);
        assertFalse(plain.isAsynchronous());
    }
}
