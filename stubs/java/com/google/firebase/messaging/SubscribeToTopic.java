// Stand-in for Firebase's topic subscribe step: adds the topic to the device's kept set.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskImpl;

import java.util.Set;

public class SubscribeToTopic implements TaskImpl.Continuation<Set<String>, Void> {
    public final String topic;

    public SubscribeToTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public Void then(TaskImpl<Set<String>> task) {
        task.result.add(topic);
        return null;
    }
}
