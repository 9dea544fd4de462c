package app.di10

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes a view model from the Dagger map of view-model classes to their providers (`ModuleProvider` id 0). */
class ViewModelFactory(private val providers: Map<*, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (providers[modelClass] as? Provider<*> ?: throw IllegalArgumentException("No view model $modelClass")).get() as T
}
