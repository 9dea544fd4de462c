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
            jsonSerializer.fromJson(it, object : TypeToken<List<Map<String, Any>>>() {})
        },
        photos = collectedPhotos.map { TypeImageItem("barcode", it) } +
                 photos.map { TypeImageItem("product", it) }
    )
    val response = taskApi.collectItem(taskId, collectItemsRequest)
    // The call hands back the raw response, so a refused request is turned into its error here.
    if (!response.isSuccessful) throw network.mapError(retrofit2.HttpException(response))
}

/** The count of a balance line, under the name the request builder uses. */
private val BalanceQuantity.quantity: Int get() = count

/** The collect request in the API's fields: reason, comment, balances, suggested balances, photos. */
private fun BalanceRequest(
    cancelReasonId: String?,
    cancelReasonComment: String?,
    balances: List<BalanceItem>,
    suggestedBalances: List<Map<String, Any>>?,
    photos: List<TypeImageItem>,
) = BalanceRequest(cancelReasonId, cancelReasonComment, ArrayList(balances), suggestedBalances, ArrayList(photos))
