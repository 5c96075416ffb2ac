/*
 * Forwards each page title that the WebView receives to the activity's toolbar, so the toolbar
 * follows title changes during loading.
 */
package e.c0.a.i.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TitleChromeClient extends WebChromeClient {
	 public final WebViewActivity activity;

	public TitleChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		WebViewActivity.updateTitle(activity, title);
	}
}
