/*
 * Dagger factory for ChooseTerminalStoreFactory. The constructor keeps seven providers, and each
 * get() call reads all seven and constructs a new store factory from them. They cover the store
 * factory, a scheduler provider, Bluetooth-enabled and bonded-device lookups, the screen view, a
 * permission request and a permission check. Because get() returns Object, callers must cast the
 * result.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import bluetooth.GetBondedBluetoothDevices;
import bluetooth.IsBluetoothEnabled;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.permissions.PermissionsCheck;
import ru.dalvoza.domain.permissions.PermissionsCheckFactory;
import ru.dalvoza.domain.permissions.RequestPermissionUseCase;

import dagger.internal.Provider;

public final class ChooseTerminalStoreFactoryProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<StoreFactory> appRepository;

    public final javax.inject.Provider<SchedulerProvider> schedulers;

    public final javax.inject.Provider<IsBluetoothEnabled> cartRepository;

    public final javax.inject.Provider<GetBondedBluetoothDevices> orderRepository;

    public final javax.inject.Provider<ChooseTerminalScreenView> dataStore;

    public final javax.inject.Provider<RequestPermissionUseCase> permissionsChecker;

    public final javax.inject.Provider<PermissionsCheck> permissionsRepository;

    /**
     * Six parameters are raw dagger Providers and the last is a PermissionsCheckFactory. Field
     * names do not follow the types; for example, cartRepository carries IsBluetoothEnabled and
     * dataStore the ChooseTerminalScreenView, so wire by position.
     */
    public ChooseTerminalStoreFactoryProvider(final Provider appRepository,
                                              final Provider schedulers,
                                              final Provider cartRepository,
                                              final Provider orderRepository,
                                              final Provider dataStore,
                                              final Provider permissionsChecker,
                                              final PermissionsCheckFactory permissionsRepository) {
        this.appRepository = appRepository;
        this.schedulers = schedulers;
        this.cartRepository = cartRepository;
        this.orderRepository = orderRepository;
        this.dataStore = dataStore;
        this.permissionsChecker = permissionsChecker;
        this.permissionsRepository = permissionsRepository;
    }

    /**
     * Builds a fresh ChooseTerminalStoreFactory on each call and asks every provider again.
     * Repeated calls therefore share objects only where a provider itself returns the same
     * instance.
     */
    @Override
    public Object get() {
        // Reads run in constructor order, so the first provider that throws stops the build and
        // the providers after it are never called.
        final StoreFactory appRepository = this.appRepository.get();
        final SchedulerProvider schedulers = this.schedulers.get();
        final IsBluetoothEnabled cartRepository = this.cartRepository.get();
        final GetBondedBluetoothDevices orderRepository = this.orderRepository.get();
        final ChooseTerminalScreenView dataStore = this.dataStore.get();
        final RequestPermissionUseCase permissionsChecker = this.permissionsChecker.get();
        final PermissionsCheck permissionsRepository = this.permissionsRepository.get();

        // Arguments follow the field order: store factory, schedulers, Bluetooth-enabled check,
        // bonded devices, view, permission request, permission check.
        return new ChooseTerminalStoreFactory(appRepository, schedulers, cartRepository, orderRepository, dataStore,
            permissionsChecker, permissionsRepository);
    }
}
