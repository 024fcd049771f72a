/*
 * Robolectric tests of ObjectWrapper in several small roles: keeping and logging an analytics
 * receiver, finishing a void continuation, reading list item fields, creating settings state,
 * reading a cached settings file, printing a wrapped field, and setting a task's exception once
 * while waking a waiting thread.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import b4.TaskImpl;

import d0.ListItem;

import f.Settings;

import g4.AnalyticsEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;

import m4.FileContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import t.ExceptionResult;

@RunWith(RobolectricTestRunner.class)
public class SmallRolesTest {
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
    /**
     * Cache reader rooted at the app's files directory, where the tests below write the settings
     * file.
     */
    private final ObjectWrapper settingsCache = new ObjectWrapper(new FileContext(filesDir));

    @Test
    public void analyticsReceiverIsKeptAndLogged() {
        AnalyticsEvent receiver = new AnalyticsEvent() { };
        ObjectWrapper listener = new ObjectWrapper();
        listener.setAnalyticsReceiver(receiver);
        assertSame(receiver, listener.target);
        // Expects the registration message under Logger's fixed tag.
        assertEquals("Registered Firebase Analytics event receiver for breadcrumbs",
                ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    @Test
    public void voidContinuationFinishesWithTrue() {
        // The void continuation ignores its null input and finishes with Boolean.TRUE.
        assertEquals(Boolean.TRUE, new ObjectWrapper().toVoidTask(null).result);
    }

    @Test
    public void fontStyleReadsTheListItem() {
        ListItem item = new ListItem();
        item.count = 3;
        item.enabled = true;
        assertEquals(3, new ObjectWrapper().getCount(item));
        assertTrue(new ObjectWrapper().isEnabled(item));
    }

    @Test
    public void stateHoldsTheWrappedSettings() {
        Settings settings = new Settings() { };
        assertSame(settings, new ObjectWrapper(0, settings).createState().settings);
        // Built from the int 25 with no settings, createState is expected to throw
        // NullPointerException.
        assertThrows(NullPointerException.class, new ObjectWrapper(25)::createState);
    }

    @Test
    public void cachedSettingsAreParsedElseNull() throws Exception {
        File cache = new File(filesDir, "com.crashlytics.settings.json");
        // A missing cache file reads as null.
        assertNull(settingsCache.readCachedSettings());
        Files.writeString(cache.toPath(), "{\"cache_duration\": 3600}");
        // Valid JSON comes back as an object, here with cache_duration 3600.
        assertEquals(3600, settingsCache.readCachedSettings().getInt("cache_duration"));
        Files.writeString(cache.toPath(), "{not json");
        // Text that cannot be parsed also reads as null rather than throwing.
        assertNull(settingsCache.readCachedSettings());
    }

    @Test
    public void fieldWrapperPrintsTheField() throws Exception {
        Field field = ListItem.class.getField("count");
        assertEquals(field.toString(), new ObjectWrapper(field).toString());
        // Without a field, the wrapper falls back to Object's default class@hash form.
        assertTrue(new ObjectWrapper().toString().startsWith("app.dispatch.ObjectWrapper@"));
    }

    @Test
    public void exceptionCompletesAPendingTaskOnceAndWakesItsWaiter() throws Exception {
        TaskImpl task = new TaskImpl();
        // Waits on the task's monitor until value is set, looping in case of spurious wakeups; an
        // interruption ends the thread.
        Thread waiter = new Thread(() -> {
            synchronized (task) {
                while (task.value == null) {
                    try {
                        task.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();
        ObjectWrapper setter = new ObjectWrapper(0, task);
        Exception first = new Exception("first");
        setter.setException(first);
        // This second call is expected to leave the first exception in place.
        setter.setException(new Exception("second"));
        waiter.join(5000);
        // The waiter has finished, so setting the exception also woke it.
        assertFalse(waiter.isAlive());
        assertSame(first, ((ExceptionResult) task.value).exception);
    }
}
