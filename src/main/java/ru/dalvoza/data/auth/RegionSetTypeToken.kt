/*
 * Gson type token for a nullable GeoPlace, keeping its type at runtime.
 */
package ru.dalvoza.data.auth

import com.google.gson.reflect.TypeToken

class RegionSetTypeToken : TypeToken<GeoPlace?>()
