/*
 * Describes one returned product; imageIds is the given ArrayList, exposed as a read-only List and
 * not copied.
 */
package ru.dalvoza.domain.order

class ProductReturn (
        val barcode: String,
        val reasonId: String,
        val comment: String,
        imageIds: ArrayList<String>
) {
        val imageIds: List<String> = imageIds
}
