package ru.dalvoza.data.common

import com.google.gson.reflect.TypeToken

/** Type of the setting that lists barcode type names. */
class BarcodeTypeListTypeToken : TypeToken<List<String>>()
