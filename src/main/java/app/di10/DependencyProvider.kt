/*
 * One factory class builds one of three objects, chosen by kind, on every get call. Kind 0 makes
 * an SPayRepositoryUseCase from a repository and a reducer. Kind 1 makes a FingerprintProvider
 * from an SDK factory and system properties. Any other kind makes a SupportCaseStoreFactory from a
 * store factory, a scheduler provider and a report use case. Both providers are asked again on
 * each call.
 */
package app.di10

import app.core.SPayRepositoryUseCase
import app.fingerprint.FingerprintSdkFactory
import javax.inject.Provider
import dagger.internal.Factory
import injection.InternalProvider
import app.modules.SPayModule
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.supportcase.domain.SupportCaseStoreFactory
import ru.dalvoza.domain.crash.CrashFactory
import ru.dalvoza.domain.crash.ReportSupportCase

class DependencyProvider : Factory<Any> {

   val kind: Int
   val dependency: Any?
   val firstFactory: Provider<*>
   val secondFactory: Provider<*>

   constructor(
      dependency: Any?,
      firstFactory: Factory<*>,
      secondFactory: Provider<*>,
      kind: Int
   ) {
      this.kind = kind
      this.dependency = dependency
      this.firstFactory = firstFactory
      this.secondFactory = secondFactory
   }

   /**
    * This constructor always sets kind 2, so get takes the support-case branch and reads the
    * dependency as a provider of the report use case.
    */
   constructor(
      firstFactory: InternalProvider<*>, secondFactory: InternalProvider<*>,
      storeFactory: CrashFactory?
   ) {
      this.kind = 2
      this.firstFactory = firstFactory
      this.secondFactory = secondFactory
      this.dependency = storeFactory
   }

   override fun get(): Any {
      return when (kind) {
         0 -> {
            // The dependency is only cast here and is not passed on. A value of another type
            // throws ClassCastException before anything is built.
            dependency as SPayModule
            SPayRepositoryUseCase(
               this.firstFactory.get() as SPayRepository,
               this.secondFactory.get() as SPaySdkReducer
                                 )
         }

         1 -> {
            dependency as EmptyHolder
            FingerprintProvider(
               this.firstFactory.get() as FingerprintSdkFactory,
               this.secondFactory.get() as SystemProperties
                               )
         }

         else -> SupportCaseStoreFactory(
            this.firstFactory.get() as StoreFactory,
            this.secondFactory.get() as SchedulerProvider,
            (dependency as Provider<*>).get() as ReportSupportCase
                                                                     )
      }
   }
}
