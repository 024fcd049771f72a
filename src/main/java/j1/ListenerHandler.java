/*
 * InvocationHandler behind a dynamic proxy. An accept call casts its argument to the loader's type
 * and forwards it to the callback. The equals, hashCode and toString calls all work on the proxy's
 * own identity.
 */
package j1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import l7.WindowLoader;
import o1.WindowCallback;

/** Hands each value a proxied Consumer accepts to the callback, cast to the layout info's type. */
public final class ListenerHandler implements InvocationHandler {
    private final WindowLoader loader;
    private final WindowCallback callback;

    public ListenerHandler(WindowLoader loader, WindowCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Class.cast throws ClassCastException when the value is not of the loader's type.
                callback.accept(loader.type.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer for " + callback;
            default:
                // Any other interface method is rejected outright.
                throw new UnsupportedOperationException(method.toString());
        }
    }
}
