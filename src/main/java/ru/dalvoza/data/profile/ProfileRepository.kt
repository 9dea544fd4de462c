/*
 * Keeps the user profile in two places: an in-memory User set by updateProfile and read by
 * getUser, and a JSON UserResponse in SharedPreferences written by saveUser and read back by
 * getCurrentUser, getCachedUser and getOrFetchUser. fetchProfile and setUserData feed the stored
 * copy: each merges the response's product ids into favoritesCache, maps the response to a User
 * and saves it. userUpdates emits Unit after updateProfile and setUserData, and observeUsers only
 * reports emissions made after subscribing. suggestNames is a separate suspend call that turns API
 * name suggestions into NameSuggestion values.
 */
package ru.dalvoza.data.profile

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.time.OffsetDateTime
import namesuggestion.NameSuggestion
import app.profile.RegistrationState
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.catalog.CatalogChangeSource
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.profile.suggestions.PersonGender
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import json.JsonSerializer

/**
 * Класс для работы с профилем пользователя
 *
 */
class ProfileRepository(
    private val dispatchers: RxHolder,
    private val network: NetworkClient2,
    private val profileApi: ProfileApi,
    private val favoritesCache: CatalogChangeSource,
    internal val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer,
    private val schedulers: SchedulerProvider
) : ProfileRepository2 {

    /**
     * Only updateProfile writes this and only getUser reads it; nothing here syncs it with
     * SharedPreferences, so it can differ from what getCurrentUser returns.
     */
    private var currentUser: User? = null
    /**
     * A PublishSubject holds no last value, so a subscriber added after an emission never sees it.
     */
    private val userUpdates = PublishSubject.create<Unit>()

    override fun fetchProfile(): Single<User> {
        // The steps run in this order: product ids are merged and the change signal fires before
        // the mapped User is saved. subscribeOn puts the whole chain, prefs write included, on the
        // IO scheduler.
        return network.execute(profileApi.getProfile())
            .doOnSuccess {
                // addAll only grows the set: ids already present stay once, ids absent from the
                // response are kept, and a null product list adds nothing.
                favoritesCache.productIds.addAll(it.products?.toSet() ?: emptySet())
                favoritesCache.changes.onNext(Unit)
            }
            .map { it.toUser() }
            .doOnSuccess { saveUser(it) }
            .subscribeOn(schedulers.ioScheduler)
    }

    override fun updateProfile(
        firstName: String,
        lastName: String,
        middleName: String?,
        phone: String
    ): Unit {
        // Gender is always MALE here and a null middle name becomes an empty string; fields not
        // passed take the User constructor's defaults.
        currentUser = User(
            gender = User.Gender.MALE,
            firstName = firstName,
            middleName = middleName.orEmpty(),
            lastName = lastName,
            phone = phone
        )
        // Emits after the assignment, so observers calling getUser see the new value.
        return Unit.also {
            userUpdates.onNext(Unit)
        }
    }

    fun observeChanges(): Maybe<User> {
        // Reads prefs again on each subscription; when getCurrentUser returns null the Maybe
        // completes empty instead of emitting.
        return Maybe.fromCallable(::getCurrentUser)
    }

    override fun setUserData(
        firstName: String,
        lastName: String,
        middleName: String
    ): Single<User> {
        // The callable's result is cast to ProfileRequest, and a failed cast reaches subscribers
        // as onError. This chain sets no scheduler of its own.
        return Single.fromCallable(ProfileUpdateCallable(firstName, lastName, middleName))
            .flatMap {
                network.execute(profileApi.updateProfile(it as ProfileRequest))
            }
            .doOnSuccess {
                favoritesCache.productIds.addAll(it.products?.toSet() ?: emptySet())
                favoritesCache.changes.onNext(Unit)
            }
            .map { it.toUser() }
            .doOnSuccess { saveUser(it) }
            .doOnSuccess { userUpdates.onNext(Unit) }

    }

    /**
     * The fetchProfile chain is assembled on every call but is only subscribed when the saved-user
     * Maybe completes empty.
     */
    override fun getOrFetchUser(): Single<User> {
        // Falls back to fetching the profile from the back end when nothing is stored.
        return observeChanges()
            .switchIfEmpty(fetchProfile())
    }

    override fun observeUsers(): Observable<Unit> {
        return userUpdates.hide()
    }

    override fun setUserId(userId: String) {
        // Example: with nothing saved, the stored user is a new User with gender FEMALE and id set
        // to userId. Otherwise the saved user is kept and only its id is replaced.
        val user = (getSavedUserSync()?.toUser() ?: User(gender = User.Gender.FEMALE)).copy(id = userId)
        saveUser(user)
    }

    override fun logout(): Completable {
        return Completable.fromAction {
            // Removes only the saved JSON; currentUser and favoritesCache keep their values.
            sharedPreferences.edit().remove(USER_DATA_KEY).commit()
        }
    }

    override fun getUser(): User? {
        return currentUser
    }

    override suspend fun suggestNames(
        name: String,
        type: PersonNameType
    ): Result2<List<NameSuggestion>> {
        return safeApiCallOn(dispatchers) {
            // valueOf throws IllegalArgumentException when PersonNameTypeBody has no constant with
            // the same name as type.
            val bodyType = PersonNameTypeBody.valueOf(type.name)
            val types = listOf(bodyType.toString())
            profileApi.suggestAddress(NameSuggestionRequest(name, types)).map {
                val data = it.getItem()
                NameSuggestion(
                        gender = when {
                            // With ignoreCase, "male" or "Male" give MALE, while a null or any
                            // other string gives a null gender.
                            data.getGender().equals("MALE", true) -> PersonGender.MALE
                            data.getGender().equals("FEMALE", true) -> PersonGender.FEMALE
                            else -> null
                        },
                        firstName = data.getName().orEmpty(),
                        middleName = data.getPatronymic().orEmpty(),
                        lastName = data.getSurname().orEmpty(),
                )
            }
        }
    }

    override fun getCurrentUser(): User? {
        return getSavedUserSync()?.toUser()
    }

    private fun getSavedUserSync(): UserResponse? {
        val json = sharedPreferences.getString(USER_DATA_KEY, null)
        // Treats a missing key and an empty stored string the same.
        if (json.isNullOrEmpty()) {
            return null
        }
        return jsonSerializer.fromJson(json, object : TypeToken<UserResponse>() {})
    }

    /**
     * Builds a UserResponse from the User and commits it synchronously under USER_DATA_KEY,
     * replacing any earlier entry.
     */
    fun saveUser(user: User) {
        val sp = sharedPreferences.edit()
        val json = jsonSerializer.toJson(
            UserResponse(
                id = user.id,
                gender = user.gender.toString(),
                middleName = user.middleName,
                firstName = user.firstName,
                lastName = user.lastName,
                phone = user.phone,
                email = user.email,
                registrationState = user.registrationState?.let {
                    // Idle is stored as its simple class name and Pending as its state value.
                    when (it) {
                        is RegistrationState.Idle -> it::class.simpleName
                        is RegistrationState.Pending -> it.state
                    }
                },
                pendingEmail = user.pendingEmail,
                birthday = user.birthday?.toString(),
                balance = user.balance.toString(),
                balanceUpdateDate = user.lastBalanceUpdate?.let {
                    // The offset is the device's offset at save time: a local 10:00 saved under
                    // +03:00 is written as 10:00+03:00.
                    OffsetDateTime.of(it, OffsetDateTime.now().offset).toString()
                },
                level = user.level?.let { l ->
                    ProfileLevel(
                        id = l.id,
                        name = l.name,
                        description = l.description
                    )
                },
                products = emptyList()
            ), object : TypeToken<UserResponse>() {}
        )

        sp.putString(USER_DATA_KEY, json)
        // commit writes synchronously and blocks the calling thread.
        sp.commit()
    }

    companion object {
        private const val USER_DATA_KEY = "ru.dalvoza.CURRENT_USER"
    }

    /** The saved user, read once per subscription; completes empty when nothing is saved. */
    override fun getCachedUser(): Maybe<User> = observeChanges()
}
