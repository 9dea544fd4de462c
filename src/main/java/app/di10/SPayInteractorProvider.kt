/*
 * Builds a new SPayStateHolder on each get call from the current values of three providers: a
 * repository, a data contract and a reducer.
 */
package app.di10

import app.core.SPayDataContract
import javax.inject.Provider
import dagger.internal.Factory
import injection.InternalProvider
import app.modules.SPayModule

class SPayInteractorProvider(
   val module: SPayModule,
   repositoryProvider: SPayRepositoryFactory,
   contractProvider: InternalProvider<SPayDataContract>,
   reducerProvider: InternalProvider<SPaySdkReducer>
) : Factory<SPayStateHolder> {
   /**
    * The specific provider types taken by the constructor are stored as plain Providers, which is
    * all get needs.
    */
   val repositoryProvider: Provider<SPayRepository> = repositoryProvider
   val contractProvider: Provider<SPayDataContract> = contractProvider
   val reducerProvider: Provider<SPaySdkReducer> = reducerProvider

   override fun get(): SPayStateHolder {
      val repository = repositoryProvider.get()
      val dataContract = contractProvider.get()
      val reducer = reducerProvider.get()
      return SPayStateHolder(repository, dataContract, reducer)
   }
}
