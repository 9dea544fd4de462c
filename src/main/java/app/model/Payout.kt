/*
 * Gson-mapped payout to an employee; employee is required, while amount, multiplier, the linked
 * Task2 and duration may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Payout(
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("employee") val employee: Employee2,
    @SerializedName("multiplier") val multiplier: Double?,
    @SerializedName("task") val task: Task2?,
    @SerializedName("duration") val duration: String?,
)
