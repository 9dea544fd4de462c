/*
 * A Dagger factory that makes a new PushActionsImpl on every get() from a device registrar, a
 * deferred push holder and a logger, each resolved at that moment.
 */
package ru.dalvoza.di;

public final class PushActionsProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<ru.dalvoza.device.registration.domain.DeviceRegistrar> deviceRegistrationProvider;

    public final javax.inject.Provider<app.notification.DeferredPushHolder> pushHolderProvider;

    public final javax.inject.Provider<logging.Logger2> loggerProvider;

    /**
     * The push holder parameter is the specific DeferredNotificationProvider class; the other two
     * accept any javax.inject.Provider.
     */
    public PushActionsProvider(javax.inject.Provider deviceRegistrationProvider, app.notification.DeferredNotificationProvider pushHolderProvider, javax.inject.Provider loggerProvider) {
        super();
        this.deviceRegistrationProvider = deviceRegistrationProvider;
        this.pushHolderProvider = pushHolderProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read as registrar, holder, logger; a provider that throws stops creation
        // before the rest are read.
        ru.dalvoza.device.registration.domain.DeviceRegistrar deviceRegistration = deviceRegistrationProvider.get();
        app.notification.DeferredPushHolder pushHolder = pushHolderProvider.get();
        logging.Logger2 logger = loggerProvider.get();
        return new PushActionsImpl(deviceRegistration, pushHolder, logger);
    }
}
