package billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A way to pay offered for an order or delivery: [id] identifies the option on the server, [code]
 * names the method (e.g. cash or card), [name] is shown to the user with optional [details].
 */
@Parcelize
data class PaymentMethodDetails(
    val id: String,
    val code: String,
    val name: String,
    val details: String?,
) : Parcelable
