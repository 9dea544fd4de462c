/*
 * Provider that builds a new DeferredPushHolder on every get, from a PushHandler and a
 * DeferredPushScheduler drawn from two other providers. Nothing is cached here, so any sharing
 * depends on those providers.
 */
package app.notification;

import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler;
import ru.dalvoza.presentation.notification.deferred.DeferredPushSchedulerFactory;

import javax.inject.Provider;

public final class DeferredNotificationProvider implements Provider {
    public final javax.inject.Provider<DeferredPushScheduler> deferredProvider;
    public final javax.inject.Provider<PushHandler> notifierProvider;

    /**
     * schedulerFactory serves as the Provider of DeferredPushScheduler, and the raw provider2 is
     * taken as the PushHandler provider.
     */
    public DeferredNotificationProvider(Provider provider2, DeferredPushSchedulerFactory schedulerFactory) {
        this.notifierProvider = provider2;
        this.deferredProvider = schedulerFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Arguments are evaluated left to right, so the notifier provider is queried before the
        // scheduler provider.
        return new DeferredPushHolder(this.notifierProvider.get(), this.deferredProvider.get());
    }
}
