/*
 * Gson-serialized record of one barcode with its reason id, optional comment and image list,
 * written under the annotated keys.
 */
package app.barcode

import com.google.gson.annotations.SerializedName

class BarcodeEntry(
	@SerializedName("barcode") private val barcode: String,
	@SerializedName("reason") private val reasonId: String,
	@SerializedName("comment") private val comment: String?,
	@SerializedName("images") private val images: List<String>
)
