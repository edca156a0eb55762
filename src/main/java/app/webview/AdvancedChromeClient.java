/*
 * Routes the web view's Chrome callbacks: almost every one goes to the web view's custom client
 * when one is set, and otherwise to the base WebChromeClient behavior. File choosing and
 * geolocation prompts are handled here instead. A file chooser request answers any pending upload
 * callbacks, stores the new one on the web view, and launches a chooser that also offers a camera
 * capture into a fresh image URI. A geolocation prompt, when the web view allows geolocation, is
 * granted at once; if device location is off, a snackbar offering location settings is built and
 * queued through the shared SnackbarManager.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import ui.SnackbarActionListener;

import id.co.sellator.runner.AdvancedWebView;
import id.co.sellator.runner.MyApp;
import id.co.sellator.runner.R;

import util.CaptureTarget;
import util.LocationSettingsListener;

import java.io.File;
import java.lang.ref.Reference;

public final class AdvancedChromeClient extends WebChromeClient {

    public final AdvancedWebView webView;

    public AdvancedChromeClient(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Multiple selection is asked of the content picker only when the page's mode is
        // MODE_OPEN_MULTIPLE; any other mode opens one item.
        boolean allowMultiple = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;

        // Cancel any pending upload before starting a new one
        if (this.webView.singleFileCallback != null) {
            // Answering with null ends the earlier request with no files, so no page is left
            // waiting on a callback that would never be called.
            this.webView.singleFileCallback.onReceiveValue(null);
        }
        this.webView.singleFileCallback = null;
        if (this.webView.multipleFilesCallback != null) {
            this.webView.multipleFilesCallback.onReceiveValue(null);
        }
        // The new callback always goes into the multiple-files slot, whichever mode was requested,
        // and the single-file slot is left null.
        this.webView.multipleFilesCallback = filePathCallback;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // The MIME filter comes from the web view's uploadMimeType field, not from the accept
        // types in fileChooserParams.
        contentIntent.setType(this.webView.uploadMimeType);
        Intent chooser = Intent.createChooser(contentIntent, this.webView.getFileUploadPromptLabel());

        // Offer the camera as an extra choice, saving the photo under Pictures/WebViewApp
        CaptureTarget captureTarget = this.webView.captureTarget;
        // The chooser gets exactly one extra initial intent, the camera capture built below.
        Parcelable[] initialIntents = new Parcelable[1];
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // The name is the current time in milliseconds plus .jpg, such as <millis>.jpg.
            // DATE_ADDED below is in seconds and DATE_TAKEN in milliseconds, as MediaStore
            // expects.
            String fileName = System.currentTimeMillis() + ".jpg";
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000L);
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/WebViewApp");
            // The insert creates the image entry and returns its content URI for the camera to
            // write into. Insert can return null, and that null is then passed on as the output.
            outputUri = MyApp.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String separator = File.separator;
            File directory = new File(picturesDirectory.getAbsolutePath() + separator + "WebViewApp");
            // Before Android Q the photo goes to a WebViewApp folder in the public Pictures
            // directory. The result of mkdirs is not checked; it returns false when the folder
            // already exists.
            directory.mkdirs();
            String filePath = directory.getAbsolutePath() + separator + System.currentTimeMillis() + ".jpg";
            // Only a file URI is built here; no file is created, since the camera app writes it.
            outputUri = Uri.fromFile(new File(filePath));
        }
        // The output URI is kept on the web view's capture target as well as in the intent, so
        // code holding the web view can read where the photo was requested.
        captureTarget.uri = outputUri;
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureTarget.uri);
        initialIntents[0] = captureIntent;
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

        Reference activityReference = this.webView.activityReference;
        // The chooser is launched only while the referenced activity has not been cleared, using
        // the web view's request code so the activity can match the result. True is returned
        // either way, telling WebView the request is being handled.
        if (activityReference != null && activityReference.get() != null) {
            this.webView.activityReference.get().startActivityForResult(chooser, this.webView.fileChooserRequestCode);
        }
        return true;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // The boolean tells WebView whether the message was consumed; the base class is used only
        // when no custom client is set.
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onConsoleMessage(consoleMessage)
                : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceId) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onConsoleMessage(message, lineNumber, sourceId);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceId);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public final void onRequestFocus(WebView view) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public final void onCloseWindow(WebView window) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning true promises to supply a new WebView through resultMsg. The base class
        // returns false, so without a custom client no window is opened.
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The web view's geolocation flag decides whether the prompt is answered here or passed
        // on.
        if (webView.geolocationEnabled) {
            // Permission is granted with retain false, so the origin is asked again on the next
            // prompt instead of being remembered.
            callback.invoke(origin, true, false);

            // if Location is Off Show Snackbar
            boolean gps_enabled = false;
            try {
                // Comparing with LOCATION_MODE_OFF covers every location mode. If the setting
                // cannot be read, gps_enabled stays false and the snackbar is still shown.
                gps_enabled = Settings.Secure.getInt(webView.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (!gps_enabled) {
                Context context = webView.getContext();
                String message = context.getString(R.string.location_settings_snackbar);

                // Find the nearest CoordinatorLayout or the content frame to host the snackbar
                View view = webView;
                ViewGroup parentGroup = null;
                // The walk climbs from the web view toward the root. A CoordinatorLayout or the
                // android.R.id.content frame ends it at once, while any other FrameLayout is
                // remembered and overwritten by later ones, so if neither is met the outermost
                // FrameLayout wins. For example, a WebView in FrameLayout A inside a root
                // LinearLayout yields A.
                while (true) {
                    if (view instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    if (view instanceof FrameLayout) {
                        if (view.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) view;
                            break;
                        }
                        parentGroup = (ViewGroup) view;
                    }
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                    if (view == null) {
                        break;
                    }
                }
                if (parentGroup == null) {
                    // This is thrown when no CoordinatorLayout or FrameLayout is among the
                    // ancestors, after permission was already granted above.
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Context parentContext = parentGroup.getContext();
                LayoutInflater inflater = LayoutInflater.from(parentContext);
                TypedArray attributes = parentContext.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
                // The mtrl layout is used only when both snackbar content style attributes
                // resolve; one missing value (-1) selects the design layout instead.
                int firstResourceId = attributes.getResourceId(0, -1);
                int secondResourceId = attributes.getResourceId(1, -1);
                // The TypedArray is recycled as soon as both ids are read, before inflation.
                attributes.recycle();
                // It is inflated with parentGroup supplying layout params but is not attached to
                // it here.
                SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                        firstResourceId != -1 && secondResourceId != -1
                                ? R.layout.mtrl_layout_snackbar_include
                                : R.layout.design_layout_snackbar_include,
                        parentGroup, false);
                // The inflated content layout is passed both as the child view and as the content
                // view callback.
                Snackbar snackbar = new Snackbar(parentContext, parentGroup, content, content);
                ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
                // The duration is 10000 milliseconds, ten seconds, rather than one of the LENGTH
                // constants.
                snackbar.duration = 10000;

                String actionText = context.getString(R.string.location_settings_confirm);
                LocationSettingsListener actionListener = new LocationSettingsListener(webView);
                Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                // An empty action label hides the button and clears its listener, so only the
                // message shows. With a label, a tap goes through SnackbarActionListener, which
                // gets the snackbar and a LocationSettingsListener for the web view.
                if (!TextUtils.isEmpty(actionText)) {
                    snackbar.hasAction = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(actionText);
                    actionView.setOnClickListener(new SnackbarActionListener(snackbar, actionListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.hasAction = false;
                }

                // Queue the snackbar with the shared snackbar manager
                SnackbarManager manager = SnackbarManager.getInstance();
                int duration = snackbar.getDuration();
                SnackbarManager.Callback managerCallback = snackbar.managerCallback;
                // All queue changes happen under the manager's lock, because one manager instance
                // serves every snackbar.
                synchronized (manager.lock) {
                    // If this snackbar is already showing, only its duration is refreshed. The
                    // record's pending handler messages are removed before a new timeout is
                    // scheduled, so two timers never run for it.
                    if (manager.isCurrentSnackbarLocked(managerCallback)) {
                        SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                        current.duration = duration;
                        manager.handler.removeCallbacksAndMessages(current);
                        manager.scheduleTimeoutLocked(manager.currentSnackbar);
                    } else {
                        SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                        // A record already queued next for the same callback is reused with the
                        // new duration; otherwise a new record replaces whatever was next.
                        if (next != null && managerCallback != null && next.callback.get() == managerCallback) {
                            manager.nextSnackbar.duration = duration;
                        } else {
                            manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, managerCallback);
                        }
                        SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                        // The current snackbar is asked to cancel with code 4 so it leaves first.
                        // When there is no current one, or the cancel does not take, the next
                        // record is promoted and shown at once.
                        if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                            manager.currentSnackbar = null;
                            SnackbarManager.SnackbarRecord pending = manager.nextSnackbar;
                            if (pending != null) {
                                manager.currentSnackbar = pending;
                                manager.nextSnackbar = null;
                                SnackbarManager.Callback showCallback = pending.callback.get();
                                if (showCallback != null) {
                                    showCallback.show();
                                } else {
                                    // If the callback behind the promoted record has been cleared,
                                    // current is reset so the queue does not stay stuck on a
                                    // snackbar that cannot show.
                                    manager.currentSnackbar = null;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With geolocation off on the web view nothing is granted here; the custom client or
            // the base class decides.
            if (null != this.webView.customChromeClient) {
                this.webView.customChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public final void onHideCustomView() {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onJsAlert(view, url, message, result)
                : super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onJsConfirm(view, url, message, result)
                : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onJsBeforeUnload(view, url, message, result)
                : super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public final boolean onJsTimeout() {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.onJsTimeout()
                : super.onJsTimeout();
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onShowCustomView(view, requestedOrientation, callback);
        } else {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.getDefaultVideoPoster()
                : super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return null != this.webView.customChromeClient
                ? this.webView.customChromeClient.getVideoLoadingProgressView()
                : super.getVideoLoadingProgressView();
    }

    @SuppressLint("NewApi")
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // Camera, microphone and other resource requests are not answered here; without a custom
        // client the base class denies them.
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        if (null != this.webView.customChromeClient) {
            this.webView.customChromeClient.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }
}
