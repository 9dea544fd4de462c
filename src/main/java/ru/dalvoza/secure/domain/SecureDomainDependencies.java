package ru.dalvoza.secure.domain;

import javax.inject.Provider;

/**
 * The providers SecureDomainFactory builds the store factory from; the injector fills the fields
 * after construction.
 */
public final class SecureDomainDependencies {
    /** Provides the MVIKotlin StoreFactory. */
    public Provider<?> storeFactory;
    /** Provides the BiometricDataSource that keeps the PIN. */
    public Provider<?> biometricDataSource;
    /** Provides the CombinedLogout run when the PIN is forgotten or mistyped three times. */
    public Provider<?> logout;
}
