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
    private val sharedPreferences: SharedPreferences,
    private val jsonSerializer: JsonSerializer,
    private val schedulers: SchedulerProvider
) : ProfileRepository2 {

    /**
     * Draft kept in memory only. updateProfile sets it and nothing writes it to preferences, so it
     * is lost with this instance.
     */
    private var currentUser: User? = null
    /**
     * Emits only to current subscribers and does not replay earlier updates.
     */
    private val userUpdates = PublishSubject.create<User>()

    /** The customer's profile from the back end; saved, and its favourite ids cached. */
    override fun fetchProfile(): Single<User> {
        return network.execute(profileApi.getProfile())
            .doOnSuccess { cacheFavorites(it) }
            .map { it.toUser() }
            .doOnSuccess { saveUser(it) }
            .subscribeOn(schedulers.ioScheduler)
    }

    /** The profile's products are the favourite ids; they are only added, then listeners told. */
    private fun cacheFavorites(response: ProfileResponse) {
        favoritesCache.productIds.addAll(response.products?.toSet() ?: emptySet())
        favoritesCache.subject.onNext(Unit)
    }

    override fun updateProfile(
        firstName: String,
        lastName: String,
        middleName: String?,
        email: String
    ): Unit {
        val draft = User(
            firstName = firstName,
            middleName = middleName.orEmpty(),
            lastName = lastName,
            email = email
        )
        currentUser = draft
        // Notifies observeUsers subscribers after the draft is replaced.
        userUpdates.onNext(draft)
    }

    /** The saved user, read once per subscription; completes empty when nothing is saved. */
    override fun getCachedUser(): Maybe<User> = Maybe.fromCallable { getCurrentUser() }

    /**
     * Sends the customer's names to the back end. The request body is built only on subscription.
     */
    override fun setUserData(
        firstName: String,
        lastName: String,
        middleName: String
    ): Single<User> {
        return Single.fromCallable(ProfileUpdateCallable(firstName, lastName, middleName))
            .flatMap {
                network.execute(profileApi.updateProfile(it as ProfileRequest))
            }
            .doOnSuccess { cacheFavorites(it) }
            .map { it.toUser() }
            .doOnSuccess { saveUser(it) }
            .doOnSuccess { userUpdates.onNext(it) }
            .subscribeOn(schedulers.ioScheduler)
    }

    /** The saved user, or the back end's when none is saved. */
    override fun getOrFetchUser(): Single<User> = getCachedUser().switchIfEmpty(fetchProfile())

    override fun observeUsers(): Observable<User> {
        return userUpdates.hide()
    }

    override fun setUserId(userId: String) {
        // Keeps any stored fields and replaces only the id.
        val user = (getSavedUserSync()?.toUser() ?: User()).copy(id = userId)
        saveUser(user)
    }

    override fun logout(): Completable {
        return Completable.fromAction {
            // commit writes synchronously, so the user is gone before the Completable completes.
            sharedPreferences.edit().remove(USER_DATA_KEY).commit()
        }
    }

    /** The draft of the profile being edited (updateProfile), if any. */
    override fun getUser(): User? {
        return currentUser
    }

    override suspend fun suggestNames(
        query: String,
        type: PersonNameType
    ): Result2<List<NameSuggestion>> {
        return safeApiCallOn(dispatchers) {
            // The name parts as the suggestion service calls them.
            val part = when (type) {
                PersonNameType.FirstName -> "NAME"
                PersonNameType.LastName -> "SURNAME"
                PersonNameType.MiddleName -> "PATRONYMIC"
            }
            profileApi.suggestAddress(NameSuggestionRequest(query, listOf(part))).map {
                val data = it.getItem()
                NameSuggestion(
                        gender = when {
                            // Case-insensitive match. Any other value, including null, gives a
                            // null gender.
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

    private fun getSavedUserSync(): ProfileResponse? {
        // A missing or empty value means no stored user.
        val json = sharedPreferences.getString(USER_DATA_KEY, null)
        if (json.isNullOrEmpty()) {
            return null
        }
        return jsonSerializer.fromJson(json, object : TypeToken<ProfileResponse>() {})
    }

    /**
     * Stored in the back end's own form, so toUser reads it back. products is always stored
     * empty, so favorites live only in favoritesCache.
     */
    fun saveUser(user: User) {
        val sp = sharedPreferences.edit()
        val json = jsonSerializer.toJson(
            ProfileResponse(
                id = user.id,
                gender = user.gender.toString(),
                middleName = user.middleName,
                firstName = user.firstName,
                lastName = user.lastName,
                phone = user.phone,
                email = user.email,
                state = user.registrationState?.let {
                    when (it) {
                        is RegistrationState.Idle -> ON_APPROVAL_STATE
                        is RegistrationState.Pending -> it.state
                    }
                },
                pendingEmail = user.pendingEmail,
                birthday = user.birthday?.toString(),
                balance = user.balance.toString(),
                balanceUpdateDate = user.lastBalanceUpdate?.let {
                    // Attaches the device's current offset, e.g. 10:00 with +03:00 becomes
                    // 10:00+03:00.
                    OffsetDateTime.of(it, OffsetDateTime.now().offset).toString()
                },
                products = emptyList(),
                level = user.level?.let { l ->
                    ProfileLevel(
                        id = l.id,
                        name = l.name,
                        description = l.description
                    )
                },
            ), object : TypeToken<ProfileResponse>() {}
        )

        sp.putString(USER_DATA_KEY, json)
        // Synchronous write, so a read right after sees the new user.
        sp.commit()
    }

    companion object {
        private const val USER_DATA_KEY = "ru.dalvoza.CURRENT_USER"
        /** The back end's state of a registration waiting for approval (toUser reads it as Idle). */
        private const val ON_APPROVAL_STATE = "ON_APPROVAL"
    }
}
