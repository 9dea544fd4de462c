/*
 * Subclasses StringResolver with a Context and adds no members of its own.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class PackDeliveryLayout(context: Context) : StringResolver(context)
