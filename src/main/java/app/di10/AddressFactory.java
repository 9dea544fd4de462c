/*
 * Builds one of two objects on each get() call, chosen by the kind fixed at construction. The same
 * two raw providers feed either constructor, so what they yield must match the casts of the branch
 * in use.
 */
package app.di10;

import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory;
import ru.dalvoza.geocoder.domain.ReverseGeocode;
import ru.dalvoza.location.domain.GetCurrentLocation;

public final class AddressFactory implements dagger.internal.Factory {
    /**
     * Only 0 selects the first branch; every other value, negatives included, takes the default
     * branch.
     */
    public final int kind;
    public final javax.inject.Provider geocoder;
    public final javax.inject.Provider locationSource;


    public AddressFactory(dagger.internal.Provider locationSource, javax.inject.Provider geocoder, int kind) {
        this.kind = kind;
        this.locationSource = locationSource;
        this.geocoder = geocoder;
    }

    @Override
    public final Object get() {
        // kind selects which of the two objects this factory builds
        switch (this.kind) {
            case 0:
                // With kind 0, the first provider must yield a SpayApi and the second a
                // ResultListener, or the casts throw ClassCastException here.
                return new SpayRepository((SpayApi) this.locationSource.get(), (ResultListener) this.geocoder.get());
            default:
                return new UserLocationInitialAddressFactory((GetCurrentLocation) this.locationSource.get(), (ReverseGeocode) this.geocoder.get());
        }
    }
}
