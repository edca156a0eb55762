/*
 * Checks the value returned by a script evaluation against the app language. When the two differ,
 * or the value is missing, it writes the app language under the page's lang key in localStorage
 * and schedules a LanguageLoader for the web view 1.5 seconds later. For example, with language en
 * a value of "en" in quotes matches, and nothing happens.
 */
package app.webview;

import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import id.co.sellator.runner.LanguageLoader;
import id.co.sellator.runner.MainActivity;

import util.LanguageHelper;

public final class LanguageValueCallback implements ValueCallback {
    public final MainActivity.RunnerWebViewClient webViewClient;
    public final WebView webView;

    public LanguageValueCallback(final MainActivity.RunnerWebViewClient webViewClient,
            final WebView webView) {
        this.webViewClient = webViewClient;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String value = (String) o;
        // Write the app language into the page's local storage unless it already holds it (the
        // value arrives JSON-quoted), then run the follow-up task
        if (value == null || value.equals("null") || !value.equals("\"" + LanguageHelper.getLanguage() + "\"")) {
            this.webView.evaluateJavascript("window.localStorage.setItem('lang', '" + LanguageHelper.getLanguage() + "');", null);
            // new Handler() binds to the calling thread's looper, so this callback must run on a
            // looper thread such as the main thread.
            new Handler().postDelayed(new LanguageLoader(this.webView), 1500L);
        }
    }
}
