package ru.dalvoza.data.order

import ru.dalvoza.data.common.PagedResponse

/**
 * Every path ends with a slash. The employee lookups sit under /api/ rather than /api/v2/.
 */
internal interface OrderApi {

    /**
     * page and pageSize are always sent. deliveryType is nullable.
     */
    @V9.f_2("/api/v2/orders/")
    fun getOrders(
        @V9.t_2("delivery_type") deliveryType: String?,
        @V9.t_2("page") page: Int,
        @V9.t_2("page_size") pageSize: Int
    ): B8.s_2<PagedResponse<OrderResponse>>

    @V9.f_2("/api/v2/orders/{id}/")
    fun getOrder(@V9.s_2("id") id: String): B8.s_2<OrderResponse>

    @V9.o_2("/api/v2/orders/")
    fun createOrder(@V9.a_2 request: OrderCreateRequest): B8.s_2<OrderResponse>

    @V9.f_2("/api/employees/{id}/")
    fun getEmployee(@V9.s_2("id") id: String): B8.s_2<ShortEmployee>

    @V9.f_2("/api/employees/by-username/{username}/")
    fun getEmployeeByUsername(@V9.s_2("username") userName: String): B8.s_2<ShortEmployee>

}
