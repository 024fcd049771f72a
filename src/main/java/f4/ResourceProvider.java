/*
 * Supplier contract whose single get call returns an untyped object.
 */
package f4;

public interface ResourceProvider {
    Object get();
}
