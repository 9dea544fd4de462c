/*
 * Provider whose get() returns a new EventBuilder on every call. Holder.INSTANCE offers one shared
 * provider.
 */
package app.provider;

import javax.inject.Provider;

public final class EventBuilderProvider implements Provider {

    public static final class Holder {
        public static final EventBuilderProvider INSTANCE = new EventBuilderProvider();
    }

    @Override
    public final Object get() {
        return new EventBuilder();
    }
}
