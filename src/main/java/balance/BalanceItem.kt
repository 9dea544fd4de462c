/*
 * Pairs a balance id with a count, serialized by Gson under snake_case keys.
 */
package balance

import com.google.gson.annotations.SerializedName

class BalanceItem(
    @field:SerializedName("balance_id")
    private val balanceId: String,
    @field:SerializedName("count")
    private val count: Int
)
