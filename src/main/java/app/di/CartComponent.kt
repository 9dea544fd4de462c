package app.di

import app.analytics2.EventSink
import ru.dalvoza.domain.cart.CartDataSource

/**
 * The cart's part of the graph that the checkout's delivery-address screen builds on: the cart and
 * the analytics. The app graph ([AppComponent]) holds both; [CartComponentHolder] hands them out.
 */
interface CartComponent {

    fun getCartRepository(): CartDataSource

    fun getAnalytics(): EventSink

    object CartComponentHolder {
        /** The app graph's cart and analytics; throws IllegalStateException before the graph is set. */
        @JvmStatic
        val INSTANCE: CartComponent
            get() = AppComponent.INSTANCE.let { app ->
                object : CartComponent {
                    override fun getCartRepository() = app.getCartRepository()
                    override fun getAnalytics() = app.getAnalytics()
                }
            }
    }
}
