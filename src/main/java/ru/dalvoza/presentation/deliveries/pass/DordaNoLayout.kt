/*
 * Ties a StringResolver to an Android Context, adding no behaviour of its own.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class DordaNoLayout(context: Context) : StringResolver(context)
