/*
 * Immutable wrapper that marks a stored value as a failure exception.
 */
package t;

public final class ExceptionResult {
    public final Exception exception;

    public ExceptionResult(Exception exception) {
        this.exception = exception;
    }
}
