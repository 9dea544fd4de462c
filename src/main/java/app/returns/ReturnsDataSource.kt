package app.returns

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.common.PageRequest

interface ReturnsDataSource {

    /**
     * Takes the return's task id, the same kind of id cancelReturn takes.
     */
    fun fetchReturn(taskId: String): SingleSubscribeOn<*>

    fun updateReturnItems(returnId: String, items: ArrayList<ReturnItem>): CompletableSubscribeOn

    fun searchReturns(paging: PageRequest?, query: String?): SingleSubscribeOn<*>

    /**
     * Items and certificates go in as id strings, whereas updateReturnItems takes full ReturnItem
     * objects.
     */
    fun createReturn(
        orderNumber: String,
        note: String?,
        items: ArrayList<String>,
        certificateIds: ArrayList<String>,
        attachments: ArrayList<*>
    ): SingleSubscribeOn<*>

    fun cancelReturn(taskId: String): CompletableSubscribeOn
}
