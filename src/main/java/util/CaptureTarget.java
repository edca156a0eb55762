/*
 * A mutable holder shared by reference, where null means there is no photo target.
 */
package util;

import android.net.Uri;

/**
 * Where the camera writes the photo it takes for an upload.
 */
public final class CaptureTarget {
    public Uri uri;
}
