package ru.dalvoza.data.network

/**
 * How the app talks to the back end: [applicationType] is the app kind sent to the server (e.g.
 * "RETAIL" for the employee app, null for the customer app), [customerSession] tells whether
 * requests carry the customer's session, [verboseLogging] whether request bodies are logged.
 */
data class NetworkSettings(
    val applicationType: String?,
    val customerSession: Boolean,
    val verboseLogging: Boolean,
)
