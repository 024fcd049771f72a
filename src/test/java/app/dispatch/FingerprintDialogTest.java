/*
 * Robolectric tests of two ObjectWrapper observers. One reacts to fingerprint state changes by
 * setting the icon, the text colour and the stored state, and by hiding the message after a delay.
 * The other installs a FragmentDialog's view into its dialog once it is given a lifecycle owner.
 */
package app.dispatch;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ethraawalet.ethraa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import q.FingerprintFragment;
import v0.FragmentDialog;

@RunWith(RobolectricTestRunner.class)
public class FingerprintDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FingerprintFragment fingerprint = fingerprint(context);
    private final ObjectWrapper stateObserver = new ObjectWrapper(3, fingerprint);
    private final FragmentDialog dialogFragment = new FragmentDialog();
    private final ObjectWrapper ownerObserver = new ObjectWrapper(0, dialogFragment);
    /**
     * Lambda owner whose getLifecycle returns null; the tests use it only as a non-null owner.
     */
    private final LifecycleOwner owner = () -> null;

    /**
     * Views are always built on the application context, so even a fragment given a null context
     * has real views. The colours are fixed so the tests can read them back.
     */
    private FingerprintFragment fingerprint(Context fragmentContext) {
        FingerprintFragment fragment = new FingerprintFragment(fragmentContext);
        fragment.iconView = new ImageView(context);
        fragment.messageView = new TextView(context);
        fragment.errorColor = Color.RED;
        fragment.hintColor = Color.GRAY;
        return fragment;
    }

    private int shownIcon() {
        // Robolectric records the resource id each drawable was created from, which identifies the
        // icon shown.
        return shadowOf(fingerprint.iconView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stateChangesSetIconColourAndState() {
        // A change from the initial state 0 to 1 shows the fingerprint icon in the gray hint
        // colour.
        stateObserver.onChanged(1);
        assertEquals(R.drawable.fingerprint_dialog_fp_icon, shownIcon());
        assertEquals(Color.GRAY, fingerprint.messageView.getCurrentTextColor());
        // The next change, from 1 to 2, shows the error icon in red and stores 2 in the view
        // model.
        stateObserver.onChanged(2);
        assertEquals(R.drawable.fingerprint_dialog_error, shownIcon());
        assertEquals(Color.RED, fingerprint.messageView.getCurrentTextColor());
        assertEquals(2, fingerprint.viewModel.state);
    }

    @Test
    public void pairOutsideTheRulesKeepsIconAndState() {
        // Going from 0 straight to 2 is not accepted, so no drawable is set and the state stays 0.
        stateObserver.onChanged(2);
        assertNull(fingerprint.iconView.getDrawable());
        assertEquals(0, fingerprint.viewModel.state);
    }

    @Test
    public void nullContextIsLoggedAndKeepsState() {
        FingerprintFragment fragment = fingerprint(null);
        // Without a context the asset cannot be loaded, and the test expects a log under the
        // fragment's tag instead of an exception.
        new ObjectWrapper(3, fragment).onChanged(1);
        assertEquals("Unable to get asset. Context is null.", ShadowLog.getLogsForTag("FingerprintFragment").get(0).msg);
        assertEquals(0, fragment.viewModel.state);
    }

    @Test
    public void messageHides2000MsAfterTheLastChange() {
        fingerprint.messageView.setText("Touch the sensor");
        stateObserver.onChanged(1);
        shadowOf(getMainLooper()).idleFor(1500, MILLISECONDS);
        // This change at 1500 ms restarts the 2000 ms delay, so the text survives until 3500 ms
        // rather than 2000 ms.
        stateObserver.onChanged(3);
        shadowOf(getMainLooper()).idleFor(1999, MILLISECONDS);
        assertEquals("Touch the sensor", fingerprint.messageView.getText().toString());
        // One more millisecond reaches 2000 ms after the last change, and the text is cleared.
        shadowOf(getMainLooper()).idleFor(1, MILLISECONDS);
        assertEquals("", fingerprint.messageView.getText().toString());
    }

    private void showDialogWithView() {
        dialogFragment.showsDialog = true;
        dialogFragment.dialog = new Dialog(context);
        dialogFragment.view = new TextView(context);
    }

    @Test
    public void fragmentViewBecomesTheDialogContent() {
        showDialogWithView();
        // With a showing dialog and an owner, the view becomes the first child of the dialog's
        // content frame.
        ownerObserver.onChanged(owner);
        ViewGroup content = dialogFragment.dialog.findViewById(android.R.id.content);
        assertSame(dialogFragment.view, content.getChildAt(0));
    }

    @Test
    public void viewWithAParentOrNoOwnerIsNotSet() {
        showDialogWithView();
        // With a null owner nothing is attached, so the view keeps no parent.
        ownerObserver.onChanged(null);
        assertNull(dialogFragment.view.getParent());
        // Once the view has a parent, installing it again is expected to fail with
        // IllegalStateException.
        new FrameLayout(context).addView(dialogFragment.view);
        assertThrows(IllegalStateException.class, () -> ownerObserver.onChanged(owner));
    }
}
