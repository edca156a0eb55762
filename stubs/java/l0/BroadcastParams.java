// Stand-in for Firebase's topic subscribe step: adds the topic to the device's kept set.
package l0;

import java.util.Set;

import k4.TaskImpl;

public class BroadcastParams implements TaskImpl.Continuation<Set<String>, Void> {
    // Variant number of the library's shared class; kept, but nothing reads it
    public final int kind;
    public final String topic;

    public BroadcastParams(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public Void then(TaskImpl<Set<String>> task) {
        task.result.add(topic);
        return null;
    }
}
