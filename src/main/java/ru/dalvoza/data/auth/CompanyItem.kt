/*
 * Gson model of one company entry, with id and name read from JSON.
 */
package ru.dalvoza.data.auth

class CompanyItem(
    @com.google.gson.annotations.SerializedName("id") val id: String,
    @com.google.gson.annotations.SerializedName("name") val name: String
)
