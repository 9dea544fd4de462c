/*
 * Contract for supplying an Android Context and the set of requested permissions, both declared
 * non-null.
 */
package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;

public interface ContextHolder {
    @NonNull
    Context getContext();
    @NonNull
    HashSet getRequestedPermissions();

}
