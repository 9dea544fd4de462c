/*
 * Loads one return task by id through ReturnsDataSource.getReturnTask and exposes it as a Single
 * with an unchecked element type.
 */
package app.returns

import io.reactivex.Single
import usecase.UseCase

class GetReturnUseCase(private val returnsDataSource: ReturnsDataSource) :
    UseCase<GetReturnUseCase.GetReturnArgs, Single<*>>(0) {

    override fun execute(params: GetReturnArgs): Single<*> {
        return returnsDataSource.getReturnTask(params.returnTaskId)
    }

    class GetReturnArgs(val returnTaskId: String)
}
