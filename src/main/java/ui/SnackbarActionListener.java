/*
 * Ties a snackbar to its action listener, so one click both performs the action and takes the bar
 * off screen.
 */
package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Runs the snackbar's action, then dismisses the snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener action;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The action runs first, so if it throws, the snackbar stays up.
        action.onClick(view);
        // Event 1: dismissed by its action
        snackbar.dispatchDismiss(1);
    }
}
