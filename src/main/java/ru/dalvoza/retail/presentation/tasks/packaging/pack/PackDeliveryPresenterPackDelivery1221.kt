/*
 * Function reference object bound to PackagingMapper.asView, used to map the saved
 * DeliveryPackaging to its view after packing.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.packaging.PackagingDetails
import app.packaging.PackagingMapper
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

internal object PackDeliveryPresenterPackDelivery1221 : FunctionReferenceImpl(
    1, PackagingMapper::class.java, "asView",
    "asView(Lru/dalvoza/domain/task/packaging/DeliveryPackaging;)Lru/dalvoza/presentation/model/task/packaging/DeliveryPackagingView;", 1
), Function1<DeliveryPackaging, Any?> {

    /**
     * Passes the packaging straight to the mapper and returns the resulting view.
     */
    override fun invoke(p1: DeliveryPackaging) = PackagingMapper.asView(p1)
}
