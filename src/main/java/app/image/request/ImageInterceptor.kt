/*
 * Holds a Coil interceptor chain; its nested DefaultFactory builds one from a chain and the
 * request options.
 */
package app.image.request

import coil.intercept.Interceptor.Chain
import coil.request.Options

class ImageInterceptor(
    val chain: Chain,
    options: Options
) {

    class DefaultFactory : InterceptorFactory {

        override fun create(chain: Chain, options: Options): ImageInterceptor =
            ImageInterceptor(chain, options)

        /**
         * All DefaultFactory instances compare equal, and the hash comes from the class so it
         * matches.
         */
        override fun equals(other: Any?): Boolean = other is DefaultFactory

        override fun hashCode(): Int = DefaultFactory::class.java.hashCode()
    }
}
