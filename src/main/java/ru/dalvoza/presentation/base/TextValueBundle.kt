/*
 * Stores a TextValue under one Bundle key, as an int resource id or, lacking one, as a string, and
 * reads it back.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle

fun Bundle.getTextValue(key: String?): TextValue? {
    // A string under the key also yields -1 here.
    val id = getInt(key, -1)
    // -1 означает, что под ключом не сохранён идентификатор строкового ресурса
    return if (id == -1) {
        getString(key)?.let { TextValue(text = it) }
    } else {
        TextValue(textRes = id)
    }
}

fun Bundle.putTextValue(key: String?, value: TextValue?) {
    if (value == null) {
        remove(key)
    } else {
        if (value.textRes != null) {
            putInt(key, value.textRes!!)
        } else {
            putString(key, value.text)
        }
    }
}
