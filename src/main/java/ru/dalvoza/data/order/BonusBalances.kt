package ru.dalvoza.data.order

import app.model.BalanceResponse
import com.google.gson.annotations.SerializedName as JsonName

class BonusBalances {
    /**
     * size arrives as a string. The list and its entries may each be null.
     */
    @JsonName("size")
    var size: String? = null
        private set

    @JsonName("balances")
    var balances: MutableList<BalanceResponse?>? = null
        private set
}
