package fingerprint;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/** What the fingerprint records of the app's threads: each recorded thread's name, state and depth of stack. */
public final class NativeBridge {

    public enum ThreadType { MainThread }

    @NonNull
    public final Map<ThreadType, Serializable> threadStates = new EnumMap<>(ThreadType.class);

    /** The calling thread's name, state and stack depth. */
    @NonNull
    public static Serializable captureThreadState() {
        Thread thread = Thread.currentThread();
        return thread.getName() + " " + thread.getState() + " " + thread.getStackTrace().length;
    }
}
