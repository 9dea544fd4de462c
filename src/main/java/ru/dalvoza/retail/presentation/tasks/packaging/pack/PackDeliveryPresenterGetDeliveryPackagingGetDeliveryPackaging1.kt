/*
 * Function reference object bound to PackagingMapper.asView. It turns a DeliveryPackaging into the
 * DeliveryPackagingView named in its signature string.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.packaging.PackagingDetails
import app.packaging.PackagingMapper
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.dalvoza.domain.task.packaging.DeliveryPackaging

internal object PackDeliveryPresenterGetDeliveryPackagingGetDeliveryPackaging1 : FunctionReferenceImpl(
    1, PackagingMapper::class.java, "asView",
    "asView(Lru/dalvoza/domain/task/packaging/DeliveryPackaging;)Lru/dalvoza/presentation/model/task/packaging/DeliveryPackagingView;", 1
), Function1<DeliveryPackaging, Any?> {

    /**
     * Calls the mapper directly with the given packaging and returns its result unchanged.
     */
    override fun invoke(p1: DeliveryPackaging) = PackagingMapper.asView(p1)
}
