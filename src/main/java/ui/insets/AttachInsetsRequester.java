/*
 * One-shot attach listener: the first time the view is attached to a window, the listener
 * unregisters itself and asks for window insets to be dispatched to the view again.
 */
package ui.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class AttachInsetsRequester implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(@NonNull View view) {
        // Removing itself first means later re-attachments do not trigger another insets request.
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
