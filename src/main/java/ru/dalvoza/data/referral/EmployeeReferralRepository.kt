package ru.dalvoza.data.referral

import io.reactivex.Completable
import io.reactivex.Single
import share.QueryValue
import referral.ReferralInfo
import app.share.ReferralLink
import referral.ReferralLinkShareSent
import app.share.ReferralRepository
import app.share.ShareReferralDescription
import referral.SmsRecipients
import app.referral3.ReferralApi
import app.referral3.ReferralLinkRequest
import app.referral3.ReferralSmsRequest
import app.referral3.ReferralShareResponse as ShareReferralLinkResponse
import app.referral3.toApiString
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.LastPhoneNumberPref

/**
 * Network calls and the phone-number read are subscribed on the IO scheduler.
 */
internal class EmployeeReferralRepository(
    private val network: NetworkClient2,
    private val referralApi: ReferralApi,
    private val schedulers: SchedulerProvider,
    keyValueStorage: KeyValueStorage,
) : ReferralRepository {

    private val storage = keyValueStorage.lastPhoneNumberPref

    /**
     * Reads and writes go through the last-phone-number preference delegate.
     */
    private var lasPhoneNumber: String? by storage

    override fun sendReferralInvite(description: ReferralLink): Single<String> = referralApi
        .generateReferralLink(
            ReferralLinkRequest(
                resourceId = description.resourceId,
                resourceType = description.resourceType.toApiString(),
                source = description.source,
                params = description.params.mapValues {
                    // Each query value is unwrapped to its raw string or list, and an empty map is
                    // passed as null.
                    when (val value = it.value) {
                        is QueryValue.StringQueryValue -> value.value
                        is QueryValue.ListQueryValue -> value.value
                    }
                }.takeIf { it.isNotEmpty() }
            )
        ).let { network.execute(it) }
        .subscribeOn(schedulers.ioScheduler)

    override fun shareReferralLink(description: ShareReferralDescription): Single<ReferralLinkShareSent> = referralApi
        .shareReferral(
            ReferralSmsRequest(
                resourceType = description.resourceType.toApiString(),
                resourceId = description.resourceId,
                phone = description.phone,
                source = description.source,
                params = description.params?.mapValues {
                    // The unwrapping is the same as for invites, and both a null and an empty
                    // params map become null.
                    when (val value = it.value) {
                        is QueryValue.StringQueryValue -> value.value
                        is QueryValue.ListQueryValue -> value.value
                    }
                }?.takeIf { it.isNotEmpty() }
            )
        )
        .let { network.execute(it) }
        .map { referral: ShareReferralLinkResponse ->
            ReferralLinkShareSent(
                url = referral.url,
                smsRecipients = SmsRecipients(
                    recipients = referral.sent.sms
                )
            )
        }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * The preference is read again on every subscription, not when the Single is built.
     */
    override fun loadReferralInfo(): Single<ReferralInfo> = Single.fromCallable<ReferralInfo> {
        ReferralInfo(
            lasPhoneNumber = lasPhoneNumber,
        )
    }
        .subscribeOn(schedulers.ioScheduler)

    /**
     * No scheduler is set, so the write runs on the subscribing thread.
     */
    override fun setLasPhoneNumber(phoneNumber: String): Completable = Completable.fromAction {
        lasPhoneNumber = phoneNumber
    }
}

/** The last-phone-number preference delegate of the storage. */
private val KeyValueStorage.lastPhoneNumberPref: LastPhoneNumberPref get() = getLastPhoneNumberPref()

/** The link's address: the shared URL of the referral request. */
private val ReferralLink.source: String? get() = resourceUri

/** The link's query parameters. */
private val ReferralLink.params: Map<String, QueryValue> get() = queryParameters

/** The description's link: the shared URL of the SMS request. */
private val ShareReferralDescription.source: String? get() = link

/** A list query value's items (sent as a JSON array). */
private val QueryValue.ListQueryValue.value: List<String> get() = children

/**
 * The link request in the API's fields: the shared URL ([source]), the resource type as the API
 * spells it, the resource id as the value, and the parameters (null when there are none).
 */
private fun ReferralLinkRequest(
    resourceId: String?,
    resourceType: String,
    source: String?,
    params: Map<String, Any>?,
) = ReferralLinkRequest(source, resourceType, resourceId, params?.let { LinkedHashMap(it) })

/** The SMS request in the API's fields (see the link request). */
private fun ReferralSmsRequest(
    resourceType: String,
    resourceId: String?,
    phone: String,
    source: String?,
    params: Map<String, Any>?,
) = ReferralSmsRequest(resourceType, phone, source, resourceId, params?.let { LinkedHashMap(it) })
