/*
 * State for a fingerprint prompt: the icon and message views, the error and hint colours, and a
 * view model holding an integer state. Its handler runs on the main looper, where hideRunnable can
 * be posted to clear the message text.
 */
package q;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

public final class FingerprintFragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ViewModel viewModel = new ViewModel();
    public ImageView iconView;
    public TextView messageView;
    public int errorColor;
    public int hintColor;
    public final Runnable hideRunnable = () -> {
        if (messageView != null) {
            messageView.setText("");
        }
    };
    private final Context context;

    public FingerprintFragment(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static final class ViewModel {
        public int state;
    }
}
