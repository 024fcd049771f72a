/*
 * Mutable holder that exposes a single untyped controller reference.
 */
package h;

public final class ToolbarHolder {
    public Object controller;
}
