// Stand-ins for the SberPay SDK's response DTOs (spay.sdk, not served): the types its Retrofit calls
// name; nothing reads their fields.
package spay.sdk.data.dto.response

class AuthResponseBodyDto
class ListOfCardsResponseBodyDto
class PaymentOrderResponseBodyDto
class PaymentPlanBnplResponseBodyDto
class PaymentTokenResponseBodyDto
class SessionIdResponseBodyDto
