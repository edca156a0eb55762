// Stand-in for Material's SnackbarManager: one snackbar shows at a time, the next waits until the
// one showing is dismissed, and each leaves when its duration has run out.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            synchronized (lock) {
                // Only the record showing times out here; Material also cancels the waiting record
                // when its message is the one that fires.
                if (message.obj == currentSnackbar) {
                    // Event 2: its time is up
                    cancelSnackbarLocked(currentSnackbar, 2);
                }
            }
            return true;
        }
    });
    /** The record showing, and the one waiting for it. */
    public SnackbarRecord currentSnackbar;
    public SnackbarRecord nextSnackbar;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback;
    }

    /** Starts the clock of the record showing; an indefinite one stays until it is dismissed. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        // -1 and 0 are the short and long lengths; anything else is milliseconds.
        int duration = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    /** Asks the record's snackbar to leave; false when it no longer exists. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            // Only the record showing is matched here; Material also cancels the waiting record
            // when its callback matches.
            if (isCurrentSnackbarLocked(callback)) {
                cancelSnackbarLocked(currentSnackbar, event);
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                scheduleTimeoutLocked(currentSnackbar);
            }
        }
    }

    /** The one that left makes room for the one waiting. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = nextSnackbar;
                nextSnackbar = null;
                Callback next = currentSnackbar != null ? currentSnackbar.callback.get() : null;
                if (next != null) {
                    next.show();
                } else {
                    currentSnackbar = null;
                }
            }
        }
    }

    /** A snackbar as the manager sees it. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued snackbar and its duration; weak, so a dropped snackbar is not kept alive. */
    public static class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }
}
