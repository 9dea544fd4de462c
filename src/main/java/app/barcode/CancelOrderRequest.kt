package app.barcode

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Carries the same two barcode lists as BarcodeReport, plus code.
 */
class CancelOrderRequest(
	@JsonName("code") private val code: String,
	@JsonName("canceled_barcodes") private val canceledBarcodes: List<BarcodeEntry>,
	@JsonName("rejected_barcodes") private val rejectedBarcodes: List<BarcodeEntry>
)
