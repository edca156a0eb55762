/*
 * Keeps one listener per topic, so each success can log which topic it was.
 */
package j3;

import android.util.Log;

import id.co.sellator.runner.MainActivity;

import com.google.android.gms.tasks.TaskImpl;

/** Logs that a topic subscription queued by the activity went through. */
public final class TokenListener implements TaskImpl.OnSuccessListener<Void> {
    public final MainActivity activity;
    public final String topic;

    public TokenListener(MainActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public final void onSuccess(Void result) {
        // MainActivityTest counts the lines under this tag, one for each subscribed topic.
        Log.d("TokenListener", "Subscribed to topic " + topic);
    }
}
