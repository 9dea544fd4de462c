package ru.dalvoza.di;

/**
 * Builds a new PushActionsImpl on every get().
 */
public final class PushActionsProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<ru.dalvoza.device.registration.domain.DeviceRegistrar> deviceRegistrationProvider;

    public final javax.inject.Provider<app.notification.DeferredPushHolder> pushTokenProvider;

    public final javax.inject.Provider<logging.Logger2> notificationProvider;

    /**
     * notificationProvider supplies a Logger2, and pushTokenProvider supplies a
     * DeferredPushHolder. The fields keep these names.
     */
    public PushActionsProvider(javax.inject.Provider deviceRegistrationProvider, app.notification.DeferredNotificationProvider pushTokenProvider, javax.inject.Provider notificationProvider) {
        super();
        this.deviceRegistrationProvider = deviceRegistrationProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.notificationProvider = notificationProvider;
    }

    @Override
    public final Object get() {
        // Resolved in constructor order: registrar, deferred push holder, then logger.
        ru.dalvoza.device.registration.domain.DeviceRegistrar deviceRegistration = deviceRegistrationProvider.get();
        app.notification.DeferredPushHolder pushToken = pushTokenProvider.get();
        logging.Logger2 notification = notificationProvider.get();
        return new PushActionsImpl(deviceRegistration, pushToken, notification);
    }
}
