/*
 * Adapts each Retrofit Call into a ResultCall, and tells Retrofit the body type its converter
 * should parse.
 */
package ru.dalvoza.data.network.callAdapter

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class ResultCallAdapter<T: Any>(
    private val successType: Type,
) : CallAdapter<T, Call<ApiResult<T>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<T>): Call<ApiResult<T>> {
        return ResultCall(call)
    }
}
