/*
 * Acts as the WebViewClient of an AdvancedWebView, gating navigation by a host whitelist and
 * routing tel, sms, mailto and whatsapp links to other apps. Most callbacks go to the view's
 * customWebViewClient when one is set and otherwise fall back to the default WebViewClient
 * behavior, while page start, page finish and error callbacks are only forwarded. SSL errors are
 * never forwarded. The custom client field is read on every callback, so setting or clearing it
 * later takes effect on the next event.
 */
package id.co.sellator.runner;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Contains some methods from WebViewClient that should be forwarded to the custom client of the web view if set.
 */
public final class ForwardingWebViewClient extends WebViewClient {

    /**
     * The owning view, read on each callback for its custom client, permitted hostnames, activity
     * reference and last error time.
     */
    public final AdvancedWebView webView;

    public ForwardingWebViewClient(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The same pattern repeats in the methods below: delegate entirely to the custom client
        // when present, otherwise use the superclass default, never both.
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.doUpdateVisitedHistory(view, url, isReload);
        }
        else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onFormResubmission(view, dontResend, resend);
        }
        else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onLoadResource(view, url);
        }
        else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onReceivedClientCertRequest(view, request);
        }
        else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
        else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onReceivedLoginRequest(WebView view, String realm, String args, String command) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onReceivedLoginRequest(view, realm, args, command);
        }
        else {
            super.onReceivedLoginRequest(view, realm, args, command);
        }
    }

    /**
     * Cancelling refuses the load outright; because the custom client is not consulted here, it
     * cannot choose to proceed past a certificate error.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Do not load pages whose certificate could not be verified
        handler.cancel();
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onScaleChanged(view, oldScale, newScale);
        }
        else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }


    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onUnhandledKeyEvent(view, event);
        }
        else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null result, as the default returns, lets the WebView fetch the resource itself.
        if (webView.customWebViewClient != null) {
            return webView.customWebViewClient.shouldInterceptRequest(view, request);
        }
        else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (webView.customWebViewClient != null) {
            return webView.customWebViewClient.shouldInterceptRequest(view, url);
        }
        else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (webView.customWebViewClient != null) {
            return webView.customWebViewClient.shouldOverrideKeyEvent(view, event);
        }
        else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every return path below yields true, so the WebView never continues the navigation on
        // its own; allowed ordinary URLs are instead loaded explicitly through view.loadUrl at the
        // end.
        boolean isHostSupported = false;

        /**
         * Only check host whitelist if there is at least one host added
         * to the list of supported hosts
         */
        if (webView.permittedHostnames.size() == 0) {
            // An empty whitelist disables host checking, so every URL passes on to the later
            // steps.
            isHostSupported = true;
        } else {
            Uri uri = Uri.parse(url);

            String host = uri.getHost();
            String userInfo = uri.getUserInfo();

            // The host must contain only the listed characters, and the user info, when present,
            // only those minus square brackets; a URL failing either check, or with no host at all
            // such as a tel or mailto link, stays unsupported and is blocked while the whitelist
            // is non-empty.
            if (host != null && host.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%\\[\\]-]*$")) {
                if (userInfo == null || userInfo.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%-]*$")) {
                    /**
                     * Allow access if host or any of its parents is whitelisted
                     */
                    for (String supportedHost : webView.permittedHostnames) {
                        // Matching is exact or on a dot boundary: with example.com permitted,
                        // example.com and shop.example.com pass while badexample.com fails, since
                        // it does not end with .example.com. Comparison is case-sensitive.
                        if (host.equals(supportedHost) || host.endsWith("." + supportedHost)) {
                            isHostSupported = true;

                            break;
                        }
                    }
                }
            }
        }

        /**
         * Block the URL if its host is not on the list of hosts supported by the WebView
         */

        if (!isHostSupported) {
            // Returning true consumes the navigation, so a blocked URL simply does nothing.
            return true;
        }

        if (webView.customWebViewClient != null) {
            // The custom client is only consulted for whitelisted URLs and can claim them before
            // the scheme handling below.
            if (webView.customWebViewClient.shouldOverrideUrlLoading(view, url)) {
                /**
                 * If WebViewClient is interested in acting upon
                 * this request, short circuit this method here
                 */

                return true;
            }
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        Intent intent = null;

        // A missing scheme skips the app routing and falls through to loading the URL in place.
        if (scheme != null) {
            if (scheme.equals("tel")) {
                intent = new Intent(Intent.ACTION_DIAL, uri);
            }
            else if (scheme.equals("sms")) {
                intent = new Intent(Intent.ACTION_SENDTO, uri);
            }
            else if (scheme.equals("mailto")) {
                intent = new Intent(Intent.ACTION_SENDTO, uri);
            }
            else if (scheme.equals("whatsapp")) {
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                // Restricts the intent to that one package; if it is not installed, startActivity
                // throws and the exception is swallowed below.
                intent.setPackage("com.whatsapp");
            }

            if (intent != null) {
                // Needed when the launch falls back to the view's context, which may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    // Prefers the stored activity when it still resolves, otherwise launches from
                    // the view's own context.
                    if (webView.activityReference == null || webView.activityReference.get() == null) {
                        webView.getContext().startActivity(intent);
                    }
                    else {
                        webView.activityReference.get().startActivity(intent);
                    }
                }
                catch (ActivityNotFoundException e) {
                    // No installed app can handle this URL
                }

                // Consumed even when no app handled it, so the special-scheme URL is never loaded
                // in the web view.
                return true;
            }
        }

        // Loads the URL in the same view explicitly rather than returning false to let the WebView
        // continue.
        view.loadUrl(url);

        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onPageFinished(view, url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Recorded before forwarding, so the timestamp is set whether or not a custom client
        // exists.
        webView.lastErrorTime = System.currentTimeMillis();

        if (webView.customWebViewClient != null) {
            webView.customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
