package ru.dalvoza.data.task.packaging

import app.delivery.DeliveryMethodResponse
import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.shop.OutletDto

/**
 * Invoice, date, lock owner, allowed actions, items and package number are nullable, while the
 * other fields are declared non-null.
 */
class Delivery2(
    @SerializedName("id")
    val id: String,

    @SerializedName("outlet")
    val outlet: OutletDto,

    @SerializedName("delivery_method")
    val deliveryMethod: DeliveryMethodResponse,

    @SerializedName("invoice")
    val invoiceUrl: String?,

    @SerializedName("invoice_number")
    val invoiceNumber: String,

    @SerializedName("date")
    val date: String?,

    @SerializedName("locked_by")
    val lockedBy: String?,

    @SerializedName("allowed_actions")
    val allowedActions: List<String>?,

    @SerializedName("order_items")
    val products: List<PackagingItem>?,

    @SerializedName("package_number")
    val packageNumber: String?
)
