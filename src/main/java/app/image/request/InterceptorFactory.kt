package app.image.request

import coil.intercept.Interceptor.Chain as ImageChain
import coil.request.Options as h_2

interface InterceptorFactory {

    fun create(chain: ImageChain, options: h_2): ImageInterceptor

    companion object {

        @JvmField
        val DEFAULT: ImageInterceptor.DefaultFactory = ImageInterceptor.DefaultFactory()
    }
}
