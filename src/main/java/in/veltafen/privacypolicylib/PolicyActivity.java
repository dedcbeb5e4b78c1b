/*
 * Activity that loads the privacy policy page bundled with the app into a WebView. loadPolicy puts
 * the views into the loading state, and the WebViewClient ends it: onPageFinished hides the
 * progress bar, while onReceivedError hides the page and shows the reload image, and a tap on that
 * image calls loadPolicy again.
 */
package in.veltafen.privacypolicylib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows the privacy policy shipped with the app. While it loads the progress bar shows; if loading
 * fails the reload image shows, and a tap on it loads the page again.
 */
public class PolicyActivity extends Activity {

    static final String POLICY_URL = "file:///android_asset/policy.html";

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView reloadImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        reloadImageView = (ImageView) findViewById(R.id.reloadImageView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // INVISIBLE, unlike GONE, keeps the WebView's place in the layout.
                webView.setVisibility(View.INVISIBLE);
                reloadImageView.setVisibility(View.VISIBLE);
            }
        });
        reloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPolicy();
            }
        });
        loadPolicy();
    }

    private void loadPolicy() {
        // Every view is reset before loading, because a retry follows an error that left the page
        // hidden and the reload image showing.
        reloadImageView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(POLICY_URL);
    }
}
