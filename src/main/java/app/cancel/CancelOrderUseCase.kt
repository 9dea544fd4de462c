package app.cancel

import app.results.ResultItem
import io.reactivex.internal.operators.completable.CompletableFromAction
import ru.dalvoza.domain.UseCase

class CancelOrderUseCase() : UseCase<CancelOrderUseCase.Params>() {
	class Params(val results: List<ResultItem>)

	/**
	 * The action runs on every subscription, not when execute returns.
	 */
	override fun execute(params: Params): CompletableFromAction {
		val action = CancelAction()
		return CompletableFromAction(action)
	}
}
