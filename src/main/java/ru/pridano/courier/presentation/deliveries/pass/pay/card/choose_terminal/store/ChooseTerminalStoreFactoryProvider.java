package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store;

import a3.f_2;

import bluetooth.GetBondedBluetoothDevices;
import bluetooth.IsBluetoothEnabled;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.permissions.PermissionsCheck;
import ru.dalvoza.domain.permissions.PermissionsCheckFactory;
import ru.dalvoza.domain.permissions.RequestPermissionUseCase;

import u8.g_2;

/**
 * Builds a new ChooseTerminalStoreFactory on every get() call and fetches all seven dependencies
 * from their holders each time.
 */
public final class ChooseTerminalStoreFactoryProvider implements u8.c_2 {

    /**
     * The field names do not match their contents, so go by the declared types. For example,
     * cartRepository holds IsBluetoothEnabled and orderRepository holds GetBondedBluetoothDevices.
     */
    public final P8.a_2<f_2> appRepository;

    public final P8.a_2<SchedulerProvider> schedulers;

    public final P8.a_2<IsBluetoothEnabled> cartRepository;

    public final P8.a_2<GetBondedBluetoothDevices> orderRepository;

    public final P8.a_2<ChooseTerminalScreenView> dataStore;

    public final P8.a_2<RequestPermissionUseCase> permissionsChecker;

    public final P8.a_2<PermissionsCheck> permissionsRepository;

    /**
     * Six parameters share the type g_2, so a swapped argument still compiles. The call site must
     * pass them in the order of the fields.
     */
    public ChooseTerminalStoreFactoryProvider(final g_2 appRepository,
                                              final g_2 schedulers,
                                              final g_2 cartRepository,
                                              final g_2 orderRepository,
                                              final g_2 dataStore,
                                              final g_2 permissionsChecker,
                                              final PermissionsCheckFactory permissionsRepository) {
        this.appRepository = appRepository;
        this.schedulers = schedulers;
        this.cartRepository = cartRepository;
        this.orderRepository = orderRepository;
        this.dataStore = dataStore;
        this.permissionsChecker = permissionsChecker;
        this.permissionsRepository = permissionsRepository;
    }

    @Override
    public Object get() {
        final f_2 appRepository = this.appRepository.get();
        final SchedulerProvider schedulers = this.schedulers.get();
        final IsBluetoothEnabled cartRepository = this.cartRepository.get();
        final GetBondedBluetoothDevices orderRepository = this.orderRepository.get();
        final ChooseTerminalScreenView dataStore = this.dataStore.get();
        final RequestPermissionUseCase permissionsChecker = this.permissionsChecker.get();
        final PermissionsCheck permissionsRepository = this.permissionsRepository.get();

        return new ChooseTerminalStoreFactory(appRepository, schedulers, cartRepository, orderRepository, dataStore,
            permissionsChecker, permissionsRepository);
    }
}
