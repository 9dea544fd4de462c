/*
 * Converts a ProductReturn to a BarcodeEntry, passing only the comment through
 * Sanitizer.sanitizeWhitespaces and copying the other fields unchanged.
 */
package app.barcode

import app.text.Sanitizer
import ru.dalvoza.domain.order.ProductReturn

fun ProductReturn.toBarcodeEntry(): BarcodeEntry {
	return BarcodeEntry(
		barcode = barcode,
		reasonId = reasonId,
		comment = Sanitizer.sanitizeWhitespaces(comment),
		images = imageIds
	)
}
