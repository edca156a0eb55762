/*
 * Decides at startup between an update prompt and carrying on. A successful response whose version
 * is newer than the built-in 3.0.05 shows a blocking dialog whose only button sends the user to
 * the store. Any other outcome, including a failed request, opens the main activity.
 */
package app.webview;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import id.co.sellator.runner.SplashActivity;

import m8.Call;
import m8.Callback;
import m8.Response;

import model.VersionInfo;

public final class VersionCheckCallback implements Callback<VersionInfo> {

    @Override
    public final void onResponse(Call<VersionInfo> call, Response<VersionInfo> response) {
        // Versions are compared group by group as numbers
        if (response.raw().isSuccessful() && isNewer(response
                .body().version, "3.0.05")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final AlertController.AlertParams params = builder.P;

            params.mTitle = "Runner Update!";
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the
            // Update button is the only way out.
            params.mCancelable = false;

            params.mMessage = "available new version, please update this app.";

            params.mPositiveButtonText = "Update";
            params.mPositiveButtonListener = new MarketRedirectListener(activity);

            builder.create().show();
        } else {
            activity.openMainActivity();
        }
    }

    public final SplashActivity activity;

    @Override
    public final void onFailure(Call<VersionInfo> call, Throwable t) {
        // A network or parsing failure never blocks startup; it goes straight on to the main
        // activity.
        activity.openMainActivity();
    }

    public VersionCheckCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    /** A missing group counts as 0; a version that is not all numbers is never newer. */
    private static boolean isNewer(final String remote, final String local) {
        final String[] r = remote.split("\\."), l = local.split("\\.");
        try {
            // For example, remote 3.0.10 against 3.0.05 gives differences 0, 0 and 10 - 5 = 5, so
            // it is newer. Remote 3.1 stops at the second group, where 1 > 0. Remote 3.0.5 equals
            // 3.0.05 because the leading zero parses away.
            for (int i = 0; i < Math.max(r.length, l.length); i++) {
                final int diff = (i < r.length ? Integer.parseInt(r[i]) : 0)
                        - (i < l.length ? Integer.parseInt(l[i]) : 0);
                if (diff != 0) {
                    return diff > 0;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        // All groups are equal here, as with 3.0.05 against itself, so the version is not newer.
        return false;
    }
}
