/*
 * Maps a domain BarcodeProblems to the RejectedBarcode request shape, copying each problem's
 * reason id, comment and photos in order.
 */
package ru.dalvoza.data.task.returns

import ru.dalvoza.domain.order.BarcodeProblems

fun BarcodeProblems.fromOrder(): RejectedBarcode {
    return RejectedBarcode(
        barcode = barcode,
        problems = ArrayList(problems.map {
            RejectedBarcode.ProblemReason(it.reasonId, it.comment, it.photos)
        })
    )
}
