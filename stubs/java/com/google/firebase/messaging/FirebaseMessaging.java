// Stand-in for Firebase's FirebaseMessaging: no server, so this device's topic subscriptions are
// kept in memory as the result of an already complete task.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    private static final Map<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();

    public final TaskImpl<Set<String>> topicsSubscriberTask = new TaskImpl<>();

    FirebaseMessaging() {
        // Continuations run on the main thread while callers may read from others
        topicsSubscriberTask.setResult(ConcurrentHashMap.<String>newKeySet());
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging messaging = instances.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging();
            instances.put(app, messaging);
        }
        return messaging;
    }
}
