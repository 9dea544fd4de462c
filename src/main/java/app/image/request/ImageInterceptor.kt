package app.image.request

import coil.intercept.Interceptor.Chain as ImageChain
import coil.request.Options as h_2

class ImageInterceptor(
    val chain: ImageChain,
    options: h_2
) {

    class DefaultFactory : InterceptorFactory {

        override fun create(chain: ImageChain, options: h_2): ImageInterceptor =
            ImageInterceptor(chain, options)

        /**
         * Factories hold no state, so every DefaultFactory equals every other and shares one hash
         * code.
         */
        override fun equals(other: Any?): Boolean = other is DefaultFactory

        override fun hashCode(): Int = DefaultFactory::class.java.hashCode()
    }
}
