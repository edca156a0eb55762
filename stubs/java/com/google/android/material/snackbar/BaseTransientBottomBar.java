// Stand-in for Material's BaseTransientBottomBar: a bar at the bottom of its parent that the
// snackbar manager shows and hides, without animation.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseTransientBottomBar {
    public final ViewGroup parent;
    /** The bar's own view; the content is its only child. */
    public final FrameLayout c_3;
    /** The duration in milliseconds, or -2, -1, 0 for indefinite, short and long. */
    public int e;
    public final c m = new c();

    protected BaseTransientBottomBar(Context context, ViewGroup parent, View content) {
        this.parent = parent;
        this.c_3 = new FrameLayout(context);
        c_3.addView(content);
    }

    public int h() {
        return e;
    }

    public void dispatchDismiss(int event) {
        g_2.b().dismiss(m, event);
    }

    public final class c implements g_2.b_2 {
        @Override
        public void a() {
            parent.addView(c_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            g_2.b().onShown(this);
        }

        @Override
        public void b(int event) {
            parent.removeView(c_3);
            g_2.b().onDismissed(this);
        }
    }
}
