package z6;

/** Gives the application's Context. */
public interface ContextProvider {
    /**
     * Typed as Object, so callers cast the result to Context.
     */
    Object get();
}
