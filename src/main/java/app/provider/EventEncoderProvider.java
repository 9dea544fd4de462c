/*
 * Provider whose get() returns a new EventEncoder on every call. Holder.INSTANCE offers one shared
 * provider.
 */
package app.provider;

import javax.inject.Provider;

public final class EventEncoderProvider implements Provider {

    public static final class Holder {
        public static final EventEncoderProvider INSTANCE = new EventEncoderProvider();
    }

    @Override
    public final Object get() {
        return new EventEncoder();
    }
}
