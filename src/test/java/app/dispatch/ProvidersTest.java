/*
 * Robolectric tests for ObjectWrapper in provider roles: finding a cipher across the security
 * providers, failing when none gives one, querying a content provider and releasing its client,
 * and reading the package name from a context. An empty provider named AndroidOpenSSL is
 * registered around each test.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v3.ProviderImpl;
import z6.ContextProvider;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A provider listed before Conscrypt that gives no engine. */
    @Before
    public void addEmptyProvider() {
        // An anonymous subclass, because Provider's constructor is protected. With no services,
        // getInstance against it throws NoSuchAlgorithmException.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "no engines") { });
    }

    @After
    public void removeEmptyProvider() {
        // Removing it by name restores the global provider list, which would otherwise carry over
        // into other tests.
        Security.removeProvider("AndroidOpenSSL");
    }

    @Test
    public void findsTheEngineFromTheFirstProviderThatGivesOne() throws Exception {
        // The cast picks the ObjectWrapper constructor that takes a ProviderImpl, and
        // Cipher::getInstance(String, Provider) fits its signature.
        Cipher cipher = (Cipher) new ObjectWrapper((ProviderImpl) Cipher::getInstance).findProviderInstance("AES/GCM/NoPadding");
        assertEquals("AES/GCM/NoPadding", cipher.getAlgorithm());
        // The engine must come from the provider registered as Conscrypt, not from the empty one.
        assertEquals(Security.getProvider("Conscrypt"), cipher.getProvider());
    }

    @Test
    public void noProviderGivesAnEngine() {
        // Every provider fails, with the provider's own name as the exception message.
        ObjectWrapper lookup = new ObjectWrapper((ProviderImpl) (algorithm, provider) -> {
            throw new NoSuchAlgorithmException(provider.getName());
        });
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> lookup.findProviderInstance("AES"));
        assertEquals("No good Provider found.", e.getMessage());
        // The cause is expected to be the failure raised for AndroidOpenSSL.
        assertEquals("AndroidOpenSSL", e.getCause().getMessage());
    }

    /** Stands in for the fonts provider, another app: answers with the selection and its argument. */
    public static final class FontsProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Echoes the selection and the first argument back as one row, so the test can see
            // what the query sent; at least one argument is required.
            MatrixCursor cursor = new MatrixCursor(new String[] {"selection", "argument"});
            cursor.addRow(new Object[] {selection, selectionArgs[0]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void queriesTheFontsProviderAndReleasesIt() {
        // Registers the provider under the authority fonts.test, so content URIs with that
        // authority resolve to it.
        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/font");
        // The wrapper's target is the acquired ContentProviderClient, as the cast below relies on.
        ObjectWrapper handler = new ObjectWrapper(context, uri);
        Cursor cursor = handler.queryUri(uri, null, new String[] {"Roboto"});
        assertTrue(cursor.moveToFirst());
        // The query is expected to use the selection "query = ?" with the given argument.
        assertEquals("query = ?", cursor.getString(0));
        assertEquals("Roboto", cursor.getString(1));
        handler.close();
        // close must release the client, which Robolectric's shadow reports.
        assertTrue(shadowOf((ContentProviderClient) handler.target).isReleased());

        Uri missing = Uri.parse("content://missing.test");
        // An authority with no provider yields a null cursor instead of an exception.
        assertNull(new ObjectWrapper(context, missing).queryUri(missing, null, new String[] {"Roboto"}));
    }

    @Test
    public void packageNameComesFromTheContext() {
        // Expects the package name of the application context.
        assertEquals("com.ethraawalet.ethraa", new ObjectWrapper(0, (ContextProvider) () -> context).get());
        Context unnamed = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        // A context whose package name is null is expected to make get throw NullPointerException.
        assertThrows(NullPointerException.class, new ObjectWrapper(0, (ContextProvider) () -> unnamed)::get);
    }
}
