package ru.dalvoza.data.di.common

import android.content.SharedPreferences
import ru.dalvoza.data.storage.KeyValueStorage

/**
 * The persistent storage of one app variant (customer or employee): its preferences file and the
 * key-value storage over it. Made by [PreferenceFactory]; CommonComponentImpl reads it.
 */
interface StorageComponent {
    fun getStorage(): KeyValueStorage

    fun getPreferences(): SharedPreferences
}
