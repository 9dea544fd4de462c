/*
 * Open wrapper over Context lookup that resolves resource strings, either plain or formatted with
 * arguments.
 */
package ru.dalvoza.presentation.base

import android.content.Context
import androidx.annotation.StringRes

open class StringResolver(private val context: Context) {
    fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String {
        return context.getString(resId, *args)
    }

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
