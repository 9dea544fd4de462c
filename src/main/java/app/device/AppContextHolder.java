/*
 * Keeps an application-scoped Context and hands it to each new ContextHelper it creates.
 */
package app.device;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public final class AppContextHolder {
    @NonNull
    public final Context context;

    public AppContextHolder(@NonNull Context context) {
        // An Application is already application-scoped and is kept as is; any other Context is
        // swapped for its application Context.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public final ContextHelper createHelper() {
        return new ContextHelper(context);
    }
}
