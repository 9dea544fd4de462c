/*
 * Holds an Android Context as a single value.
 */
package ru.dalvoza.presentation.deliveries

import android.content.Context

class DeliveriesContext(
    val context: Context
)
