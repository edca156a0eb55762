package id.co.sellator.runner;

import android.webkit.WebView;

/**
 * Reads the language stored in the local storage of the page.
 */
public final class LanguageLoader implements Runnable {
    public final WebView webView;
    public final String script;

    public LanguageLoader(WebView webView) {
        this.webView = webView;
        // Inside evaluateJavascript the prefix parses as a JavaScript statement label, so the
        // expression still runs.
        this.script = "javascript:" + "window";
    }

    @Override
    public final void run() {
        this.webView.evaluateJavascript(this.script + ".localStorage.getItem('lang')", new LanguageCallback());
    }
}
