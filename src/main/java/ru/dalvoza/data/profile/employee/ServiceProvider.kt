/*
 * Dagger module that builds EmployeeProfileApi from the injected Retrofit; the provider carries no
 * scope annotation.
 */
package ru.dalvoza.data.profile.employee

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object EmployeeProfileDataModule {

    @Provides
    fun provideEmployeeProfileApi(retrofit: Retrofit): EmployeeProfileApi =
        retrofit.create(EmployeeProfileApi::class.java)
}
