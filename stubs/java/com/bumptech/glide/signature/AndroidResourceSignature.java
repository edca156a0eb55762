// Stand-in for Glide's AndroidResourceSignature: a resource's key from the night mode and the
// app version.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

/**
 * Lacks Glide's equals and hashCode, so equal values don't match.
 */
public final class AndroidResourceSignature implements Key {
    public final int nightMode;
    public final Key applicationVersion;

    public AndroidResourceSignature(int nightMode, Key applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }
}
