package delivery

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthSession

/**
 * Resends the registry's confirmation code to the courier; the session it returns says after how
 * many seconds ([AuthSession.nextTry]) the code may be requested again.
 */
class RegistryUseCase(
  private val dataSource: DeliveryDataSource2
) {

  fun buildObservable(params: Params): Single<AuthSession> = dataSource.resendConfirmationCode(params.registryId)

  class Params(
    val registryId: String,
  )
}
