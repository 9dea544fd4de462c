// Stand-in for the RuStore SDK's error types (ru.rustore.sdk.core.exception, not served here):
// the exceptions the app's RuStore IPC callbacks hand to their listeners.
package ru.rustore.sdk.core.exception

/** An error reported by the RuStore app. */
open class RuStoreException(message: String) : RuntimeException(message)

/** The user is not signed in to RuStore (error code 1001). */
class RuStoreUserUnauthorizedException : RuStoreException("User is not authorized in RuStore")

/** The user is banned in RuStore (error code 1004). */
class RuStoreUserBannedException : RuStoreException("User is banned in RuStore")

/** The application is banned in RuStore (error code 1005). */
class RuStoreApplicationBannedException : RuStoreException("Application is banned in RuStore")
