package ru.dalvoza.di;

/**
 * Builds a new PushActionsImpl on every get().
 */
public final class PushActionsProvider implements u8.c_2 {

    public final P8.a_2<ru.dalvoza.device.registration.domain.DeviceRegistrar> deviceRegistrationProvider;

    public final P8.a_2<app.notification.DeferredPushHolder> pushTokenProvider;

    public final P8.a_2<logging.Logger2> notificationProvider;

    /**
     * notificationProvider supplies a Logger2, and pushTokenProvider supplies a
     * DeferredPushHolder. The fields keep these names.
     */
    public PushActionsProvider(u8.g_2 deviceRegistrationProvider, app.notification.DeferredNotificationProvider pushTokenProvider, PushComponent.CatalogProvider notificationProvider) {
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
