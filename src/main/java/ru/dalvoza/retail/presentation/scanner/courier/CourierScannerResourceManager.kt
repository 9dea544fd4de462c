package ru.dalvoza.retail.presentation.scanner.courier

import android.content.Context

import message.DeliveryMessage

import ru.dalvoza.presentation.base.StringResolver

internal class CourierScannerResourceManager(context: Context) : StringResolver(context) {

	val titleText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(2131952048)

	val subtitleText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(2131952049)

	val errorText: DeliveryMessage.ResourceMessage =
		DeliveryMessage.ResourceMessage(2131952047)
}
