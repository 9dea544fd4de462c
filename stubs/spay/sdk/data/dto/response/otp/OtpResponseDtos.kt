// Stand-ins for the SberPay SDK's OTP response DTOs (spay.sdk, not served): types only.
package spay.sdk.data.dto.response.otp

class ConfirmOtpResponseBodyDto
class CreateOtpSdkResponseBodyDto
