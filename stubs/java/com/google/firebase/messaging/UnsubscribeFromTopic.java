// Stand-in for Firebase's topic unsubscribe step: removes the topic from the device's kept set.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskImpl;

import java.util.Set;

public class UnsubscribeFromTopic implements TaskImpl.Continuation<Set<String>, Void> {
    public final String topic;

    public UnsubscribeFromTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public Void then(TaskImpl<Set<String>> task) {
        task.result.remove(topic);
        return null;
    }
}
