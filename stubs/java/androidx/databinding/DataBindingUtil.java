// Stand-in for the data-binding library's DataBindingUtil: the mapper the app's binder comes from.
package androidx.databinding;

public class DataBindingUtil {
    public static DataBinderMapper sMapper = new DataBinderMapperImpl();
}
