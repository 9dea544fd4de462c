package ui.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.M_2;
import androidx.core.view.Z_2;

import java.util.WeakHashMap;

public final class AttachInsetsRequester implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(@NonNull View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, Z_2> animatorMap = M_2.a;
        M_2.c_2.c(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
