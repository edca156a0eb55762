// Stand-in for Firebase's topic unsubscribe step: removes the topic from the device's kept set.
package k3;

import java.util.Set;

import k4.TaskImpl;

public class Params implements TaskImpl.Continuation<Set<String>, Void> {
    // Variant number of the library's shared class; kept, but nothing reads it
    public final int kind;
    public final String topic;

    public Params(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public Void then(TaskImpl<Set<String>> task) {
        task.result.remove(topic);
        return null;
    }
}
