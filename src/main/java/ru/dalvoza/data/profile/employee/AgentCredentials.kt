/*
 * Gson-mapped pair of agent login and password; either may be absent.
 */
package ru.dalvoza.data.profile.employee

import com.google.gson.annotations.SerializedName

class AgentCredentials(
    @SerializedName("agent_password") val password: String? = null,
    @SerializedName("agent_username") val username: String? = null
)
