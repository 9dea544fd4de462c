/*
 * Gson type token for deserializing a ContactLinks object from settings.
 */
package ru.dalvoza.data.common

import com.google.gson.reflect.TypeToken

class ContactLinksTypeToken :TypeToken<ContactLinks>()
