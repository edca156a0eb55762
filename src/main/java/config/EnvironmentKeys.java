package config;

/**
 * Build settings: the environment this build serves, and the URL parts that decide which links
 * stay in the app.
 */
public final class EnvironmentKeys {
    /** Push messages name the environment they are meant for; others are not shown. */
    public static final String environment = "production";

    /** Links that leave the app even when they also match an internal entry. */
    public static final String[] externalUrls = {"play.google.com"};

    /** The portal and its sign-in host load inside the app. */
    public static final String[] internalUrls = {"portal.example", "sso.example"};
}
