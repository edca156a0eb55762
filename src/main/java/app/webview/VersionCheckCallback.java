package app.webview;

import androidx.appcompat.app.AlertController;

import id.co.sellator.runner.SplashActivity;

import m8.z_2;

import model.VersionInfo;

public final class VersionCheckCallback implements m8.d_2<VersionInfo> {

    @Override
    public final void b(m8.b_2<VersionInfo> call, z_2<VersionInfo> response) {
        // Versions are compared by their digits with the dots removed
        if (response.a.d() && Integer.parseInt(response
                .b.version.replace(".", ""))
                > Integer.parseInt("3.0.05".replace(".", ""))) {
            final androidx.appcompat.app.b_2.a_2 builder =
                    new androidx.appcompat.app.b_2.a_2(activity);
            final AlertController.b_2 params = builder.a;

            params.d = "Runner Update!";
            params.i = false;

            params.f = "available new version, please update this app.";

            final MarketRedirectListener Redirect = new MarketRedirectListener(activity);
            params.g = "Update";
            params.h = Redirect;

            builder.a().show();
        } else {
            activity.openMainActivity();
        }
    }

    public final SplashActivity activity;

    @Override
    public final void a(m8.b_2<VersionInfo> call, Throwable t) {
        activity.openMainActivity();
    }

    public VersionCheckCallback(final SplashActivity activity) {
        this.activity = activity;
    }
}
