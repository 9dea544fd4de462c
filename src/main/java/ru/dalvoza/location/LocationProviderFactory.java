package ru.dalvoza.location;

import geo.LocationPlatformAdapter;
import geo.LocationSource;

import locationmodule.LocationModule;

import ru.dalvoza.core.rx.SchedulerProvider;

/**
 * Builds a LocationProviderImpl from the platform adapter, location source and schedulers supplied
 * through LocationModule.
 */
public final class LocationProviderFactory implements di.Factory {
    public final inject.Provider<LocationPlatformAdapter> locationSourceProvider;
    public final inject.Provider<LocationSource> settingsProvider;
    public final inject.Provider<SchedulerProvider> locationRxProvider;

    public LocationProviderFactory(final LocationModule.PlatformAdapterProvider locationSourceProvider, final LocationModule.LocationSourceProvider settingsProvider, final LocationModule.SchedulersProvider locationRxProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.settingsProvider = settingsProvider;
        this.locationRxProvider = locationRxProvider;
    }

    /**
     * Returns Object to satisfy di.Factory, so callers must cast the result. Each call queries all
     * three providers again.
     */
    @Override
    public final Object get() {
        inject.Provider<LocationPlatformAdapter> provider = this.locationSourceProvider;
        final LocationPlatformAdapter locationPlatformAdapter = provider.get();
        return new LocationProviderImpl(locationPlatformAdapter, this.settingsProvider.get(), this.locationRxProvider.get());
    }
}
