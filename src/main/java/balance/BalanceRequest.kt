package balance

import json.JsonName
import ru.dalvoza.data.common.TypeImageItem

/**
 * reason, comment and suggested balances may be null. balances and images are always present but
 * may be empty.
 */
class BalanceRequest(
    reasonId: String?,
    comment: String?,
    balances: ArrayList<BalanceItem>,
    suggestedBalances: List<Map<String, Any?>>?,
    images: ArrayList<TypeImageItem>
) {
    @field:JsonName("balances")
    private val balances: List<BalanceItem> = balances

    @field:JsonName("suggested_balances")
    private val suggestedBalances: List<Map<String, Any?>>? = suggestedBalances

    /**
     * The constructor's reasonId goes out under the JSON name "reason".
     */
    @field:JsonName("reason")
    private val reasonId: String? = reasonId

    @field:JsonName("comment")
    private val comment: String? = comment

    @field:JsonName("images")
    private val images: List<TypeImageItem> = images
}
