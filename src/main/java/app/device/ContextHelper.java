package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

/** The application context that AppContextHolder hands out; its callers only hold it. */
public final class ContextHelper {
    @NonNull
    public final Context context;

    public ContextHelper(@NonNull Context context) {
        this.context = context;
    }
}
