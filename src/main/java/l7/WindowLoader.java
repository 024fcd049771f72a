package l7;

/** The type of the window layout info. */
public final class WindowLoader {
    /**
     * Each accepted value is cast to this type, so it must match what is delivered.
     */
    public final Class<?> type;

    public WindowLoader(Class<?> type) {
        this.type = type;
    }
}
