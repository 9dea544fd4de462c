/*
 * Mutable data holder of six nullable fields, all null by default.
 */
package zaltafen

data class ZaltaFenResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null
)
