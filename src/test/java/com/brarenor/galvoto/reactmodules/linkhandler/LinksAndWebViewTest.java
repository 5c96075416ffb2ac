/*
 * Robolectric tests of how links and web views behave when reached through the React host. They
 * cover SPRLinksHandler.openURL and canOpenURL, how WebViewActivity loads pages, sets titles and
 * handles YouTube links, and how the SPRCustomWebViewManager view treats SSL errors and followed
 * links. Each test starts MainActivity first, so AppStartTest.host() has a React instance to fetch
 * modules and view managers from. RecordingPromise and RecordingHandler capture what the code
 * reports, so the assertions can compare call sequences as text.
 */
package com.brarenor.galvoto.reactmodules.linkhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarerix.distributed.AppStartTest;
import com.brarerix.distributed.MainActivity;
import com.brarerix.distributed.react.module.customWebView.SPRCustomWebViewManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import e.c0.a.i.web.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class LinksAndWebViewTest {

    /** What a JS promise received: "resolve" or "reject" with the value or message. */
    static final class RecordingPromise implements Promise {
        /**
         * Entries alternate between the call name and its value, so toString gives sequences such
         * as [resolve, true, reject, message].
         */
        final List<Object> calls = new ArrayList<>();
        public void resolve(Object value) { calls.add("resolve"); calls.add(value); }
        public void reject(String code, String message) { calls.add("reject"); calls.add(message); }
        /**
         * Every reject overload funnels into the two-string one, so the recorded message does not
         * depend on which overload the code under test calls.
         */
        public void reject(String code, Throwable throwable) { reject(code, throwable.getMessage()); }
        public void reject(String code, String message, Throwable throwable) { reject(code, message); }
        public void reject(Throwable throwable) { reject(null, throwable.getMessage()); }
        public void reject(Throwable throwable, WritableMap userInfo) { reject(throwable); }
        /**
         * This overload carries no message, so the code itself is recorded in its place.
         */
        public void reject(String code, WritableMap userInfo) { reject(code, code); }
        public void reject(String code, Throwable throwable, WritableMap userInfo) { reject(code, throwable); }
        public void reject(String code, String message, WritableMap userInfo) { reject(code, message); }
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { reject(code, message); }
        public void reject(String message) { reject(null, message); }
    }

    @Test
    public void openUrlShowsTheLinkInTheWebViewScreen() {
        // setup takes MainActivity to the resumed state, so it is the current activity that the
        // started-activity check below inspects.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SPRLinksHandler links = (SPRLinksHandler) AppStartTest.host().getNativeModule("SPRLinksHandler");
        RecordingPromise promise = new RecordingPromise();
        links.openURL("https://example.com/news", promise);

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is asserted as a literal, so any change to it in SPRLinksHandler must
        // be repeated here.
        assertEquals(12001, started.requestCode);
        // The promise resolves with true as soon as the screen is started, before any page loads.
        assertEquals("[resolve, true]", promise.calls.toString());

        // The web screen is built from the captured intent, so it reads exactly the extras
        // SPRLinksHandler put there.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        ShadowWebView webView = shadowOf(web.webView);
        assertEquals("https://example.com/news", webView.getLastLoadedUrl());
        // The placeholder title stays until the chrome client reports the page's own title.
        assertEquals("Loading...", web.toolbar.getTitle());
        webView.getWebChromeClient().onReceivedTitle(web.webView, "News");
        assertEquals("News", web.toolbar.getTitle());
        // A followed link stays in the same view.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://example.com/next"));
        assertEquals("https://example.com/next", webView.getLastLoadedUrl());

        assertTrue(web.onSupportNavigateUp());
        // Navigating up finishes the screen instead of stepping back through web history.
        assertTrue(web.isFinishing());
    }

    @Test
    public void emptyUrlsAreRejectedAndAnyOtherCanBeOpened() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SPRLinksHandler links = (SPRLinksHandler) AppStartTest.host().getNativeModule("SPRLinksHandler");
        RecordingPromise promise = new RecordingPromise();
        links.openURL("", promise);
        links.canOpenURL(null, promise);
        links.canOpenURL("not even a url", promise);
        // One promise records all three calls in order: the empty string and null are rejected
        // with the value in the message, while text that is not a URL still resolves true.
        assertEquals("[reject, Invalid URL: , reject, Invalid URL: null, resolve, true]", promise.calls.toString());
    }

    @Test
    public void youTubeWatchLinksLoadAsAnEmbeddedPlayer() {
        Intent intent = new Intent().putExtra("sourceUrl", "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The watch URL is rewritten to its embed form, which drops the other query parameters. It
        // is loaded through loadData as markup whose src is the embed URL, not loaded as a URL.
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ", web.sourceUrl);
        assertTrue(shadowOf(web.webView).getLastLoadData().data.contains("src=\"https://www.youtube.com/embed/dQw4w9WgXcQ\""));

        // Checks extractVideoId directly on the short-link form, on an embed URL with a query, and
        // on a watch URL where v is not the first parameter.
        assertEquals("abc-123", web.extractVideoId("youtu.be/abc-123"));
        assertEquals("xyz", web.extractVideoId("https://www.youtube.com/embed/xyz?rel=0"));
        assertEquals("k1", web.extractVideoId("https://m.youtube.com/watch?feature=share&v=k1"));
        // Other hosts and m.youtube.com load as they are.
        WebViewActivity mobile = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("sourceUrl", "https://m.youtube.com/watch?v=k1")).setup().get();
        assertEquals("https://m.youtube.com/watch?v=k1", shadowOf(mobile.webView).getLastLoadedUrl());
    }

    /**
     * Records the client's decision instead of acting on a real connection; null means no decision
     * has been made yet.
     */
    static final class RecordingHandler extends SslErrorHandler {
        String answer;
        @Override public void proceed() { answer = "proceed"; }
        @Override public void cancel() { answer = "cancel"; }
    }

    private static WebView customWebView() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactInstanceManager host = AppStartTest.host();
        SPRCustomWebViewManager manager = (SPRCustomWebViewManager) host.getViewManager("SPRCustomWebViewManager");
        // createView needs a ThemedReactContext, which is built here from the host's current React
        // context and the started activity.
        return manager.createView(new ThemedReactContext((ReactApplicationContext) host.getCurrentReactContext(), main));
    }

    @Test
    public void anUntrustedCertificateIsLeftToTheUser() {
        WebView webView = customWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A null certificate is enough here; only the error kind differs between the cases below.
        SslError untrusted = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://self-signed.example");

        RecordingHandler accepted = new RecordingHandler();
        client.onReceivedSslError(webView, accepted, untrusted);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SSL Certificate Error", shadowOf(dialog).getTitle().toString());
        // There is no answer before a button is clicked: the handler waits for the user.
        assertNull(accepted.answer);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog callbacks queued by the click before the answer
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("proceed", accepted.answer);

        RecordingHandler refused = new RecordingHandler();
        client.onReceivedSslError(webView, refused, untrusted);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", refused.answer);

        // Other certificate errors are not asked about.
        ShadowAlertDialog.reset();
        client.onReceivedSslError(webView, new RecordingHandler(), new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://old.example"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void followedLinksReachJsAsALoadEvent() {
        WebView webView = customWebView();
        // The event emitted below must carry this view tag.
        webView.setId(42);
        // Returning false leaves the WebView to load the link itself, while the client reports the
        // link to JS.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/a"));

        List<ReactContext.JSEvent> events = AppStartTest.host().getCurrentReactContext().getJSEvents();
        // The last recorded event is the one emitted by the override just called.
        ReactContext.JSEvent event = events.get(events.size() - 1);
        assertEquals("topLoadingStart", event.name);
        assertEquals(42, event.viewTag);
        assertEquals("https://example.com/a", ((ReadableMap) event.data).getString("url"));
    }
}
