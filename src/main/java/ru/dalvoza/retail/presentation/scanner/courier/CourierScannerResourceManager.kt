/*
 * Holds the three string-resource messages of the courier scanner: the title and subtitle shown at
 * start, and the text for a code with no matching employee. Each message wraps a resource id and
 * is built once per instance.
 */
package ru.dalvoza.retail.presentation.scanner.courier

import android.content.Context

import message.DeliveryMessage

import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

internal class CourierScannerResourceManager(context: Context) : StringResolver(context) {

	val titleText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(R.string.courier_scanner_title)

	val subtitleText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(R.string.courier_scanner_subtitle)

	val errorText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(R.string.courier_scanner_not_found)
}
