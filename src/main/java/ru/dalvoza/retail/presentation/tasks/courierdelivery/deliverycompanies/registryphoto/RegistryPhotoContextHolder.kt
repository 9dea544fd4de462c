/*
 * Wraps an Android Context in one read-only property so it can be passed along.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.content.Context

class RegistryPhotoContextHolder(
    val context: Context
)
