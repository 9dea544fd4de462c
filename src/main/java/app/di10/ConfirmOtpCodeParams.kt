/*
 * Carries the inputs of an OTP confirmation call (authorization, request body, phone and timer),
 * with a hash and text form that also include a fixed selectedCard of 0.
 */
package app.di10

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

internal data class ConfirmOtpCodeParams(
    val authorization: String,
    val confirmOtpRequest: ConfirmOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long
) {

    // selectedCard is always 0 and takes part in the hash
    override fun hashCode(): Int {
        var result = authorization.hashCode()
        result = result * 31 + confirmOtpRequest.hashCode()
        result = result * 31 + mobilePhone.hashCode()
        // For an Int, hashCode() is the value itself, so this step only multiplies the running
        // result by 31 and adds 0.
        result = result * 31 + 0.hashCode()
        return result * 31 + timerTime.hashCode()
    }

    override fun toString(): String =
        "ConfirmOtpCodeUseCaseRequestParams(authorization=$authorization, confirmOtpRequest=$confirmOtpRequest, " +
            "mobilePhone=$mobilePhone, selectedCard=0, timerTime=$timerTime)"
}
