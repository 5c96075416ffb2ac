/*
 * Registers a WebView component named SPRCustomWebViewManager that reuses the community WebView
 * manager but installs its own client. For untrusted-certificate errors, the client shows a dialog
 * whose two buttons settle the SslErrorHandler through ProceedClickListener or
 * CancelClickListener. Other SSL errors go to the parent client. Every URL the WebView is about to
 * open is first reported to JavaScript as a loading-start event, and then the WebView loads it
 * itself.
 */
package com.brarerix.distributed.react.module.customWebView;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.reactnativecommunity.webview.RNCWebViewManager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.reactnativecommunity.webview.events.TopLoadingStartEvent;

public final class SPRCustomWebViewManager extends RNCWebViewManager {
    @Override
    public String getName() {
        return "SPRCustomWebViewManager";
    }

    @Override
    public void addEventEmitters(ThemedReactContext themedReactContext, WebView view) {
        // This override replaces the parent's client with CustomWebViewClient on every view that
        // this manager sets up.
        view.setWebViewClient(new CustomWebViewClient());
    }

    public static final class CustomWebViewClient extends RNCWebViewManager.RNCWebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Only untrusted-certificate errors are left to the user's decision.
            if (sslError.getPrimaryError() != SslError.SSL_UNTRUSTED) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("SSL Certificate Error");
            builder.setMessage("This site seems to be using the certificate which is not trusted on your device.\nDo you accept the risk and want to continue anyway?");
            builder.setPositiveButton("Continue", new ProceedClickListener(sslErrorHandler));
            builder.setNegativeButton("Cancel", new CancelClickListener(sslErrorHandler));
            // The handler stays pending until one of the buttons calls proceed or cancel.
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The event is built from the WebView's id and the parent's event payload for this
            // URL, then sent through the parent's static dispatch helper.
            TopLoadingStartEvent event = new TopLoadingStartEvent(webView.getId(), createWebViewEvent(webView, url));
            RNCWebViewManager.dispatchEvent(webView, event);
            // Returning false lets the WebView load the URL itself after the event has been sent.
            return false;
        }
    }
}
