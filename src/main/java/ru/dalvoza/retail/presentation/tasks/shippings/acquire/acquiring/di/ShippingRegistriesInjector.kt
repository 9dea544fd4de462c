/*
 * Assembles the acquiring dependency graph by hand and keeps the one component it builds for as
 * long as the object lives. It reads the app and platform singletons, puts a platform provider and
 * a cached layout helper provider on the component, and passes both to an UnpackProvider. The
 * domain factory is built from that UnpackProvider, and the presenter factory from the domain
 * factory, so the steps must run in this order.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.di

import app.AppComponent
import component.AcquiringComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.delivery2.LayoutHelper
import layoutprovider.LayoutHelperProviderFactory
import platform.PlatformComponent
import ru.dalvoza.presentation.problem.retail.unpack.UnpackProvider
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain.AcquiringDomainFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.AcquiringPresenterFactory
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation.AcquiringProviders

public object ShippingRegistriesInjector {
  // Builds the acquiring component graph on first access.
  public val component: Lazy<AcquiringComponent> = lazy {
    val appComponent = AppComponent.INSTANCE
    val platformComponent = PlatformComponent.INSTANCE
    val layoutHelper = LayoutHelper()
    val ownerImpl = AcquiringComponent()
    ownerImpl.platformProvider = AcquiringComponent.PlatformProvider(platformComponent)
    // DoubleCheck.provider wraps the factory so the layout helper value is created once and the
    // same instance is returned on every later get.
    val layoutHelperProvider = DoubleCheck.provider(
      LayoutHelperProviderFactory.create(layoutHelper, AcquiringComponent.LayoutDependencyProvider(appComponent))
    )
    ownerImpl.layoutHelperProvider = layoutHelperProvider
    // This reads ownerImpl.platformProvider, so that field must already be set.
    val unpackProvider = UnpackProvider(ownerImpl.platformProvider, layoutHelperProvider)
    // InstanceFactory exposes an object that is already built as a Provider that always returns
    // that same object.
    val domainFactory = InstanceFactory.create(AcquiringDomainFactory(unpackProvider))
    val presenterDependencyProvider = AcquiringComponent.PresenterDependencyProvider(appComponent)
    val providers = AcquiringProviders(domainFactory, presenterDependencyProvider)
    ownerImpl.presenterFactoryProvider = InstanceFactory.create(AcquiringPresenterFactory(providers))
    ownerImpl
  }
}
