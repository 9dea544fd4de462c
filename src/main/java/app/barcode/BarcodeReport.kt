package app.barcode

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The JSON key keeps the spelling canceled_barcodes, whatever the property is named.
 */
class BarcodeReport(
	@JsonName("canceled_barcodes") private val cancelledBarcodes: List<BarcodeEntry>,
	@JsonName("rejected_barcodes") private val rejectedBarcodes: List<BarcodeEntry>
)
