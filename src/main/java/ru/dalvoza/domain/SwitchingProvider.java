/*
 * One factory class serves two bindings. The id chosen at construction decides whether get builds
 * a LocationRepositoryImpl or a DeliveryRouteParser from the value of the single wrapped provider.
 */
package ru.dalvoza.domain;

import android.content.Context;

import ru.dalvoza.location.domain.GetCurrentLocation;
import ru.dalvoza.retail.presentation.route.DeliveryRouteParser;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int id;

    public final javax.inject.Provider dependency;

    public SwitchingProvider(dagger.internal.Provider dependency, int id) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int switchingId = this.id;
        // The id selects which object is built from the shared dependency
        switch (switchingId) {
            case 0: {
                return new LocationRepositoryImpl((GetCurrentLocation) this.dependency.get());
            }
            // Any id other than 0 lands here, so the dependency must then yield a Context or the
            // cast fails.
            default: {
                return new DeliveryRouteParser((Context) this.dependency.get());
            }
        }
    }
}
