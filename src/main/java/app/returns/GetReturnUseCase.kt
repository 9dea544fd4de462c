package app.returns

import io.reactivex.internal.operators.single.SingleSubscribeOn
import usecase.UseCase

class GetReturnUseCase(private val returnsDataSource: ReturnsDataSource) :
    UseCase<GetReturnUseCase.GetReturnArgs, SingleSubscribeOn<*>>(0) {

    /**
     * Returns the data source's result unchanged, keyed only by the return task id.
     */
    override fun execute(params: GetReturnArgs): SingleSubscribeOn<*> {
        return returnsDataSource.fetchReturn(params.returnTaskId)
    }

    class GetReturnArgs(val returnTaskId: String)
}
