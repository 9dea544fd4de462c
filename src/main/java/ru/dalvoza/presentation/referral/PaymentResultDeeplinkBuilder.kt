/*
 * Builds an orders page URL on a given host with params inserted into the path.
 */
package ru.dalvoza.presentation.referral

internal class PaymentResultDeeplinkBuilder(
    private val params: String,
) : (String) -> String {
    override fun invoke(host: String): String {
        return "https://$host/my/orders/$params/"
    }
}
