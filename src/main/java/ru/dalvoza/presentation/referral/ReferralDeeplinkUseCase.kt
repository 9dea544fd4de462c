/*
 * Builds a deep link by joining the fetched web host and the settings params with a slash.
 */
package ru.dalvoza.presentation.referral

import io.reactivex.Single
import ru.dalvoza.domain.order.SettingsDeps
import usecase.UseCase

class ReferralDeeplinkUseCase(private val getWebHost: GetWebHost) : UseCase<SettingsDeps, Single<String>>(0) {
    override fun execute(deps: SettingsDeps): Single<String> {
        // Params are read when execute is called, before subscription; for host "<host>" and
        // params "x" the Single emits "<host>/x", with no encoding.
        val params = deps.params
        return getWebHost().map { host -> "$host/$params" }
    }
}
