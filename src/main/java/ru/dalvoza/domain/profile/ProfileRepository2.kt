/*
 * Declares the profile store: cached and current user lookups, change notifications, fetching and
 * updating the profile, logout and name suggestions, mixing RxJava types, plain values and one
 * suspend call.
 */
package ru.dalvoza.domain.profile

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.profile.suggestions.PersonNameType

interface ProfileRepository2 {
  fun getCachedUser(): Maybe<User>

  fun getUser(): User?

  fun getCurrentUser(): User?

  fun observeUsers(): Observable<Unit>

  fun fetchProfile(): Single<User>

  fun updateProfile(
    firstName: String,
    lastName: String,
    middleName: String?,
    email: String
  ): Unit?

  /** Sends the customer's names to the back end; gives the updated profile. */
  fun setUserData(
    firstName: String,
    lastName: String,
    middleName: String
  ): Single<User>

  fun logout(): Completable

  fun setUserId(userId: String)

  /**
   * The only suspend member; it gives a Result2 instead of an Rx type.
   */
  suspend fun suggestNames(query: String, type: PersonNameType): Result2<List<namesuggestion.NameSuggestion>>

  fun getOrFetchUser(): Single<User>

}
