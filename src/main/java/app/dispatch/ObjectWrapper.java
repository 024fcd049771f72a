/*
 * Adapts one wrapped object to many callback interfaces so that a single class can serve menus, a
 * message bridge, security providers, a fonts content provider, window insets, live-data observers
 * and a settings cache. Each constructor stores a type code in type and the object to wrap in
 * target. Most methods ignore type and cast target straight to the class they need, so calling a
 * method that does not match the wrapped object fails with ClassCastException. Only onChanged and
 * toString branch on type, and setAnalyticsReceiver replaces target after construction.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ethraawalet.ethraa.R;

import e2.Tasks;

import g0.ApiThirtyWindowInsets;
import g0.ApiThirtyWindowInsetsController;
import g0.ApiTwentySixWindowInsets;
import g0.ApiTwentyThreeWindowInsets;
import g0.LegacyInsetsController;
import g0.LegacyWindowInsets;

import g4.AnalyticsEvent;

import h.ToolbarHolder;

import h3.TaskCallback;
import h3.TaskSource;

import java.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import m.MenuBuilder;
import m.MenuCallback;
import m.MenuDispatcher;
import m.MenuResult;
import m.MenuCloseRunnable;
import m.MenuEntry;

import n.MenuPresenterCallback;

import org.json.JSONObject;

import q.AnimatedIconHelper;
import q.FingerprintFragment;

import v0.FragmentDialog;

import v3.ProviderImpl;
import v3.ProviderLookup;

import d0.ListDataCallback;
import d0.ListItem;

import g2.StateHandler;

import f4.ResourceProvider;

import m6.BufferCallback;
import m6.RequestHandler;
import m6.ResultCallback;

import t2.Task;

import x3.RequestOptions;

import f6.BridgeClient;

import z6.ContextProvider;

import d4.Logger;

import y.ResultListener;

import w.VectorDrawables;

import j1.ListenerHandler;
import j1.ListenerRegistration;

import o1.WindowCallback;

import l7.WindowLoader;

import m4.FileContext;

import b4.TaskImpl;

import t.ExceptionResult;
import t.TaskUtils;

import f.Defaults;
import f.Settings;

import g4.IoUtils;

/**
 * Shared implementation of several callbacks; {@link #type} selects which behaviour applies
 * to {@link #target}.
 */
public final class ObjectWrapper implements MenuPresenterCallback, MenuCallback, Observer, ResultListener, ListDataCallback, StateHandler, ProviderLookup, ResourceProvider, TaskCallback, RequestHandler {
    /**
     * Type code set by the constructors; only onChanged (3 versus anything else) and toString (26)
     * read it, and every other method acts on target alone.
     */
    public int type;
    /**
     * Wrapped object whose runtime class must match the cast in whichever method is called;
     * setAnalyticsReceiver overwrites it, after which the other casts fail.
     */
    public Object target;

    /**
     * Type 8 wraps a counter starting at zero; no method in this class reads it.
     */
    public ObjectWrapper() {
        this.type = 8;
        this.target = new AtomicInteger(0);
    }

    /**
     * Type 26 makes toString print the field; requireNonNull rejects a null field here rather than
     * at toString.
     */
    public ObjectWrapper(Field field) {
        this.type = 26;
        Objects.requireNonNull(field);
        this.target = field;
    }

    /**
     * Type 29: sendBuffer, registerListener, sendWithCallback, sendBufferWithCallback, execute and
     * fetchDefault all forward to this client.
     */
    public ObjectWrapper(BridgeClient client) {
        this(29, client);
    }

    /**
     * Type 18: findProviderInstance casts target to ProviderImpl.
     */
    public ObjectWrapper(ProviderImpl provider) {
        this(18, provider);
    }

