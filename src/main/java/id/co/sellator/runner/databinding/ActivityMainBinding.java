/*
 * Wraps the inflated main layout and exposes its web view, which is looked up by id once from the
 * root.
 */
package id.co.sellator.runner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import id.co.sellator.runner.AdvancedWebView;
import id.co.sellator.runner.R;

/**
 * The binding of activity_main, as the data-binding compiler generates it.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final AdvancedWebView webView;

    public ActivityMainBinding(View root) {
        // This is null if the layout has no view with that id.
        this.webView = root.findViewById(R.id.webView);
    }
}
