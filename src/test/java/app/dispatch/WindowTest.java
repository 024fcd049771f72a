/*
 * Tests run under Robolectric and check ObjectWrapper in two ways. registerLayoutListener must
 * hook a callback into a component that exposes the listener add and remove methods, and must
 * throw NoSuchMethodException when those methods are absent. Building ObjectWrapper from a Window
 * must pick an insets wrapper class by Build.VERSION.SDK_INT. The Extension class keeps its
 * listeners in a public list, so tests can fire them and check that they were removed.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Window;

import g0.ApiThirtyWindowInsets;
import g0.ApiTwentySixWindowInsets;
import g0.ApiTwentyThreeWindowInsets;
import g0.LegacyWindowInsets;

import j1.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import l7.WindowLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WindowTest {
    /** Stands in for the device's window extension component. */
    public static final class Extension {
        /**
         * Public so tests can call the consumer handed to the extension, and confirm the list is
         * empty after the registration is removed.
         */
        public final List<Consumer<Object>> listeners = new ArrayList<>();

        public void addWindowLayoutInfoListener(Activity activity, Consumer<Object> listener) {
            listeners.add(listener);
        }

        public void removeWindowLayoutInfoListener(Consumer<Object> listener) {
            listeners.remove(listener);
        }
    }

    private final ObjectWrapper adapter = new ObjectWrapper(getClass().getClassLoader());

    @Test
    public void layoutInfoReachesTheCallbackUntilRemoved() throws Exception {
        Extension extension = new Extension();
        List<Object> infos = new ArrayList<>();
        ListenerRegistration registration = adapter.registerLayoutListener(extension, new WindowLoader(String.class), new Activity(), infos::add);
        // Acts as the extension delivering a layout value; the assertion expects that value in
        // infos unchanged.
        extension.listeners.get(0).accept("folded");
        assertEquals(List.of("folded"), infos);
        registration.remove();
        // List.remove only empties the list if remove() passes back the same consumer that was
        // added.
        assertTrue(extension.listeners.isEmpty());
    }

    @Test
    public void componentWithoutTheMethodsSurfacesTheReflectionError() {
        // A plain Object has neither listener method, so the reflective lookup fails.
        assertThrows(NoSuchMethodException.class,
                () -> adapter.registerLayoutListener(new Object(), new WindowLoader(String.class), new Activity(), info -> { }));
    }

    @Test
    public void insetsWrapperFollowsTheApiLevel() {
        Window window = new Dialog(RuntimeEnvironment.getApplication()).getWindow();
        assertSame(window, ((ApiThirtyWindowInsets) new ObjectWrapper(window).target).window);
        // SDK_INT is a static field, so it is saved here and restored in finally to keep the
        // change from leaking into later tests.
        int sdk = Build.VERSION.SDK_INT;
        try {
            // The values probe each branch: 29 gives the API 26 wrapper, 25 the API 23 wrapper,
            // and 22 the legacy one.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
            assertSame(window, ((ApiTwentySixWindowInsets) new ObjectWrapper(window).target).window);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            assertSame(window, ((ApiTwentyThreeWindowInsets) new ObjectWrapper(window).target).window);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
            assertSame(window, ((LegacyWindowInsets) new ObjectWrapper(window).target).window);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
