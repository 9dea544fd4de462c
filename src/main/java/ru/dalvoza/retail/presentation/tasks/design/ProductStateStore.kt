/*
 * Holds a context and an insertion-ordered map of arbitrary keys and values.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.content.Context

import java.util.LinkedHashMap

class ProductStateStore(
    val context: Context
) {

    val itemCache = LinkedHashMap<Any, Any>()

}
