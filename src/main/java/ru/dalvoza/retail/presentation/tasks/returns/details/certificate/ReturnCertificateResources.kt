/*
 * Holds a Context that the presenter uses to read string resources.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.content.Context

class ReturnCertificateResources(
    val context: Context
)
