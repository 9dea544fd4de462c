/*
 * Holds a size string and a list of BalanceResponse entries read from JSON, where the list and
 * each entry may be null.
 */
package ru.dalvoza.data.order

import app.model.BalanceResponse
import com.google.gson.annotations.SerializedName

class BonusBalances {
    @SerializedName("size")
    var size: String? = null
        private set

    @SerializedName("balances")
    var balances: MutableList<BalanceResponse?>? = null
        private set
}
