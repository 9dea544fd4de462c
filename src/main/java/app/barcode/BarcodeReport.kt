/*
 * Gson writes the canceled and rejected barcode entry lists under snake_case keys.
 */
package app.barcode

import com.google.gson.annotations.SerializedName

class BarcodeReport(
	@SerializedName("canceled_barcodes") private val cancelledBarcodes: List<BarcodeEntry>,
	@SerializedName("rejected_barcodes") private val rejectedBarcodes: List<BarcodeEntry>
)
