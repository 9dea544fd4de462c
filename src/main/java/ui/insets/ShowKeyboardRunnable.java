/*
 * Runnable that shows the soft keyboard for a target view. When useWindowInsets is set, it first
 * tries a WindowInsetsControllerCompat: on Android R and later it uses the view's own controller,
 * and on earlier versions it builds one from the hosting activity's window. If no controller is
 * found, or the flag is off, it falls back to InputMethodManager.showSoftInput with SHOW_IMPLICIT.
 */
package ui.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

public final class ShowKeyboardRunnable implements Runnable {
    public final View targetView;
    public final boolean useWindowInsets;

    /**
     * The only constructor sets useWindowInsets to false.
     */
    public ShowKeyboardRunnable(EditText editText) {
        this.targetView = editText;
        this.useWindowInsets = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.targetView;
        if (this.useWindowInsets) {
            WindowInsetsControllerCompat controller = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                controller = ViewCompat.getWindowInsetsController(view);
            } else {
                // Walk the context chain up to the hosting activity to reach its window
                Context context = view.getContext();
                while (true) {
                    // Activity is itself a ContextWrapper, so this check lets the walk continue
                    // down to the Activity test. The loop stops once a context is not a wrapper,
                    // and the controller is then left null.
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        Window window = ((Activity) context).getWindow();
                        // An activity without a window yields no controller, so the code falls
                        // through to the InputMethodManager path.
                        if (window != null) {
                            controller = new WindowInsetsControllerCompat(window, view);
                        }
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
            }
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
                // Returning here keeps the IME from being requested a second time through the
                // input method manager.
                return;
            }
        }
        ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
