// Stand-in for the SberPay SDK's full-emission use case (spay.sdk is not served): only the auth
// data service that its auth step (app.payment2.sdkAuth) asks.
package spay.sdk.domain.useCase

import app.payment2.SdkAuthDataService

class GetFullEmissionUseCase(val sdkAuthDataService: SdkAuthDataService)
