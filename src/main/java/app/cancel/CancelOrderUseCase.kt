package app.cancel

import io.reactivex.internal.operators.completable.CompletableFromAction
import ru.dalvoza.domain.UseCase

class CancelOrderUseCase() : UseCase<CancelOrderUseCase.Params>() {
	class Params(val results: List<String>)

	/**
	 * The action runs on every subscription, not when execute returns. It takes nothing from the
	 * results, so the completable only completes.
	 */
	override fun execute(params: Params): CompletableFromAction {
		val action = io.reactivex.functions.Action { }
		return CompletableFromAction(action)
	}
}
