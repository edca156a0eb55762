// Stand-in for Firebase's FirebaseApp: only the default app, which keys the messaging instance.
package com.google.firebase;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp getInstance() {
        // Creates the app on first call; Firebase throws when the default app was never
        // initialized.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
