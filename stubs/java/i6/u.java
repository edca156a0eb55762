// Stand-in for Firebase's RemoteMessage: reads data and notification parts from the message Bundle.
package i6;

import android.os.Bundle;

import m.h_2;

public class u {
    public final Bundle f;
    private h_2<String, String> data;

    public u(Bundle f) {
        this.f = f;
    }

    /** The sender's data; routing keys added in transport are left out. */
    public h_2<String, String> k() {
        // Built once: the service reads it several times per message
        if (data != null) {
            return data;
        }
        data = new h_2<>();
        for (String key : f.keySet()) {
            Object value = f.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key") && !key.startsWith("google.")
                    && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification l() {
        String body = f.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static final class Notification {
        public final String a;

        public Notification(String a) {
            this.a = a;
        }
    }
}
