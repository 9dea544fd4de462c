package di

import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment

/** The filters screen's component: gives the fragment its presenter. */
interface FiltersComponent {
    fun inject(fragment: FiltersFragment)
}

/** The filters component, built once by the first filters screen and reused after. */
object FiltersComponentHolder {
    lateinit var INSTANCE: FiltersComponent

    val isInitialized: Boolean get() = ::INSTANCE.isInitialized
}
