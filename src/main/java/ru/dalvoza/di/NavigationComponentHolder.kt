/*
 * Holds one CheckoutProviders reference; it is null until assigned and volatile for reads across
 * threads.
 */
package ru.dalvoza.di

object NavigationComponentHolder {

    @JvmField
    @Volatile
    var component: CheckoutProviders? = null

}
