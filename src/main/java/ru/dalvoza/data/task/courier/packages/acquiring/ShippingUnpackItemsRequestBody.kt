/*
 * Builds the request payload for unpacked shipping items as one map per item. Each item is marked
 * damaged when it has any problems, and photos are wrapped in JsonFileWriter.FileValue.
 */
package ru.dalvoza.data.task.courier.packages.acquiring

import ru.dalvoza.data.network.file.JsonFileWriter
import ru.dalvoza.data.network.file.NewJsonBase64FilesRequestBody
import ru.dalvoza.domain.task.shipping.unpack.ShippingUnpackedItemState
import unpacking.UnpackedItem

class ShippingUnpackItemsRequestBody(items: Collection<UnpackedItem>) : NewJsonBase64FilesRequestBody() {
    /**
     * The list is built on first access to json, so items is read then and not at construction.
     */
    override val json: Lazy<List<*>> = lazy {
        items.map { item ->
            // An item without recorded damages counts as fully unpacked
            val state = if (item.problems.isEmpty()) ShippingUnpackedItemState.DONE else ShippingUnpackedItemState.DAMAGED
            sequence<Pair<String, Any?>> {
                yield("barcode" to item.code)
                yield("count" to item.count)
                yield("state" to when (state) {
                    ShippingUnpackedItemState.DONE -> "done"
                    ShippingUnpackedItemState.DAMAGED -> "damaged"
                })
                // Problems with a null reason are left out here, but their photos still appear
                // below with a null "reason".
                yield("reasons" to item.problems.values.mapNotNull { it.reason?.id })
                // Gives one map per photo path, so a problem with three photos yields three maps
                // that share its reason and comment.
                yield("images" to item.problems.values.flatMap { b -> b.photoPaths.map { image -> mapOf(
                        "image" to JsonFileWriter.FileValue(image),
                        "reason" to b.reason?.id,
                        "comment" to b.comment
                    )
                }})
            }.toMap()
        }
    }
}
