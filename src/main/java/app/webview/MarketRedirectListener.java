/*
 * Handles the update dialog's button by opening this app's store page and then finishing the
 * splash activity.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import id.co.sellator.runner.SplashActivity;

public final class MarketRedirectListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public MarketRedirectListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Uri uri = Uri.parse(new StringBuilder("market://details?id=")
                .append(this.activity.getPackageName()).toString());

        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The market scheme is tried first. If no installed app handles it, startActivity throws
        // ActivityNotFoundException, and the same page is opened as a web link instead.
        try {
            this.activity.startActivity(goToMarket);
        } catch (final ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(
                            new StringBuilder("http://play.google.com/store/apps/details?id=")
                                    .append(this.activity.getPackageName())
                                    .toString())));
        }

        // The activity finishes after either launch, so coming back from the store does not return
        // to the splash screen. An exception from the web fallback propagates before this line is
        // reached.
        this.activity.finish();
    }
}
