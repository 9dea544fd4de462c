/*
 * A Dagger factory for the PushNotificator held by PushNotificatorModule; get() delegates to the
 * static method, and InstanceHolder keeps one shared factory.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class PushNotificatorProvider implements dagger.internal.Factory {

    public static ru.dalvoza.presentation.notification.PushNotificator getNotificator() {
        ru.dalvoza.presentation.notification.PushNotificator value = PushNotificatorModule.INSTANCE.getPushNotificator();
        // Throws NullPointerException if the module gives null.
        Preconditions.checkNotNullFromProvides(value);
        return value;
    }

    @Override
    public final Object get() {
        return getNotificator();
    }

    public static final class InstanceHolder {
        public static final PushNotificatorProvider INSTANCE = new PushNotificatorProvider();
    }
}
