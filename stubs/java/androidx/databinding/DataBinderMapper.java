// Stand-in for the data-binding library's DataBinderMapper: finds the binding for inflated roots.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * The library's also takes a component and layout id.
     */
    public abstract ViewDataBinding getDataBinder(View view);

    public abstract ViewDataBinding getDataBinder(View[] views);
}
