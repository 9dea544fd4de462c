/*
 * Immutable pairing of delivery details with a boolean flag.
 */
package ru.dalvoza.presentation.deliveries.details

import app.delivery2.DeliveryDetails

class DeliveryWithFlag(val delivery: DeliveryDetails, val flag: Boolean)
