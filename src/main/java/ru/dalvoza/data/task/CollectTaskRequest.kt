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
        cancelReasonId,
        comment?.trim(),
        ArrayList(balances.map { BalanceItem(it.balance.id, it.count) }),
        suggestedBalancesJson?.let {
            // A null JSON string sends no suggested balances instead of an empty list.
            jsonSerializer.fromJson(it, object : TypeToken<List<Map<String, Any?>>>() {})
        },
        ArrayList(collectedPhotos.map { TypeImageItem("barcode", it) } +
                  photos.map { TypeImageItem("product", it) })
    )
    val response = taskApi.collectItem(taskId, collectItemsRequest)
    // The call hands back the raw response, so a refused request is turned into its error here.
    if (!response.isSuccessful) throw network.mapError(retrofit2.HttpException(response))
}
