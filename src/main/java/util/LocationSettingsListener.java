/*
 * A click listener that holds a web view only for its context, which it uses to start the location
 * settings screen.
 */
package util;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import id.co.sellator.runner.AdvancedWebView;

/**
 * Opens the system's location settings, so the user can turn location on for the page.
 */
public final class LocationSettingsListener implements View.OnClickListener {
    public final AdvancedWebView webView;

    public LocationSettingsListener(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // Started from the web view's context, so tests see it as the activity's next started
        // intent.
        webView.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
