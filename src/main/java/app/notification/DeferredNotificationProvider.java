package app.notification;

import ru.dalvoza.presentation.notification.deferred.DeferredPushScheduler;
import ru.dalvoza.presentation.notification.deferred.DeferredPushSchedulerFactory;

import di.Provider;
import di.Provider2;

public final class DeferredNotificationProvider implements Provider {
    public final provision.Provider<DeferredPushScheduler> deferredProvider;
    public final provision.Provider<PushHandler> notifierProvider;

    public DeferredNotificationProvider(Provider2 provider2, DeferredPushSchedulerFactory schedulerFactory) {
        this.notifierProvider = provider2;
        this.deferredProvider = schedulerFactory;
    }

    @Override // di.Provider
    public final Object get() {
        return new DeferredPushHolder(this.notifierProvider.get(), this.deferredProvider.get());
    }
}
