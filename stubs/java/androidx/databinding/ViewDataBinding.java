// Stand-in for the data-binding library's ViewDataBinding: the base of generated bindings.
package androidx.databinding;

/**
 * Empty here, while the library's keeps the root view.
 */
public abstract class ViewDataBinding {
}
