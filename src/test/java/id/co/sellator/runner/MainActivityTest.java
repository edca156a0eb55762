/*
 * Builds MainActivity under Robolectric and drives it through the WebViewClient and
 * WebChromeClient that its web view installed. Results are read from shadows: started intents,
 * evaluated scripts, history, preferences, messaging topics and the children of the content frame.
 * Helpers fake a finished page, a file-chooser result and a location prompt, so that each test
 * exercises one path.
 */
package id.co.sellator.runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The main screen's jobs, driven through the clients its web view installs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private AdvancedWebView webView;
    private WebViewClient client;
    private WebChromeClient chrome;

    @Before
    public void start() {
        // setup runs create, start and resume, so the start page and the clients are already in
        // place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.binding.webView;
        // These are the view's own forwarding clients from init, so calls pass through the app's
        // routing rather than straight to any app client.
        client = shadowOf(webView).getWebViewClient();
        chrome = shadowOf(webView).getWebChromeClient();
    }

    /**
     * Advances the main looper's clock, which runs any delayed posts that fall due within the
     * span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mainScreenSetsUpItsWebViewAndChannel() {
        // Shows that an activity-result launcher was registered during creation.
        assertTrue(activity.mActivityResultRegistry.callbacks.containsKey("activity_rq#0"));
        assertNotNull(activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getString(R.string.notification_channel_id)));
        // Both settings matter: the language and user-id checks below read and write localStorage
        // through scripts.
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());
        assertEquals(activity, webView.listener);
        // The portal root is loaded on launch.
        assertEquals("https://portal.example/", webView.getUrl());
    }

    @Test
    public void portalLinksStayAndOthersLeave() {
        ShadowActivity shadow = shadowOf(activity);

        // A host on the internal list loads in the view itself, and the call reports the link as
        // handled.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://sso.example/login"));
        assertEquals("https://sso.example/login", webView.getUrl());
        assertNull(shadow.getNextStartedActivity());

        // A host on neither list leaves the app through a view intent that carries the URL.
        client.shouldOverrideUrlLoading(webView, "https://shop.example/item");
        assertEquals(Uri.parse("https://shop.example/item"), shadow.getNextStartedActivity().getData());
        // An external entry wins over an internal host
        client.shouldOverrideUrlLoading(webView, "https://portal.example/go?to=play.google.com");
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        // The view did not move, so the earlier sign-in load is still current.
        assertEquals("https://sso.example/login", webView.getUrl());

        // A mail link becomes a send-to intent. The query is split off, its subject becomes an
        // extra, and the bare address is left as the data.
        client.shouldOverrideUrlLoading(webView, "mailto:help@portal.example?subject=Order");
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@portal.example", mail.getDataString());
        assertEquals("Order", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void hostListBlocksOtherHosts() {
        // Once the host list is non-empty, other hosts are refused.
        webView.permittedHostnames.add("portal.example");
        // Containing the entry as text is not enough: badportal is not a subdomain, so the call is
        // consumed and nothing loads or starts.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://badportal.example/"));
        // Non-web schemes are blocked too while the list is set, so tel opens nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The start page is still current, because neither blocked link loaded.
        assertEquals("https://portal.example/", webView.getUrl());

        // A subdomain of a listed host passes and loads in the view.
        client.shouldOverrideUrlLoading(webView, "https://m.portal.example/orders");
        assertEquals("https://m.portal.example/orders", webView.getUrl());
    }

    /** A page finishes and, 1.5 s later, gives this value for its stored user id. */
    private void pageGivesUserId(String value) {
        // onPageFinished schedules a script that reads the stored user id. Idling for 1.5 s runs
        // that script, and its callback is then fed the given value.
        client.onPageFinished(webView, "https://portal.example/dashboard");
        idleFor(1500);
        // The value is a JSON-encoded script result, so a string arrives quoted and a missing item
        // arrives as null.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        // A zero-length idle runs whatever the answer posted without advancing time.
        idleFor(0);
    }

    @Test
    public void signInSubscribesTopicsAndSignInPageDropsThem() {
        // Read once, then checked as it changes, because it is the messaging instance's live set
        // of subscribed topics.
        Set<String> topics = FirebaseMessaging.getInstance(FirebaseApp.getInstance()).topicsSubscriberTask.result;
        // Neither null nor a short id leads to a subscription. The kept id is what follows the
        // first nine characters, and abc has nothing there.
        pageGivesUserId(null);
        pageGivesUserId("\"abc\"");
        assertTrue(topics.isEmpty());

        pageGivesUserId("\"abcdefghi42\"");
        // Once per sign-in: a later id is not taken
        pageGivesUserId("\"abcdefghi77\"");
        // Storing only the first id shows that abcdefghi42 was reduced to 42.
        assertEquals("42", MyApp.prefs.preferences.getString("userid", ""));
        // There are two topics, the derived id and a shared broadcast topic, which matches the two
        // success logs.
        assertEquals(Set.of("42", "broadcast"), topics);
        assertEquals(2, ShadowLog.getLogsForTag("TokenListener").size());

        // Finishing the sign-in page counts as a sign-out: both topics are dropped and the stored
        // id is cleared.
        client.onPageFinished(webView, "https://sso.example/login?serviceURL=https://portal.example/");
        idleFor(0);
        assertFalse(topics.contains("42") || topics.contains("broadcast"));
        assertEquals("", MyApp.prefs.preferences.getString("userid", ""));
        // After that reset, an id is taken again, and abcdefghi77 gives 77.
        pageGivesUserId("\"abcdefghi77\"");
        assertEquals(Set.of("77", "broadcast"), topics);
    }

    @Test
    public void backWalksHistoryButLeavesOnTheDashboard() {
        ShadowWebView shadow = shadowOf(webView);
        shadow.pushEntryToHistory("https://portal.example/");
        shadow.pushEntryToHistory("https://portal.example/orders");
        // Three history entries, with the order detail page current.
        shadow.pushEntryToHistory("https://portal.example/orders/7");
        // Away from the dashboard, back goes one step in history and the activity stays.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // On the dashboard, back finishes the activity even though history remains.
        webView.loadUrl("https://portal.example/dashboard");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageGetsTheAppLanguage() {
        // Page start first reads lang from localStorage. The answer null means it is unset, so the
        // app language is written.
        client.onPageStarted(webView, "https://portal.example/", null);
        ShadowWebView shadow = shadowOf(webView);
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // The test locale is English, so en is written.
        assertEquals("window.localStorage.setItem('lang', 'en');", shadow.getLastEvaluatedJavascript());
        idleFor(1500);
        // The lang value is read again 1.5 s later.
        assertEquals("javascript:window.localStorage.getItem('lang')", shadow.getLastEvaluatedJavascript());
        // A page that already holds the app language is left as it is
        client.onPageStarted(webView, "https://portal.example/orders", null);
        // The value already matches, so nothing is written and the last script is still the read.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"en\"");
        assertEquals("javascript:window.localStorage.getItem('lang')", shadow.getLastEvaluatedJavascript());
    }

    private Uri[][] chooseFile(int resultCode, Intent data) {
        // Starts as a non-null placeholder, so a null answer from a cancel can be told apart from
        // no answer at all.
        final Uri[][] chosen = {{Uri.EMPTY}};
        chrome.onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] uris) {
                chosen[0] = uris;
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[0];
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The view's result check expects this fixed request code.
        assertEquals(51426, request.requestCode);
        // The result goes back through the activity, which has to pass it on to the web view.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        // The pending callback was consumed, so a repeated result cannot answer twice.
        assertNull(webView.multipleFilesCallback);
        return chosen;
    }

    @Test
    public void fileChooserAnswersThePage() {
        Uri file = Uri.parse("content://files/1");
        // A picked file comes back as a one-element array.
        assertArrayEquals(new Uri[]{file}, chooseFile(Activity.RESULT_OK, new Intent().setData(file))[0]);
        // The camera answers with no data: its photo goes up
        Uri[] shot = chooseFile(Activity.RESULT_OK, null)[0];
        assertArrayEquals(new Uri[]{webView.captureTarget.uri}, shot);
        // A capture target was prepared before the chooser opened.
        assertTrue(shot[0] != null);
        // A cancel answers null, not an empty array.
        assertNull(chooseFile(Activity.RESULT_CANCELED, null)[0]);
    }

    private ViewGroup locationPrompt() {
        // Turns device location off, so the prompt sees it as disabled.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        final boolean[] allowed = {false};
        chrome.onGeolocationPermissionsShowPrompt("https://portal.example", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        // The page is granted permission even while location is off.
        assertTrue(allowed[0]);
        // The content frame holds the layout, plus the snackbar while one is shown.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void locationOffShowsSnackbarThatOpensSettings() {
        ViewGroup content = locationPrompt();
        assertEquals(2, content.getChildCount());
        // The bar's inner content layout exposes the message and action views.
        SnackbarContentLayout bar = (SnackbarContentLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(activity.getString(R.string.location_settings_snackbar), bar.getMessageView().getText().toString());
        assertEquals(activity.getString(R.string.location_settings_confirm), bar.getActionView().getText().toString());
        // The click opens location settings and dismisses the bar, leaving one child.
        bar.getActionView().performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void geolocationOffHandsThePromptToTheAppsChromeClient() {
        // With geolocation off, the view's chrome client does not answer the prompt and passes it
        // to the client the app set.
        webView.setGeolocationEnabled(false);
        final String[] asked = {null};
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                asked[0] = origin;
            }
        });
        // The callback may be null here, because only the app's client sees it and it never calls
        // it.
        chrome.onGeolocationPermissionsShowPrompt("https://portal.example", null);
        assertEquals("https://portal.example", asked[0]);
        // No snackbar was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void snackbarReplacesTheOneShowingAndLeavesAfterTenSeconds() {
        locationPrompt();
        // The second prompt replaces the first bar, so only one snackbar is showing.
        ViewGroup content = locationPrompt();
        assertEquals(2, content.getChildCount());
        // Still showing at 9 s.
        idleFor(9000);
        assertEquals(2, content.getChildCount());
        // Gone at 10 s.
        idleFor(1000);
        assertEquals(1, content.getChildCount());
    }
}
