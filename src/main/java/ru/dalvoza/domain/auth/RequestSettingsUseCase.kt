package ru.dalvoza.domain.auth

import appinfo.ApplicationInfo
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.Result2

/**
 * Loads the company the app works for, with its settings (price restriction, catalog layout...).
 * A failed request comes back as [Result2.Error] instead of throwing.
 */
class RequestSettingsUseCase(
    private val authDataSource: AuthDataSource,
    private val applicationInfo: ApplicationInfo,
) {
    suspend operator fun invoke(): Result2<Company> =
        try {
            Result2.Success(authDataSource.getUserSingle().await())
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Result2.Error(e)
        }
}
