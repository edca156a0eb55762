/*
 * Hosts the web portal in one web view and decides where each navigation goes. Links matching the
 * internal URL list stay in the view; other links and app-specific schemes are handed to other
 * apps. onCreate binds the layout, creates the notification channel on Android O and later,
 * configures the view, and loads the start page unless history was restored. onSaveInstanceState
 * and onActivityResult pass saved state and file-chooser results back to the view.
 * RunnerWebViewClient ties messaging topics to the web session. After each page finishes it reads
 * userId from the page's localStorage; if no id is stored yet, it saves that id and subscribes to
 * it and to the broadcast topic. Reaching the login page unsubscribes both topics and clears the
 * preferences.
 */
package id.co.sellator.runner;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ResultCallback;
import androidx.activity.result.contract.ResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskRunnable;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.SubscribeToTopic;
import com.google.firebase.messaging.UnsubscribeFromTopic;

import j3.TokenListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.webview.LanguageValueCallback;

import id.co.sellator.runner.databinding.ActivityMainBinding;

import config.EnvironmentKeys;

import a4.ExternalLinks;

/**
 * Acts as the AdvancedWebViewListener for its own web view, and registers itself as that listener
 * in onCreate.
 */
public class MainActivity extends AppCompatActivity implements AdvancedWebView.AdvancedWebViewListener {
    public static final int REQUEST_NONE = 0;
    public ActivityMainBinding binding;

