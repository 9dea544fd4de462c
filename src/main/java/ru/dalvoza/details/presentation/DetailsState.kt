/*
 * Header data for a ready screen: product image URL, name, current and old price, order-number
 * message and bonus total.
 */
package ru.dalvoza.details.presentation

import message.DeliveryMessage

class DetailsState(
    val imageUrl: String,
    val productName: String,
    val price: DeliveryMessage.ResourceMessage,
    val oldPrice: DeliveryMessage,
    val barcode: DeliveryMessage.ResourceMessage,
    val bonus: DeliveryMessage.ResourceMessage
)
