/*
 * Builds a SecureAuthStoreFactory on each getStore() call from three dependencies resolved through
 * SecureDomainDependencies: a store factory, a biometric data source and a combined logout.
 */
package ru.dalvoza.secure.domain;

import biometric.BiometricDataSource;
import javax.inject.Provider;
import ru.dalvoza.domain.common.CombinedLogout;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class SecureDomainFactory implements SecureAuthStoreFactory.StoreHolder {
    public final SecureDomainDependencies dependencies;

    public SecureDomainFactory(final SecureDomainDependencies secureDomainDependencies) {
        dependencies = secureDomainDependencies;
    }

    @Override
    public final SecureAuthStoreFactory getStore() {
        final SecureDomainDependencies secureDomainDependencies = dependencies;

        // A provider of another type fails with ClassCastException.
        StoreFactory storeFactory = (StoreFactory) ((Provider) secureDomainDependencies.storeFactory).get();
        BiometricDataSource biometricDataSource = (BiometricDataSource) ((Provider) secureDomainDependencies.biometricDataSource).get();
        CombinedLogout logout = (CombinedLogout) ((Provider) secureDomainDependencies.logout).get();

        // All three values are resolved before construction, so a throwing get() or cast leaves no
        // partly built factory. The argument order must match the SecureAuthStoreFactory
        // constructor.
        return new SecureAuthStoreFactory(storeFactory, biometricDataSource, logout);
    }
}
