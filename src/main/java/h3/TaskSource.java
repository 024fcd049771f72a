/*
 * Immutable holder of one result object, set at construction.
 */
package h3;

/** A finished task. */
public final class TaskSource {
    public final Object result;

    public TaskSource(Object result) {
        this.result = result;
    }
}
