// Stand-in for the appcompat Toolbar: callers only check its type.
package androidx.appcompat.widget;

/**
 * Unlike appcompat's, not a ViewGroup.
 */
public class Toolbar {
}
