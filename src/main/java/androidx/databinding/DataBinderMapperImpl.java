/*
 * Maps a bound view to its generated binding by the tag on the layout root, and activity_main is
 * the only layout it knows.
 */
package androidx.databinding;

import android.view.View;

import id.co.sellator.runner.databinding.ActivityMainBinding;

/**
 * The app's binder mapper, as the data-binding compiler generates it: a bound layout's root
 * carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view) {
        // Any other tag, or a view with no tag, gets null.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(view);
        }
        return null;
    }

    /** Only merge layouts bind several roots, and the app has none. */
    @Override
    public ViewDataBinding getDataBinder(View[] views) {
        return null;
    }
}
