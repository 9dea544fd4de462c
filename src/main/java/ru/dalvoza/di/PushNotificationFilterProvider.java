package ru.dalvoza.di;

import androidx.compose.runtime.s0_2;

public final class PushNotificationFilterProvider implements u8.c_2 {

    /**
     * Reads the module's pushNotificationFilter on every call and passes it through s0_2.f before
     * returning it.
     */
    public static PushFilterRegistry getNotificationFilter() {
        PushFilterRegistry value = (PushFilterRegistry) PushNotificationFilterModule.pushNotificationFilter.getValue();
        s0_2.f(value);
        return value;
    }

    @Override
    public final Object get() {
        return getNotificationFilter();
    }

    /**
     * The provider holds no state, so this one instance serves every caller.
     */
    public static final class InstanceHolder {
        public static final PushNotificationFilterProvider INSTANCE = new PushNotificationFilterProvider();
    }
}
