/*
 * A StringResolver for the given Context that adds no members of its own.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class IssuingOrderCustomView(context: Context) : StringResolver(context)
