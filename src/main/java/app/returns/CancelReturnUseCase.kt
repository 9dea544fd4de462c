/*
 * Cancels a return task by passing its id to ReturnsDataSource.cancelReturn.
 */
package app.returns

import io.reactivex.Completable
import ru.dalvoza.domain.CompletableUseCase

class CancelReturnUseCase(private val returnsDataSource: ReturnsDataSource) :
    CompletableUseCase<CancelReturnUseCase.CancelReturnArgs>() {

    override fun buildCompletable(params: CancelReturnArgs): Completable {
        return returnsDataSource.cancelReturn(params.returnTaskId)
    }

    /**
     * Both run and buildCompletable delegate to the same call, so either entry point yields the
     * same Completable.
     */
    override fun run(params: CancelReturnArgs): Completable {
        return returnsDataSource.cancelReturn(params.returnTaskId)
    }

    class CancelReturnArgs(val returnTaskId: String)
}
