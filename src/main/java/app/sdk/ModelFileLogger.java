/*
 * Its only effect is a static initializer that builds a GmsLogger and discards it.
 */
package app.sdk;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

@KeepForSdk
public final class ModelFileLogger {

    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
