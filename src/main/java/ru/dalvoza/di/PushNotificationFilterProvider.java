/*
 * A Dagger factory for the PushFilterRegistry held by PushNotificationFilterModule; get()
 * delegates to the static method, and InstanceHolder keeps one shared factory.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class PushNotificationFilterProvider implements dagger.internal.Factory {

    public static PushFilterRegistry getNotificationFilter() {
        PushFilterRegistry value = PushNotificationFilterModule.INSTANCE.getPushNotificatorFilter();
        // Throws NullPointerException if the module gives null.
        Preconditions.checkNotNullFromProvides(value);
        return value;
    }

    @Override
    public final Object get() {
        return getNotificationFilter();
    }

    public static final class InstanceHolder {
        public static final PushNotificationFilterProvider INSTANCE = new PushNotificationFilterProvider();
    }
}
