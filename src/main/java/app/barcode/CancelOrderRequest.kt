/*
 * Request body with an order code and lists of canceled and rejected barcode entries, which Gson
 * serializes under the annotated keys.
 */
package app.barcode

import com.google.gson.annotations.SerializedName

class CancelOrderRequest(
	@SerializedName("code") private val code: String,
	@SerializedName("canceled_barcodes") private val canceledBarcodes: List<BarcodeEntry>,
	@SerializedName("rejected_barcodes") private val rejectedBarcodes: List<BarcodeEntry>
)
