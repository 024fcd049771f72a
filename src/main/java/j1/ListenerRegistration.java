package j1;

import java.lang.reflect.Method;

/** Removes a registered consumer from the object it was added to. */
public final class ListenerRegistration {
    private final Method removeMethod;
    private final Object target;
    private final Object consumer;

    public ListenerRegistration(Method removeMethod, Object target, Object consumer) {
        this.removeMethod = removeMethod;
        this.target = target;
        this.consumer = consumer;
    }

    public void remove() throws ReflectiveOperationException {
        // Passes the same consumer that was added. Failures inside the method arrive wrapped in
        // InvocationTargetException.
        removeMethod.invoke(target, consumer);
    }
}
