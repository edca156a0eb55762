// Stand-in for AppCompat's AlertController: holds the parameters an alert dialog is built from.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /**
     * Takes no Context in this stub, unlike AppCompat's AlertParams, whose constructor needs one.
     */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;
    }
}
