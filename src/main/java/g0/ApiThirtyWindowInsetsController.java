/*
 * Empty final class with no fields and no behaviour.
 */
package g0;

public final class ApiThirtyWindowInsetsController {
}
