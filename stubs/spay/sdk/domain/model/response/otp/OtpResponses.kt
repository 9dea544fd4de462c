// Stand-ins for the SberPay SDK's OTP response models (spay.sdk, not served): types only.
package spay.sdk.domain.model.response.otp

class ConfirmOtpResponseBody
class CreateOtpSdkResponseBody