    /**
     * Chooses the insets wrapper by API level: 30 and up, 26 to 29, 23 to 25, then anything older;
     * for example SDK 28 fails the first check and matches the second, giving
     * ApiTwentySixWindowInsets.
     */
    public ObjectWrapper(Window window) {
        this.type = 7;
        ToolbarHolder holder = new ToolbarHolder();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.R) {
            holder.controller = new ApiThirtyWindowInsetsController();
        } else {
            holder.controller = new LegacyInsetsController();
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            this.target = new ApiThirtyWindowInsets(window);
            // Returning here keeps the API 30 wrapper from being overwritten by the older-level
            // branches below.
            return;
        }
        if (sdkInt >= Build.VERSION_CODES.O) {
            this.target = new ApiTwentySixWindowInsets(window);
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            this.target = new ApiTwentyThreeWindowInsets(window);
        } else {
            this.target = new LegacyWindowInsets(window);
        }
    }

    /**
     * Android returns null when no provider serves the uri's authority, which is why close and
     * queryUri both check for null; close must be called to release a client that was acquired.
     */
    public ObjectWrapper(Context context, Uri uri) {
        this.type = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public ObjectWrapper(ClassLoader loader) {
        this.type = 13;
        this.target = loader;
    }

    /**
     * Type 23 points target at a fixed file name inside the directory held by fileContext;
     * readCachedSettings reads it.
     */
    public ObjectWrapper(FileContext fileContext) {
        this.type = 23;
        this.target = new File(fileContext.target, "com.crashlytics.settings.json");
    }

    public ObjectWrapper(boolean initial) {
        this.type = 9;
        this.target = new AtomicBoolean(initial);
    }

    /**
     * Type 12 gets an empty HashMap, 25 an explicit null, 20 and 22 leave target at its default
     * null, and every other code gets Defaults.INSTANCE.
     */
    public ObjectWrapper(int type) {
        this.type = type;
        if (type != 12) {
            if (type != 20) {
                if (type != 22) {
                    if (type != 25) {
                        this.target = Defaults.INSTANCE;
                    } else {
                        this.target = null;
                    }
                }
            }
        } else {
            this.target = new HashMap();
        }
    }

    public ObjectWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        if (((ActionMenuView) this.target).toolbarHolder != null) {
            ((Toolbar) ((ActionMenuView) this.target).toolbarHolder.controller).getClass();
            return false;
        }
        return false;
    }

    @Override
    public final void sendBuffer(String channel, ByteBuffer byteBuffer) {
        ((BridgeClient) this.target).sendBufferWithCallback(channel, byteBuffer, null);
    }

    /**
     * Collects the installed providers among three names in a fixed preference order, skipping
     * absent ones, and returns the first successful getInstance result; each failure moves on to
     * the next provider.
     */
    @Override
    public final Object findProviderInstance(String algorithm) throws GeneralSecurityException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < providerNames.length; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        // Only the first failure is kept as the cause; if no named provider is installed the loop
        // does nothing and the exception below has a null cause.
        Exception firstFailure = null;
        for (Provider provider : providers) {
            try {
                return ((ProviderImpl) this.target).getInstance(algorithm, provider);
            } catch (Exception e) {
                if (firstFailure == null) {
                    firstFailure = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", firstFailure);
    }

    /**
     * A null client means none was acquired, so there is nothing to release.
     */
    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Returns null both when no client was acquired and when the provider call fails, so callers
     * must handle null; selectionArgs supplies the value for the single placeholder in the
     * selection.
     */
    @Override
    public final Cursor queryUri(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void registerListener(String channel, ResultCallback callback) {
        ((BridgeClient) this.target).sendWithCallback(channel, callback, null);
    }

    /**
     * Forces a refresh and delegates to execute, so target must be a BridgeClient.
     */
    @Override
    public final Task fetchDefault() {
        RequestOptions options = new RequestOptions();
        options.forceRefresh = true;
        return execute(options);
    }

    /**
     * Clears every pending callback on the handler (a null token matches all), finds the entry
     * whose menu is this exact instance, and posts a close runnable for it 200 ms later.
     */
    @Override
    public final void scheduleCallback(MenuBuilder menu, MenuResult item) {
        Handler handler = ((MenuDispatcher) this.target).handler;
        handler.removeCallbacksAndMessages(null);

        int count = ((MenuDispatcher) this.target).entries.size();
        int index = -1;
        // Matching uses reference equality, so a different but equal menu is not found.
        for (int i = 0; i < count; i++) {
            if (menu == ((MenuDispatcher) this.target).entries.get(i).menu) {
                index = i;
                break;
            }
        }

        // An unknown menu posts nothing, though the handler was already cleared above.
        if (index == -1) {
            return;

        } else {
            int nextIndex = index + 1;
            MenuEntry nextEntry = null;

            // With three entries and the menu at index 2, nextIndex is 3, which is not below 3, so
            // nextEntry stays null.
            if (nextIndex < ((MenuDispatcher) this.target).entries.size()) {
                nextEntry = ((MenuDispatcher) this.target).entries.get(nextIndex);
            }

            MenuCloseRunnable runnable = new MenuCloseRunnable(this, nextEntry, item, menu, 0);
            long uptime = SystemClock.uptimeMillis() + 200;
            // Using the menu as token lets cancelPending remove exactly this menu's runnable.
            handler.postAtTime(runnable, menu, uptime);
        }
    }

    /**
     * Resolves the package name through the context provider and throws NullPointerException
     * instead of returning null.
     */
    @Override
    public final Object get() {
        String packageName = ((Context) ((ContextProvider) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Replaces whatever target held before, so only this receiver is kept afterwards.
     */
    @Override
    public final void setAnalyticsReceiver(AnalyticsEvent receiver) {
        this.target = receiver;
        Logger.INSTANCE.debug("Registered Firebase Analytics event receiver for breadcrumbs", null);
    }

    /**
     * Removes only callbacks posted with this menu as token, such as the close runnable from
     * scheduleCallback.
     */
    @Override
    public final void cancelPending(MenuBuilder menu, MenuItem item) {
        ((MenuDispatcher) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void sendWithCallback(String channel, ResultCallback callback, Task task) {
        ((BridgeClient) this.target).sendWithCallback(channel, callback, task);
    }

    @Override
    public final void sendBufferWithCallback(String channel, ByteBuffer byteBuffer, BufferCallback callback) {
        ((BridgeClient) this.target).sendBufferWithCallback(channel, byteBuffer, callback);
    }

    /**
     * Ignores the value and always returns a task already completed with TRUE.
     */
    @Override
    public final TaskSource toVoidTask(Object result) {
        Void ignored = (Void) result;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Forwards the close event only when the view has a callback set; otherwise it is dropped.
     */
    @Override
    public final void notifyMenuClosed(MenuBuilder menu) {
        MenuCallback callback = ((ActionMenuView) this.target).menuCallback;
        if (callback != null) {
            callback.notifyMenuClosed(menu);
        }
    }

    @Override
    public final Task execute(RequestOptions options) {
        return ((BridgeClient) this.target).execute(options);
    }

    /**
     * Type 3 treats value as a fingerprint state and updates the icon and message; every other
     * type treats value as a lifecycle owner and attaches dialog content.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 3: {
                // Unboxing means value must be a non-null Integer.
                int newState = (Integer) value;
                FingerprintFragment fragment = (FingerprintFragment) this.target;
                // Cancels the pending hide so that only the one posted at the end of this case
                // remains queued.
                fragment.handler.removeCallbacks(fragment.hideRunnable);
                if (fragment.iconView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int previousState = fragment.viewModel.state;
                    Context context = fragment.getContext();
                    Drawable drawable = null;
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        // Icon table: 0→1 shows the fingerprint icon, 1→2 the error icon, 2→1 and
                        // 1→3 the fingerprint icon again; any other pair yields no drawable. For
                        // example, 1→2 sets the error icon, animates it and stores 2.
                        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
                        if (previousState != 0 || newState != 1) {
                            if (previousState == 1 && newState == 2) {
                                iconRes = R.drawable.fingerprint_dialog_error;
                                drawable = VectorDrawables.getDrawable(context, iconRes);
                            } else if (previousState == 2 && newState == 1 || previousState == 1 && newState == 3) {
                                drawable = VectorDrawables.getDrawable(context, iconRes);
                            }
                        } else {
                            drawable = VectorDrawables.getDrawable(context, iconRes);
                        }
                    }
                    if (drawable != null) {
                        fragment.iconView.setImageDrawable(drawable);
                        // Only the transitions into and out of the error icon are animated
                        if ((previousState != 0 || newState != 1)
                                && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                            AnimatedIconHelper.start(drawable);
                        }
                        // The stored state advances only when an icon was set, so an unmatched
                        // transition is compared next time against the older state.
                        fragment.viewModel.state = newState;
                    }
                }

                TextView messageView = fragment.messageView;
                if (messageView != null) {
                    // The error colour is used only for state 2; every other state uses the hint
                    // colour.
                    messageView.setTextColor(newState == 2 ? fragment.errorColor : fragment.hintColor);
                }

                // The hide runnable fires 2 s after the most recent state change, because each
                // change cancels and reposts it.
                fragment.handler.postDelayed(fragment.hideRunnable, 2000L);
                return;
            }

            default: {
                // A null owner is ignored; a non-null one acts only when the fragment shows a
                // dialog.
                if ((LifecycleOwner) value != null) {
                    FragmentDialog dialogFragment = (FragmentDialog) this.target;
                    if (dialogFragment.showsDialog) {
                        View view = dialogFragment.requireView();
                        if (view.getParent() != null) {
                            // The view becomes the dialog's content, so it must not already have a
                            // parent.
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        if (dialogFragment.dialog != null) {
                            if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                                Log.d("FragmentManager",
                                        "DialogFragment " + this + " setting the content view on "
                                                + dialogFragment.dialog);
                            }
                            dialogFragment.dialog.setContentView(view);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final int getCount(Object item) {
        return ((ListItem) item).count;
    }

    @Override
    public final boolean isEnabled(Object item) {
        return ((ListItem) item).enabled;
    }

    /**
     * Starts from the defaults, then replaces them with target; the check throws if target is
     * null.
     */
    public final SettingsHolder createState() {
        SettingsHolder holder = new SettingsHolder();
        holder.settings = Defaults.INSTANCE;
        Settings settings = (Settings) this.target;
        Intrinsics.checkNotNullParameter(settings, "<set-?>");
        holder.settings = settings;
        return holder;
    }

    /** Registers a proxied Consumer as a window layout listener on {@code obj}. */
    public final ListenerRegistration registerLayoutListener(Object obj, WindowLoader windowLoader, Activity activity, WindowCallback callback) {
        // Builds a proxy that implements Consumer through target's loader and routes its calls to
        // the handler, registers it with the activity by reflection, and returns the matching
        // remove method with the same proxy so the caller can unregister it later. Any failure,
        // including checked reflection exceptions, is rethrown unchanged.
        try {
            Intrinsics.checkNotNullParameter(obj, "obj");
            Intrinsics.checkNotNullParameter(activity, "activity");
            ListenerHandler handler = new ListenerHandler(windowLoader, callback);
            Object consumerInstance = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{getConsumerClass()}, handler);
            Intrinsics.checkNotNullExpressionValue(consumerInstance, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            obj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, getConsumerClass()).invoke(obj, activity, consumerInstance);
            Method removeMethod = obj.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass());
            return new ListenerRegistration(removeMethod, obj, consumerInstance);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loading through target keeps the Consumer class consistent with the proxy above;
     * ClassNotFoundException propagates to the caller.
     */
    public final Class getConsumerClass() throws ClassNotFoundException {
        Class<?> consumerClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    /**
     * Returns the parsed JSON, or null when the file is missing, unreadable or not valid JSON;
     * errors are logged, not thrown.
     */
    public final JSONObject readCachedSettings() {
        FileInputStream stream = null;
        Logger.INSTANCE.debug("Checking for cached settings...", null);
        try {
            File settingsFile = (File) this.target;
            if (!settingsFile.exists()) {
                Logger.INSTANCE.verbose("Settings file does not exist.");
                return null;
            }
            stream = new FileInputStream(settingsFile);
            String fileContents = IoUtils.readFully(stream);
            return new JSONObject(fileContents);
        } catch (Exception e) {
            Logger.INSTANCE.error("Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including the early return where stream is still null.
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return null;
    }

    @Override
    public String toString() {
        // Only type 26 prints the wrapped field; every other type uses the default identity text.
        return this.type != 26 ? super.toString() : ((Field) this.target).toString();
    }

    /**
     * Stores the exception only when the task has no result yet; the compare-and-set from null
     * fails once a result exists, so a later call neither overwrites it nor completes the task
     * again.
     */
    public final void setException(Exception exception) {
        TaskImpl task = (TaskImpl) this.target;
        ExceptionResult result = new ExceptionResult(exception);
        if (TaskUtils.ATOMIC_HELPER.compareAndSetValue(task, null, result)) {
            TaskUtils.complete(task);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and it
        // never actually returns.
        throw (T) thrown;
    }
}
