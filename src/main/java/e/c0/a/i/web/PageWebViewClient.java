/*
 * Keeps every link navigation inside the same WebView by loading it there and returning true. It
 * pushes the page title to the activity's toolbar once loading finishes.
 */
package e.c0.a.i.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
	     public final WebViewActivity activity;

	       public PageWebViewClient(WebViewActivity activity) {
		    this.activity = activity;
	     }

	     @Override
	     public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 view.loadUrl(url);
		 return true;
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	 	super.onPageFinished(view, url);
		WebViewActivity.updateTitle(activity, view.getTitle());
	}
}
