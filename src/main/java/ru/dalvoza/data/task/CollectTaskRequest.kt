package ru.dalvoza.data.task

import app.tasks.BalanceQuantity
import balance.BalanceItem
import balance.BalanceRequest
import com.google.gson.reflect.TypeToken
import ru.dalvoza.data.common.TypeImageItem

internal suspend fun TaskRepository.collectTaskRequest(
    balances: List<BalanceQuantity>,
    suggestedBalancesJson: String?,
    cancelReasonId: String?,
    comment: String?,
    photos: List<String>,
    collectedPhotos: List<String>,
    taskId: String
) {
    val collectItemsRequest = BalanceRequest(
        cancelReasonId = cancelReasonId,
        cancelReasonComment = comment?.trim(),
        balances = balances.map { BalanceItem(it.balance.id, it.quantity) },
        suggestedBalances = suggestedBalancesJson?.let {
            // A null JSON string sends no suggested balances instead of an empty list.
            jsonSerializer.fromJson(suggestedBalancesJson, object : TypeToken<List<Map<String, Any>>>() {})
        },
        photos = collectedPhotos.map { TypeImageItem("barcode", it) } +
                 photos.map { TypeImageItem("product", it) }
    )

    taskApi.collectItem(taskId, collectItemsRequest)
}
