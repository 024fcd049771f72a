package o1;

/** Gets the window layout info. */
public interface WindowCallback {
    /**
     * Receives each value already cast to the loader's type.
     */
    void accept(Object info);
}
