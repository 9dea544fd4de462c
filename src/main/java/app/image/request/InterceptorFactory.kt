/*
 * Builds an ImageInterceptor per Coil chain and options; DEFAULT supplies the stock factory.
 */
package app.image.request

import coil.intercept.Interceptor.Chain
import coil.request.Options

interface InterceptorFactory {

    fun create(chain: Chain, options: Options): ImageInterceptor

    companion object {

        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        val DEFAULT: ImageInterceptor.DefaultFactory = ImageInterceptor.DefaultFactory()
    }
}
