/*
 * Factory that returns a new AddressChooseEventsMediator on every get call, while the factory
 * itself is shared through the SingletonHolder instance.
 */
package ru.dalvoza.domain.address.choose;

public final class AddressChooseEventsMediatorProvider implements dagger.internal.Factory {

    public static final class SingletonHolder {
        public static final AddressChooseEventsMediatorProvider INSTANCE = new AddressChooseEventsMediatorProvider();
    }

    @Override
    public final Object get() {
        return new AddressChooseEventsMediator();
    }
}
