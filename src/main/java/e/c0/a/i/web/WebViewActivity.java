package e.c0.a.i.web;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.galvoto.core.R;
import app.galvoto.core.settings.ui.theme.ToolbarColors;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public Toolbar toolbar;
    public String sourceUrl;

	      /**
	       * The patterns are tried in order against the URL with any YouTube prefix removed, and
	       * group 1 of the first match is the id. The last pattern matches a leading run of
	       * letters, digits and hyphens, which may be empty.
	       */
	      public final String[] urlPatterns = {
		    "\\?vi?=([^&]*)",
		    "watch\\?.*v=([^&]*)",
		    "(?:embed|vi?)/([^/?]*)",
		    "^([A-Za-z0-9\\-]*)"
	     };

               /**
                * This relies on the toolbar field, which onCreate assigns before attaching either
                * client.
                */
               public static void updateTitle(WebViewActivity activity, String title) {
		activity.toolbar.setTitle(title);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_kit_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ToolbarColors.backgroundColor);
        toolbar.setTitleTextColor(ToolbarColors.textColor);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.spr_nk_ic_arrow_back_white_24dp);
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // uses of the same resource.
            upArrow.mutate();
            upArrow.setColorFilter(ToolbarColors.textColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        // Placeholder until one of the clients reports the page title. Set as the activity title,
        // which the support action bar shows once onCreate returns.
        setTitle("Loading...");
		this.toolbar = toolbar;
        WebView webView = findViewById(R.id.webview);
		this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // With no extras, nothing loads and no clients are attached, so the title stays at the
        // placeholder.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.sourceUrl = extras.getString("sourceUrl");
            String url = this.sourceUrl;
            String videoId;
            if ("www.youtube.com".equals(Uri.parse(url).getHost()) && (videoId = extractVideoId(url)) != null) {
                // the id is encoded so it cannot break out of the iframe's src attribute
                this.sourceUrl = "https://www.youtube.com/embed/" + Uri.encode(videoId);
                String html = "<html><body><br><iframe width=\"340\" height=\"400\" src=\"" + this.sourceUrl + "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";
                // loadData renders the iframe markup directly, with no base URL.
                webView.loadData(html, "text/html", "utf-8");
            } else {
                webView.loadUrl(this.sourceUrl);
            }
            // The clients are attached after the load call. The title callbacks they receive
            // update the toolbar.
            webView.setWebChromeClient(new TitleChromeClient(this));
            webView.setWebViewClient(new PageWebViewClient(this));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

     public String extractVideoId(String url) {
        Pattern youTubeLinkPattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/");
        Matcher matcher = youTubeLinkPattern.matcher(url);
        if (matcher.find()) {
            // replace removes every occurrence of the matched prefix text, not only the leading
            // one.
            url = url.replace(matcher.group(), "");
        }
        for (String pattern : urlPatterns) {
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher idMatcher = compiledPattern.matcher(url);
            if (idMatcher.find()) {
                return idMatcher.group(1);
            }
        }
        return null;
    }
}
