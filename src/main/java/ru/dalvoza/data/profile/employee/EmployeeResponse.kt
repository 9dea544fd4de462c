/*
 * Gson DTO for an employee as returned by the user and employee endpoints; every field except id
 * is nullable and defaults to null, while id defaults to an empty string, and toEmployee turns it
 * into the domain Employee.
 */
package ru.dalvoza.data.profile.employee

import com.google.gson.annotations.SerializedName

class EmployeeResponse(
    @SerializedName("additional_outlets") val additionalOutlets: List<String>? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("outlet") val currentShopId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("ibox_data") val iboxData: AgentCredentials? = null,
    @SerializedName("id") val id: String = "",
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("middle_name") val middleName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("roles") val roles: List<String>? = null,
    @SerializedName("username") val username: String? = null
)
