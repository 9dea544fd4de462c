/*
 * Dagger factory for LocationProviderImpl. get takes a platform adapter, a LocationSource and a
 * SchedulerProvider from three providers and passes them, in that order, to the
 * LocationProviderImpl constructor. The constructor accepts LocationModule's nested provider
 * classes and stores them as plain Provider fields.
 */
package ru.dalvoza.location;

import javax.inject.Provider;

import locationplatform.LocationPlatformAdapter;
import locationplatform.LocationSource;

import locationmodule.LocationModule;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class LocationProviderFactory implements dagger.internal.Factory<LocationProviderImpl> {
    public final Provider<LocationPlatformAdapter> locationSourceProvider;
    public final Provider<LocationSource> settingsProvider;
    public final Provider<SchedulerProvider> locationRxProvider;

    public LocationProviderFactory(final LocationModule.PlatformAdapterProvider locationSourceProvider, final LocationModule.LocationSourceProvider settingsProvider, final LocationModule.SchedulersProvider locationRxProvider) {
        this.locationSourceProvider = locationSourceProvider;
        this.settingsProvider = settingsProvider;
        this.locationRxProvider = locationRxProvider;
    }

    /**
     * Each call queries all three providers again.
     */
    @Override
    public final LocationProviderImpl get() {
        Provider<LocationPlatformAdapter> provider = this.locationSourceProvider;
        final LocationPlatformAdapter locationPlatformAdapter = provider.get();
        // The field names do not match their contents: settingsProvider supplies the
        // LocationSource and locationRxProvider supplies the SchedulerProvider.
        return new LocationProviderImpl(locationPlatformAdapter, this.settingsProvider.get(), this.locationRxProvider.get());
    }
}
