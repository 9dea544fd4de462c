/*
 * Yields one of three dependencies, chosen by type, from the wrapped provider's object, and builds
 * a new one on every get() with no caching.
 */
package di

import android.content.Context
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit
import ru.dalvoza.data.task.TaskApi
import ru.dalvoza.retail.presentation.tasks.returns.ReturnTasksResources

class ServiceProvider constructor(
    provider: Provider<*>,
    val type: Int
) : Provider<Any?> {

    val provider: Provider<*> = provider
    override fun get(): Any? {
        // type selects which dependency is built from the wrapped provider
        return when (type) {
            // Types 0 and 1 need the provider to return a Retrofit, and every other value needs a
            // Context; otherwise the cast throws.
            0 -> {
                val sellersApi: SellersApi = (provider.get() as Retrofit).create(SellersApi::class.java)
                // Throws if create returned null.
                Preconditions.checkNotNullFromProvides(sellersApi)
                sellersApi
            }
            1 -> {
                val taskApi: TaskApi = (provider.get() as Retrofit).create(TaskApi::class.java)
                Preconditions.checkNotNullFromProvides(taskApi)
                taskApi
            }
            else -> {
                ReturnTasksResources(provider.get() as Context)
            }
        }
    }

}
