/*
 * Loads delivery companies and shows them as rows, each carrying its own click action. start calls
 * getCompanies. A successful load signals the task-count notifier before the rows are built. The
 * result then drives the content, empty or error state on the view.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import delivery.GetDeliveryMethodsUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import notificator.RefreshTaskCountNotificator
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType
import ru.dalvoza.presentation.base.BasePresenter2

class DeliveryIssuingTasksListPresenter @Inject constructor(
    private val getDeliveryIssuingTasks: GetDeliveryMethodsUseCase,
    private val refreshTaskCountNotificator: RefreshTaskCountNotificator,
    private val schedulers: SchedulerProvider
) : BasePresenter2<DeliveryIssuingTasksListView>() {

    private var disposable: Disposable = Disposables.empty()

    fun getCompanies() {
        // Cancels a load still running, so only the latest call's result reaches the view.
        disposable.dispose()

        disposable = getDeliveryIssuingTasks.execute(NoParams)
            .doOnSuccess { refreshTaskCountNotificator.subject.onNext(Unit) }
            .map { companies -> companies.map { company ->
                val method = company.deliveryMethod
                val registryId = company.registryId
                // Status follows registryId: REGISTRY when present, ISSUING when null. The click
                // action branches on the same field.
                val model = DeliveryIssuingTaskViewModel(
                    id = method.id,
                    title = method.name,
                    deliveriesAmount = company.deliveriesAmount,
                    shop = company.shop,
                    type = method.type,
                    registryId = registryId,
                    status = if (registryId != null) DeliveryIssuingTaskStatus.REGISTRY else DeliveryIssuingTaskStatus.ISSUING,
                    sellerStoreId = company.sellerStore?.id,
                    shipping = company.shipping
                )
                model.onClick = {
                    val code = company.registryId
                    val deliveryMethod = company.deliveryMethod
                    if (code != null) {
                        view.showRegistryTask(code.value, deliveryMethod)
                    } else {
                        // Without a registry, a COURIER method or any shipping opens the issuing
                        // task directly. Other companies open the courier scanner with no courier
                        // yet, for example a non-COURIER method with null shipping.
                        if (deliveryMethod.type == DeliveryMethodType.COURIER || company.shipping != null) {
                            view.openIssuingTask(company)
                        } else {
                            view.openCourierScanner(null, company)
                        }
                    }

                }
                model
            } }
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe { view.showLoading()
                view.hideEmptyState() }
            .subscribe({ result ->
                    view.setDeliveryCompanies(result)
                    // The list reaches the view even when empty; only the state shown afterwards
                    // depends on its size.
                    if (result.isNotEmpty()) {
                        view.showContent()
                    } else {
                        view.showEmptyState()
                    }
            }, { error -> view.showError(error) })
    }

    override fun start() {
        getCompanies()
    }
}
