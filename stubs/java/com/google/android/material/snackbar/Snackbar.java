// Stand-in for Material's Snackbar: a short message with an optional action.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.ViewGroup;

public class Snackbar extends BaseTransientBottomBar {
    /**
     * The two theme attributes whose presence picks the newer layout. Material asks for its own
     * snackbar button and text styles; the framework's, which every theme sets, stand in here.
     */
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};

    public boolean hasAction;

    /** The content would animate itself in and out; this stand-in does not animate. */
    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        super(context, parent, content);
    }
}
