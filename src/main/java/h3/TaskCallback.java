/*
 * Contract that turns any result into a TaskSource, acting as a continuation step.
 */
package h3;

public interface TaskCallback {
    TaskSource toVoidTask(Object result);
}
