package ids;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers the sessions of the process. */
public final class IdCounter {
    private IdCounter() {}

    public static final AtomicInteger counter = new AtomicInteger();
}
