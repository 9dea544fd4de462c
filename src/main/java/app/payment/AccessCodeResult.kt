/*
 * Models an access code lookup that is either pending or succeeded.
 */
package app.payment

sealed interface AccessCodeResult {
    object Pending : AccessCodeResult
    data class Success(val accessCode: String) : AccessCodeResult
}
