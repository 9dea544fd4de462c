/*
 * Retrofit endpoints that list, fetch and create orders and look up employees by id or username.
 * Each endpoint returns a single-shot io.reactivex.Single.
 */
package ru.dalvoza.data.order

import ru.dalvoza.data.common.PagedResponse

interface OrderApi {

    /**
     * Retrofit leaves a null deliveryType out of the query string, but page and pageSize are
     * always sent.
     */
    @retrofit2.http.GET("/api/v2/orders/")
    fun getOrders(
        @retrofit2.http.Query("delivery_type") deliveryType: String?,
        @retrofit2.http.Query("page") page: Int,
        @retrofit2.http.Query("page_size") pageSize: Int
    ): io.reactivex.Single<PagedResponse<OrderResponse>>

    @retrofit2.http.GET("/api/v2/orders/{id}/")
    fun getOrder(@retrofit2.http.Path("id") id: String): io.reactivex.Single<OrderResponse>

    @retrofit2.http.POST("/api/v2/orders/")
    fun createOrder(@retrofit2.http.Body request: OrderCreateRequest): io.reactivex.Single<OrderResponse>

    @retrofit2.http.GET("/api/employees/{id}/")
    fun getEmployee(@retrofit2.http.Path("id") id: String): io.reactivex.Single<ShortEmployee>

    @retrofit2.http.GET("/api/employees/by-username/{username}/")
    fun getEmployeeByUsername(@retrofit2.http.Path("username") userName: String): io.reactivex.Single<ShortEmployee>

}
