package share

import app.settings.SettingsFlowProvider
import app.share.ShareAppsList
import io.reactivex.Single
import ru.dalvoza.data.common.ShareAppsMapper
import ru.dalvoza.domain.NoParams
import usecase.UseCase

/**
 * The apps a referral link can be shared to (messengers and social networks), read from the
 * current settings ("share_app_entity", built-in lists when it is absent).
 */
class GetShareApps(
    private val settings: SettingsFlowProvider,
) : UseCase<NoParams, Single<ShareAppsList>>() {

    override fun execute(params: NoParams): Single<ShareAppsList> =
        settings.observeSettings().map { ShareAppsMapper(it) }
}
