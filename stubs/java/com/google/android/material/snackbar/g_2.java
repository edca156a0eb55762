// Stand-in for Material's SnackbarManager: one snackbar shows at a time, the next waits until the
// one showing is dismissed, and each leaves when its duration has run out.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class g_2 {
    private static g_2 instance;

    public final Object a = new Object();
    public final Handler b = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            synchronized (a) {
                if (message.obj == g_2.this.c) {
                    // Event 2: its time is up
                    a(g_2.this.c, 2);
                }
            }
            return true;
        }
    });
    /** The record showing, and the one waiting for it. */
    public g_2.c c;
    public g_2.c d;

    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    public boolean c(b_2 callback) {
        return c != null && callback != null && c.a.get() == callback;
    }

    /** Starts the clock of the record showing; an indefinite one stays until it is dismissed. */
    public void d(g_2.c record) {
        if (record.b == -2) {
            return;
        }
        // -1 and 0 are the short and long lengths; anything else is milliseconds.
        int duration = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), duration);
    }

    /** Asks the record's snackbar to leave; false when it no longer exists. */
    public boolean a(g_2.c record, int event) {
        b_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        callback.b(event);
        return true;
    }

    public void dismiss(b_2 callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            }
        }
    }

    public void onShown(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                d(c);
            }
        }
    }

    /** The one that left makes room for the one waiting. */
    public void onDismissed(b_2 callback) {
        synchronized (a) {
            if (c(callback)) {
                c = d;
                d = null;
                b_2 next = c != null ? c.a.get() : null;
                if (next != null) {
                    next.a();
                } else {
                    c = null;
                }
            }
        }
    }

    /** A snackbar as the manager sees it. */
    public interface b_2 {
        void a();

        void b(int event);
    }

    /** A queued snackbar and its duration; weak, so a dropped snackbar is not kept alive. */
    public static class c {
        public final WeakReference<b_2> a;
        public int b;

        public c(int duration, b_2 callback) {
            this.a = new WeakReference<>(callback);
            this.b = duration;
        }
    }
}
