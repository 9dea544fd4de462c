/*
 * Sends an uncollect request for one task: builds a balance request from the chosen balances,
 * reason, trimmed comment and photos, posts it, and throws the mapped network error on an
 * unsuccessful response.
 */
package ru.dalvoza.data.task

import app.tasks.BalanceQuantity
import balance.BalanceItem
import balance.BalanceRequest
import ru.dalvoza.data.common.TypeImageItem

internal suspend fun TaskRepository.uncollectTaskRequest(
    balances: List<BalanceQuantity>,
    cancelReasonId: String?,
    comment: String?,
    photos: List<String>,
    collectedPhotos: List<String>,
    taskId: String
) {
    // Suggested balances are always null here, and collected photos are tagged barcode and placed
    // before the product photos.
    val collectItemsRequest = BalanceRequest(
        cancelReasonId,
        comment?.trim(),
        ArrayList(balances.map { BalanceItem(it.balance.id, it.count) }),
        null,
        ArrayList(collectedPhotos.map { TypeImageItem("barcode", it) } +
                  photos.map { TypeImageItem("product", it) })
    )
    val response = taskApi.uncollectItem(taskId, collectItemsRequest)
    // The call hands back the raw response, so a refused request is turned into its error here.
    if (!response.isSuccessful) throw network.mapError(retrofit2.HttpException(response))
}
