package ru.dalvoza.domain.permissions

/*
 * The names the delivery screens' hand-built graphs (DeliveriesFragment, DeliveryDetailsFragment,
 * DordaNoFragment onAttach) give to the permission bindings; DordaNoScannerRouting builds the same
 * pair as PermissionDeniedResolverFactoryImpl.create(PermissionDelegateFactory.create(...)).
 */

/** The never-ask resolver factory binding, as DeliveriesFragment names it. */
typealias PermissionRequesterFactoryImpl = PermissionDeniedResolverFactoryImpl

/** The permissions data source holder of that binding, as DeliveriesFragment names it. */
typealias PermissionRequesterProvider = PermissionDelegateFactory

/** The permissions data source holder, as DeliveryDetailsFragment names it. */
typealias PermissionsCheckerFactory = PermissionDelegateFactory

/** The permissions data source holder, as DordaNoFragment names it. */
typealias PermissionsManagerFactory = PermissionDelegateFactory

/** The UI-aware fine-location permission resolver, as DeliveriesFragment names it. */
typealias PermissionStatusChecker = FineLocationPermissionErrorResolver

/** Builds the never-ask resolver factory binding over a permissions holder (DeliveryDetailsFragment). */
object PermissionsCheckerCache {
    @JvmStatic
    fun wrap(delegateFactory: PermissionDelegateFactory): dagger.internal.Factory<PermissionDeniedResolver.PermissionDeniedResolverFactory> =
        PermissionDeniedResolverFactoryImpl.create(delegateFactory)
}

/** Builds the never-ask resolver factory binding over a permissions holder (DordaNoFragment). */
object ScopedProvider {
    @JvmStatic
    fun provide(delegateFactory: PermissionDelegateFactory): dagger.internal.Factory<PermissionDeniedResolver.PermissionDeniedResolverFactory> =
        PermissionDeniedResolverFactoryImpl.create(delegateFactory)
}
