// Stand-in for the InvocationHandler behind Retrofit's create: runs the service methods.
package m8;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ServiceMethodHandler implements InvocationHandler {
    public final Retrofit retrofit;

    public ServiceMethodHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString are not API calls
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Default interface methods also land here; Retrofit runs their bodies instead.
        return retrofit.loadServiceMethod(method).invoke(args);
    }
}
