package network.api

import io.reactivex.Single as s_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import ru.dalvoza.data.common.PagedResponse
import ru.dalvoza.data.shop.OutletDto
import ru.dalvoza.data.shop.OutletListItem

/** Предоставляет методы, связывающие с информацией о точках продажи */
interface ShopApi {

    @f_2("api/outlets/{id}/")
    fun getOutlet(
        @retrofit2.http.Path("id") id: String
    ): s_2<OutletDto>

    /**
     * ids, page and page_size may each be null and are sent under the names shown. Results come
     * wrapped in PagedResponse.
     */
    @f_2("api/outlets/")
    fun getOutlets(
        @t_2("id") shopIds: String?,
        @t_2("page") page: Int?,
        @t_2("page_size") pageSize: Int?
    ): s_2<PagedResponse<OutletListItem>>
}
