// Stand-in for Play Core's asset-pack internal thread factory (Play Core is not a dependency here):
// the factory that app/device/DisplayHelper's executor takes. Called member only.
package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

public final class c1_2 {
    /** Makes the asset-pack background threads: daemon threads under one name. */
    public static final ThreadFactory a = runnable -> {
        Thread thread = new Thread(runnable, "AssetPackBackgroundExecutor");
        thread.setDaemon(true);
        return thread;
    };
}
