/*
 * Searches return tasks page by page through ReturnsDataSource.getListReturnTasks, optionally
 * narrowed by a query string.
 */
package app.returns

import io.reactivex.Single
import ru.dalvoza.domain.common.PageRequest
import usecase.UseCase

class SearchReturnsUseCase(private val returnsDataSource: ReturnsDataSource) :
    UseCase<SearchReturnsUseCase.SearchReturnsArgs, Single<*>>(0) {

    // Page size applied to every paged search request.
    var pageSize = 20

    override fun execute(params: SearchReturnsArgs): Single<*> {
        // Only the caller's page number is kept and the size comes from pageSize; null paging
        // passes null on.
        val pageRequest = params.paging?.let { PageRequest(pageSize, it.page) }
        return returnsDataSource.getListReturnTasks(pageRequest, params.query)
    }

    class SearchReturnsArgs(
        val paging: PageRequest?,
        val query: String?
    )
}
