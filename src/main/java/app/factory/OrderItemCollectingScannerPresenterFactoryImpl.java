/*
 * Creates OrderItemCollectingScannerPresenter instances from the store, mapper and rx providers in
 * PickDependencies plus a pick state supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.collecting.pick.OrderItemCollectingScannerPresenter;
import ru.dalvoza.retail.presentation.tasks.collecting.pick.PickDependencies;

public final class OrderItemCollectingScannerPresenterFactoryImpl implements OrderItemCollectingScannerPresenterFactory {
    public final PickDependencies component;

    public OrderItemCollectingScannerPresenterFactoryImpl(PickDependencies pickDependencies) {
        this.component = pickDependencies;
    }

    @Override
    public final OrderItemCollectingScannerPresenter createPresenter(ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickStates.CollectPickState collectPickState) {
        PickDependencies pickDependencies = this.component;
        // Each of the three providers is read once per call, in constructor order, so the
        // presenter gets the values current at creation; the caller's collectPickState is passed
        // last.
        return new OrderItemCollectingScannerPresenter(pickDependencies.storeProvider.get(),
                pickDependencies.mapperProvider.get(),
                pickDependencies.rxProvider.get(),
                collectPickState
        );
    }
}