    /**
     * Each instance registers its result contract under a key built from an incrementing counter,
     * so successive keys differ: activity_rq#0, then activity_rq#1, and so on.
     */
    public MainActivity() {
        ResultContract contract = new ResultContract();
        ResultCallback callback = new ResultCallback();
        mActivityResultRegistry.register("activity_rq#" + mNextLocalRequestCode.getAndIncrement(), this, contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Bind the children of the content view to the generated binding
        setContentView(R.layout.activity_main);
        // The content frame may hold one root view or several. A single child is bound directly;
        // several children are collected into an array and bound together.
        ViewGroup content = getWindow().getDecorView().findViewById(android.R.id.content);
        int childCount = content.getChildCount();
        ViewDataBinding dataBinding;
        if (childCount == 1) {
            View child = content.getChildAt(childCount - 1);
            dataBinding = DataBindingUtil.sMapper.getDataBinder(child);
        } else {
            View[] children = new View[childCount];
            for (int index = 0; index < childCount; index++) {
                children[index] = content.getChildAt(index);
            }
            dataBinding = DataBindingUtil.sMapper.getDataBinder(children);
        }
        // The generated binding exposes webView, which every later step and the client class
        // depend on.
        binding = (ActivityMainBinding) dataBinding;

        // Notification channels exist only from API 26. Older devices skip the call, which would
        // fail there. Low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.notification_channel_id);
            String channelName =  getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // History is restored here; the start URL below loads only when none was restored.
        WebBackForwardList restored = null;
        // restoreState returns null when the bundle holds no usable history, and the start-page
        // load below relies on that null.
        if (savedInstanceState != null) {
            restored = binding.webView.restoreState(savedInstanceState);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setGeolocationEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1");

        // Register this activity as the web view's listener, with the file picker request code
        AdvancedWebView webView = binding.webView;
        // Held through a weak reference so the view does not keep a finished activity alive.
        webView.activityReference = new WeakReference<>(this);
        webView.listener = this;
        // The view starts its file chooser with this request code, and onActivityResult passes the
        // matching result back to it.
        webView.fileChooserRequestCode = 51426;
        binding.webView.setGeolocationEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // From here on every link, page start, page finish and error goes through
        // RunnerWebViewClient.
        binding.webView.setWebViewClient(new RunnerWebViewClient());

        binding.webView.requestFocus(View.FOCUS_DOWN);
        // Loading the start page after a restore would replace the restored page and its position
        // in history.
        if (restored == null) {
            binding.webView.loadUrl("https://portal.example/");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the page history for the restore in onCreate.
        binding.webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history, except on the dashboard page. There, or when there is no
        // history, the default action closes the activity.
        if (binding.webView.canGoBack() &&
                !binding.webView.getUrl().equals("https://portal.example/dashboard")) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file chooser started by the web view answers here; the view ignores other codes.
        binding.webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true from shouldOverrideUrlLoading means the view does not load the URL itself;
     * returning false lets it load.
     */
    public final class RunnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // The external list is checked before the internal one. A URL containing entries from
            // both lists opens outside, and so does a URL matching neither list. Only a URL that
            // matches an internal entry and no external entry stays in the view.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                // Open externally when the URL matches an external entry or no internal entry
                boolean external = false;
                for (String entry : EnvironmentKeys.externalUrls) {
                    if (url.contains(entry)) {
                        external = true;
                        break;
                    }
                }
                boolean internal = false;
                for (String entry : EnvironmentKeys.internalUrls) {
                    if (url.contains(entry)) {
                        internal = true;
                        break;
                    }
                }
                if (external || !internal) {
                    ExternalLinks.openExternal(MainActivity.this, url);
                    return true;
                }
                return false;
            }

            final MainActivity activity = MainActivity.this;
            // Only the recipient goes into the intent URI; subject and body are moved into extras.
            // If no mail app is installed, the exception is logged and true is still returned, so
            // the view never tries to load the mailto URL.
            if (url != null && url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                String to = mt.getTo();
                String subject = mt.getSubject();
                String body = mt.getBody();
                try {
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    i.putExtra(Intent.EXTRA_TEXT, body);
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return true;
            }
            if (url != null && url.startsWith("tel:")) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    final Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return true;
            }

            if (url != null && url.startsWith("sms:")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;

            }

            if (url != null && url.startsWith("geo:")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            // These app schemes are passed whole to ExternalLinks instead of being loaded in the
            // view.
            if ((url != null && url.startsWith("fb://")) || (url != null && url.startsWith("twitter://")) || (url != null && url.startsWith("whatsapp://"))) {
                ExternalLinks.openExternal(activity, url);
                return true;
            }

            // Any other scheme, and a null URL, is left to the view's default handling.
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // On every page start the page's stored lang value is read. The result goes to
            // LanguageValueCallback together with this client and the view.
            view.evaluateJavascript("javascript:window".concat(".localStorage.getItem('lang')"), new LanguageValueCallback(this, view));
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceError error) {
            // Unpacks the request and error into code, description and URL, and forwards them to
            // the four-argument overload.
            this.onReceivedError(view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString());
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // Runs only when the login page has finished loading, which this code treats as the
            // end of the user's session.
            if (url.equals("https://sso.example/login?serviceURL=https://portal.example/")) {
                // Queue the topic tasks for the stored user and for broadcasts, then clear the preferences
                FirebaseMessaging userMessaging;
                // The messaging instance is fetched under a lock on its class, the same way at
                // each use in this client.
                synchronized (FirebaseMessaging.class) {
                    userMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                String userId = MyApp.prefs.preferences.getString("userid", "");
                TaskImpl userTask = userMessaging.topicsSubscriberTask;
                UnsubscribeFromTopic userContinuation = new UnsubscribeFromTopic(userId);
                Executor mainThread = TaskExecutors.MAIN_THREAD;
                TaskImpl userResult = new TaskImpl<>();
                // The unsubscribe step is queued as a listener on the instance's topics-subscriber
                // task, with the main-thread executor and a new result task.
                userTask.listenerQueue.add(new TaskRunnable(mainThread, userContinuation, userResult));
                userTask.flushIfComplete();
                FirebaseMessaging broadcastMessaging;
                synchronized (FirebaseMessaging.class) {
                    broadcastMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                TaskImpl broadcastTask = broadcastMessaging.topicsSubscriberTask;
                UnsubscribeFromTopic broadcastContinuation = new UnsubscribeFromTopic("broadcast");
                TaskImpl broadcastResult = new TaskImpl<>();
                broadcastTask.listenerQueue.add(new TaskRunnable(mainThread, broadcastContinuation, broadcastResult));
                broadcastTask.flushIfComplete();
                // Clearing the preferences removes the stored userid. The check at the next page
                // finish then sees no stored id and subscribes again once an id appears.
                MyApp.prefs.editor.clear();
                MyApp.prefs.editor.apply();
            }

            // Runs after every page finish, not only the login page, and waits 1500 ms before
            // reading localStorage.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.evaluateJavascript("javascript:window".concat(".localStorage.getItem('userId')"), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (s != null) {
                                // The result arrives JSON-quoted: past the two quotes and the
                                // nine-char prefix at least one id char must remain. A missing key
                                // yields null (4 chars), which fails the check.
                                if (s.length() > 11) {

                                    // Worked example: a stored value ABCDEFGHI7 arrives as 12
                                    // characters including its quotes, so it passes the length
                                    // check. Removing the quotes and skipping nine characters
                                    // leaves the id 7.
                                    String userId = s.replaceAll("\"", "").substring(9);
                                    // Subscribing happens only while no id is stored, so later
                                    // page finishes do not subscribe again.
                                    if (MyApp.prefs.preferences.getString("userid", "").equals("")) {
                                        MyApp.prefs.editor.putString("userid", userId);
                                        // commit writes synchronously, so the check on the next
                                        // delayed read already sees the stored id.
                                        MyApp.prefs.editor.commit();
                                        FirebaseMessaging userMessaging;
                                        synchronized (FirebaseMessaging.class) {
                                            userMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                                        }
                                        TaskImpl userTask = userMessaging.topicsSubscriberTask;
                                        SubscribeToTopic userContinuation = new SubscribeToTopic(userId);
                                        Executor mainThread = TaskExecutors.MAIN_THREAD;
                                        TaskImpl userResult = new TaskImpl<>();
                                        userTask.listenerQueue.add(new TaskRunnable(mainThread, userContinuation, userResult));
                                        userTask.flushIfComplete();
                                        // TokenListener is attached to the subscribe result with
                                        // the user id and is called only on success.
                                        userResult.addOnSuccessListener(new TokenListener(MainActivity.this, userId));

                                        FirebaseMessaging broadcastMessaging;
                                        synchronized (FirebaseMessaging.class) {
                                            broadcastMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                                        }
                                        TaskImpl broadcastTask = broadcastMessaging.topicsSubscriberTask;
                                        SubscribeToTopic broadcastContinuation = new SubscribeToTopic("broadcast");
                                        TaskImpl broadcastResult = new TaskImpl<>();
                                        broadcastTask.listenerQueue.add(new TaskRunnable(mainThread, broadcastContinuation, broadcastResult));
                                        broadcastTask.flushIfComplete();
                                        // Same pattern for the broadcast topic, with its own
                                        // result task and listener.
                                        broadcastResult.addOnSuccessListener(new TokenListener(MainActivity.this, "broadcast"));
                                    }
                                }
                            }
                        }
                    });
                }
            }, 1500L);
        }
    }

}
