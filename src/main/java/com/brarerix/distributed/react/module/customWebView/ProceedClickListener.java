/*
 * A dialog button listener that calls proceed on the SSL error handler it was built with, so the
 * WebView keeps loading despite the certificate error.
 */
package com.brarerix.distributed.react.module.customWebView;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class ProceedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.handler.proceed();
    }

    public ProceedClickListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
