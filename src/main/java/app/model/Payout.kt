package app.model

import com.google.gson.annotations.SerializedName as b_2
import java.math.BigDecimal

/**
 * employee is required, while amount, multiplier, task and duration may be null.
 */
class Payout(
    @b_2("id") val id: String,
    @b_2("amount") val amount: BigDecimal?,
    @b_2("employee") val employee: Employee2,
    @b_2("multiplier") val multiplier: Double?,
    @b_2("task") val task: Task2?,
    @b_2("duration") val duration: String?,
)
