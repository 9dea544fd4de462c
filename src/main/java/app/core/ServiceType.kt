package app.core

/**
 * Which of the two services a build belongs to. The web page screens sign in with the session of
 * the matching login type (WebViewAuthType.Primary / Secondary).
 */
enum class ServiceType {
    PRIMARY,
    SECONDARY,
}
