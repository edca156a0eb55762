/*
 * A WebView that installs its own client and chrome client at construction and keeps any clients
 * the app sets so those can be forwarded to. It also holds the file-upload state that a chooser
 * started for a page fills in. The activity's result later comes back through onActivityResult,
 * which answers the waiting page callback once. The host list, geolocation flag and capture target
 * are shared fields that the installed clients read.
 */
package id.co.sellator.runner;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.AdvancedChromeClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.CaptureTarget;

/**
 * A WebView whose own clients handle file uploads, geolocation and the host list, and forward
 * everything else to the clients the app sets.
 */
public class AdvancedWebView extends WebView {

    /** Implemented by the hosting activity. */
    public interface AdvancedWebViewListener {
    }

    /**
     * Weak, so the view does not keep its activity alive.
     */
    public WeakReference<Activity> activityReference;
    public AdvancedWebViewListener listener;
    public final List<String> permittedHostnames = new ArrayList<>();
    public WebViewClient customWebViewClient;
    public WebChromeClient customChromeClient;
    /**
     * Results are matched against this code. It is 0 until something sets it.
     */
    public int fileChooserRequestCode;
    /**
     * Each callback is answered once and then cleared, so a later result cannot reach the page
     * again.
     */
    public ValueCallback<Uri> singleFileCallback;
    public ValueCallback<Uri[]> multipleFilesCallback;
    /**
     * Any file type is accepted until something changes this.
     */
    public String uploadMimeType = "*/*";
    public final CaptureTarget captureTarget = new CaptureTarget();
    public boolean geolocationEnabled;
    public long lastErrorTime;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The overrides below only record the app's clients, so the view's own clients have to be
     * installed through super.
     */
    private void init() {
        super.setWebViewClient(new ForwardingWebViewClient(this));
        super.setWebChromeClient(new AdvancedChromeClient(this));
        setDownloadListener(new DownloadStartListener(this));
    }

    /** The app's client only receives what ForwardingWebViewClient hands on. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only stored: calling super here would replace the forwarding client that init installed.
        customWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Kept for AdvancedChromeClient to delegate to, while the installed chrome client stays in
        // place.
        customChromeClient = client;
    }

    public String getFileUploadPromptLabel() {
        return "Choose a file";
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
        geolocationEnabled = enabled;
    }

    /**
     * Hands the file chooser's answer to the page. A camera shot comes back without data, so the
     * photo's target is given instead; a cancel gives null, which the page needs to choose again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for any other request, such as another launcher in the activity, is ignored.
        if (requestCode != fileChooserRequestCode) {
            return;
        }
        Uri[] uris = null;
        // Only RESULT_OK yields files. A cancel or any other code leaves uris null.
        if (resultCode == Activity.RESULT_OK) {
            // A multiple selection arrives as ClipData, which takes priority over getData.
            ClipData clipData = intent != null ? intent.getClipData() : null;
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int index = 0; index < uris.length; index++) {
                    uris[index] = clipData.getItemAt(index).getUri();
                }
            } else if (intent != null && intent.getData() != null) {
                uris = new Uri[]{intent.getData()};
            } else if (captureTarget.uri != null) {
                uris = new Uri[]{captureTarget.uri};
            }
        }
        if (singleFileCallback != null) {
            // The single-URI callback gets only the first URI, or null.
            singleFileCallback.onReceiveValue(uris != null ? uris[0] : null);
            singleFileCallback = null;
        } else if (multipleFilesCallback != null) {
            multipleFilesCallback.onReceiveValue(uris);
            multipleFilesCallback = null;
        }
    }
}
