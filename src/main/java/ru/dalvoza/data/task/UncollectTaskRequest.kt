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
    // Same shape as the collect request, but suggested balances are never sent.
    val collectItemsRequest = BalanceRequest(
        cancelReasonId = cancelReasonId,
        cancelReasonComment = comment?.trim(),
        balances = balances.map { BalanceItem(it.balance.id, it.quantity) },
        suggestedBalances = null,
        photos = collectedPhotos.map { TypeImageItem("barcode", it) } +
                 photos.map { TypeImageItem("product", it) }
    )
    taskApi.uncollectItem(taskId, collectItemsRequest)
}
