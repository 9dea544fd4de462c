package ru.dalvoza.data.task.courier.packages.acquiring

import ru.dalvoza.data.network.file.JsonFileWriter
import ru.dalvoza.data.network.file.NewJsonBase64FilesRequestBody
import ru.dalvoza.domain.task.shipping.unpack.ShippingUnpackedItemState
import unpacking.UnpackedItem

class ShippingUnpackItemsRequestBody(items: Collection<UnpackedItem>) : NewJsonBase64FilesRequestBody() {
    /**
     * Computed once, on first access, then reused.
     */
    val json by lazy {
        items.map { item ->
            // An item without recorded damages counts as fully unpacked
            val state = if (item.damages.isEmpty()) ShippingUnpackedItemState.DONE else ShippingUnpackedItemState.DAMAGED
            sequence<Pair<String, Any?>> {
                yield("barcode" to item.barcode)
                yield("count" to item.count)
                yield("state" to when (state) {
                    ShippingUnpackedItemState.DONE -> "done"
                    ShippingUnpackedItemState.DAMAGED -> "damaged"
                })
                // Damages without a reason code are dropped, so this list can be shorter than the
                // damages.
                yield("reasons" to item.damages.values.mapNotNull { it.reason?.code })
                // One entry per image, repeating its damage's reason and comment; a damage with no
                // images adds no entry.
                yield("images" to item.damages.values.flatMap { b -> b.images.map { image -> mapOf(
                        "image" to JsonFileWriter.FileValue(image),
                        "reason" to b.reason?.code,
                        "comment" to b.comment
                    )
                }})
            }.toMap()
        }
    }
}
