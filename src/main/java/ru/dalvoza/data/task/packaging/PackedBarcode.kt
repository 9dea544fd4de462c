package ru.dalvoza.data.task.packaging

import com.google.gson.annotations.SerializedName as JsonName

/**
 * barcode is lateinit and throws if read before it is set. count starts at 0.
 */
class PackedBarcode  {
    @JsonName("barcode")
    lateinit var barcode: String

    @JsonName("count")
    var count: Int = 0
}
