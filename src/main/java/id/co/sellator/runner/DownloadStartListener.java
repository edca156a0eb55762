/*
 * Handles download starts reported by the web view it is built with, deriving a file name from the
 * URL, Content-Disposition header and MIME type.
 */
package id.co.sellator.runner;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

public final class DownloadStartListener implements DownloadListener {
    public final AdvancedWebView webView;

    public DownloadStartListener(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
    }
}
