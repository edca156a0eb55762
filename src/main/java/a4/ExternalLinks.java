/*
 * Opens a URL in another app by starting a generic view intent from the given activity.
 */
package a4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinks {
    /** Hands the URL to whichever app handles it; without one, the link is dropped. */
    public static void openExternal(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only the stack trace is printed, so the caller gets no sign that nothing opened.
            e.printStackTrace();
        }
    }
}
