/*
 * Gson request body that stores its constructor arguments in annotated private fields. The
 * resulting JSON keys are balances, suggested_balances, reason, comment and images.
 */
package balance

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.TypeImageItem

class BalanceRequest(
    reasonId: String?,
    comment: String?,
    balances: ArrayList<BalanceItem>,
    suggestedBalances: List<Map<String, Any?>>?,
    images: ArrayList<TypeImageItem>
) {
    @field:SerializedName("balances")
    private val balances: List<BalanceItem> = balances

    @field:SerializedName("suggested_balances")
    private val suggestedBalances: List<Map<String, Any?>>? = suggestedBalances

    /**
     * The reason id goes out under the key reason, not reason_id.
     */
    @field:SerializedName("reason")
    private val reasonId: String? = reasonId

    @field:SerializedName("comment")
    private val comment: String? = comment

    @field:SerializedName("images")
    private val images: List<TypeImageItem> = images
}
