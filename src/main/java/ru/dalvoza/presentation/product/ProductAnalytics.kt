/*
 * Holds the event sink given at construction and declares no methods of its own.
 */
package ru.dalvoza.presentation.product

import app.analytics2.EventSink

class ProductAnalytics(val tracker: EventSink) {
}
