// Stand-in for ML Kit's executor provider (not served here): one background thread for all scanners.
package components;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import javax.inject.Provider;

public final class ExecutorProvider {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public final Provider<Executor> executors = () -> executor;
}
