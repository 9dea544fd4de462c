/*
 * Creates ShippingUnpackViewModelImpl instances for the unpack flow. Each create() resolves a
 * store factory provider and schedulers from UnpackFlowPresentationDependencies. It hands them to
 * the view model constructor together with the screen arguments and the Decompose component
 * context.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation;

import com.arkivanov.decompose.DefaultComponentContext;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments;
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory;

public final class UnpackFlowPresenterFactory implements ShippingUnpackViewModelImpl.Factory {
    public final UnpackFlowPresentationDependencies dependencies;

    public UnpackFlowPresenterFactory(UnpackFlowPresentationDependencies presentationDependencies) {
        this.dependencies = presentationDependencies;
    }

    @Override
    public final ShippingUnpackViewModelImpl create(
            ShippingUnpackArguments screenArguments,
            DefaultComponentContext componentContext) {
        UnpackFlowPresentationDependencies dependencies = this.dependencies;
        // Only the StoreFactoryProvider is obtained here, and storeFactory() is not called in this
        // method. The view model decides when the domain-layer dependencies get resolved.
        ShippingUnpackStoreFactory.StoreFactoryProvider storeFactoryProvider = dependencies.storeFactoryProviderProvider.get();
        SchedulerProvider schedulers = dependencies.schedulersProvider.get();
        return new ShippingUnpackViewModelImpl(storeFactoryProvider, schedulers, screenArguments, componentContext);
    }
}
