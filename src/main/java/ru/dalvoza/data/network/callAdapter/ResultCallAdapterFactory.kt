/*
 * Supplies a ResultCallAdapter only for methods returning Call<ApiResult<X>>. It returns null
 * otherwise so that Retrofit tries its other factories.
 */
package ru.dalvoza.data.network.callAdapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null

        check(returnType is ParameterizedType)
        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) != ApiResult::class.java) return null

        check(responseType is ParameterizedType)
        // For Call<ApiResult<User>>, responseType is ApiResult<User> and successBodyType is User,
        // the type the converter parses.
        val successBodyType = getParameterUpperBound(0, responseType)
        return ResultCallAdapter<Any>(successBodyType)
    }
}
