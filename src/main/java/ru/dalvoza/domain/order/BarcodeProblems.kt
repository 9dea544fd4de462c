/*
 * Groups the problems reported for one barcode, each with a reason id, comment and photos.
 */
package ru.dalvoza.domain.order

class BarcodeProblems(
    val barcode: String,
    val problems: List<Problem>
) {
    class Problem(
        val reasonId: String,
        val comment: String,
        val photos: List<String>
    )
}
