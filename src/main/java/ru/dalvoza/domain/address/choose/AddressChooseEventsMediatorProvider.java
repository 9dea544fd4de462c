package ru.dalvoza.domain.address.choose;

public final class AddressChooseEventsMediatorProvider implements u8.c_2 {

    public static final class SingletonHolder {
        public static final AddressChooseEventsMediatorProvider INSTANCE = new AddressChooseEventsMediatorProvider();
    }

    @Override
    public final Object get() {
        return new AddressChooseEventsMediator();
    }
}
