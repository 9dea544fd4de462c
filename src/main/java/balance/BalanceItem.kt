package balance

import json.JsonName

/**
 * Both fields are private and carry their JSON names as field annotations.
 */
class BalanceItem(
    @field:JsonName("balance_id")
    private val balanceId: String,
    @field:JsonName("count")
    private val count: Int
)
