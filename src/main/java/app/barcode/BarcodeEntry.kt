package app.barcode

import com.google.gson.annotations.SerializedName as JsonName

/**
 * reasonId is serialized under the key reason, and only comment may be null.
 */
class BarcodeEntry(
	@JsonName("barcode") private val barcode: String,
	@JsonName("reason") private val reasonId: String,
	@JsonName("comment") private val comment: String?,
	@JsonName("images") private val images: List<String>
)
