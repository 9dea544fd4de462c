/*
 * Turns typed analytics events into an event name plus an Android Bundle of parameters and passes
 * the pair to an EventSink. track picks a branch by the event's runtime type and builds the bundle
 * with the companion's bundleOfParams, which turns enum parameter keys into their string values.
 * It then removes top-level null entries, adds the event's view and calls logEvent. A branch may
 * yield null, and then nothing reaches the sink. The tracker keeps no state besides the sink it
 * was given, so calls need no particular order.
 */
package analytics3

import android.os.Bundle

import androidx.core.os.bundleOf

import ru.dalvoza.analytics.constants.AnalyticsEventName
import ru.dalvoza.analytics.constants.AnalyticsEventParam
import ru.dalvoza.analytics.constants.ItemType

/**
 * Maps each event to an event name plus a parameter bundle and forwards it to the sink. The sink
 * gets the name and the bundle of every event that has one.
 */
class AnalyticsTracker(tracker: EventSink) : app.analytics2.EventSink {
    /**
     * Exposed as a plain public Java field with no getter, and it is the only way events leave
     * this class.
     */
    @JvmField
    val sink: EventSink = tracker

    companion object {
        /**
         * Java code can call this as a static method without going through Companion.
         */
        @JvmStatic
        fun bundleOfParams(vararg params: Pair<AnalyticsEventParam, Any?>): Bundle {
            // Each enum key is replaced by its string value, and the pairs are put in order, so a
            // repeated key keeps its last value. A null value stays in the bundle as a null entry
            // until track removes it; for example, (REASON to null) gives a bundle holding
            // REASON's key mapped to null.
            return bundleOf(*params.map { (k, v) -> k.value to v }.toTypedArray())
        }
    }

    /**
     * Events that map to null are dropped. Every other event reaches the sink exactly once per
     * call.
     */
    override fun track(event: analytics2.AnalyticsEvent) {
        // The when is used as a value and has no else branch, so it must cover every event
        // subtype. A new subtype will not compile until it gets a branch here, either a pair or
        // null.
        val eventData = when (event) {
            is analytics2.AuthAction -> null
            is analytics2.PushTokenEvent -> null
            is analytics2.UserIdEvent -> null
            is analytics2.SetAnalyticsEnabledEvent -> null
            is analytics2.AnalyticsEvent2 -> {
                // Reason, item id and item type are optional, and when they are null they are
                // stripped before sending.
                AnalyticsEventName.SCREEN_VIEW to bundleOfParams(
                    AnalyticsEventParam.SCREEN_NAME to event.screen.value,
                    AnalyticsEventParam.REASON to event.reason?.value,
                    AnalyticsEventParam.ITEM_ID to event.itemId,
                    AnalyticsEventParam.QA_ITEM_TYPE to event.itemType?.value,
                )
            }
            is analytics2.ViewItemEvent -> {
                // ITEMS holds one nested bundle per item, so an empty list gives an empty
                // collection rather than a missing key. Nulls inside the nested bundles are kept,
                // because the filter below only checks top-level keys.
                AnalyticsEventName.VIEW_ITEM to bundleOfParams(
                    AnalyticsEventParam.VALUE to event.value,
                    AnalyticsEventParam.CURRENCY to event.currency?.value,
                    AnalyticsEventParam.ITEMS to event.items.map {
                        bundleOfParams(
                            AnalyticsEventParam.ITEM_ID to it.id,
                            AnalyticsEventParam.ITEM_NAME to it.name,
                            AnalyticsEventParam.PRICE to it.price,
                        )
                    }
                )
            }
            is analytics2.ProductRenderItem -> {
                // The item type is fixed to PRODUCT instead of being read from the event. The
                // PICKUP_NOW branch below builds the same three fields.
                AnalyticsEventName.SELECT_SIZE to bundleOfParams(
                    AnalyticsEventParam.ITEM_ID to event.product.id,
                    AnalyticsEventParam.QA_ITEM_TYPE to ItemType.PRODUCT.value,
                    AnalyticsEventParam.ITEM_VARIANT to event.product.variant,
                )
            }
            is analytics2.SearchScannerPresenter -> {
                // The item type is read here without a safe call, unlike the optional item types
                // in other branches.
                AnalyticsEventName.QA_VIEW_ITEM to bundleOfParams(
                    AnalyticsEventParam.ITEM_ID to event.itemId,
                    AnalyticsEventParam.QA_ITEM_TYPE to event.itemType.value,
                )
            }
            is analytics2.BeginCheckoutEvent -> {
                // Each item bundle carries six fields, including discount and quantity, which the
                // VIEW_ITEM item bundles do not have.
                AnalyticsEventName.BEGIN_CHECKOUT to bundleOfParams(
                    AnalyticsEventParam.CURRENCY to event.currency.value,
                    AnalyticsEventParam.VALUE to event.value,
                    AnalyticsEventParam.PROMO_CODE to event.promoCode,
                    AnalyticsEventParam.ITEMS to event.items.map {
                        bundleOfParams(
                            AnalyticsEventParam.ITEM_ID to it.id,
                            AnalyticsEventParam.ITEM_NAME to it.name,
                            AnalyticsEventParam.ITEM_VARIANT to it.variant,
                            AnalyticsEventParam.PRICE to it.price,
                            AnalyticsEventParam.DISCOUNT to it.discount,
                            AnalyticsEventParam.QUANTITY to it.quantity,
                        )
                    }
                )
            }
            is analytics2.ButtonClickEvent -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.DeliveryAddressRef -> {
                // The top-level ITEM_ID and item type come from the optional item and are stripped
                // when it is null. The nested bundle still carries the itemId, itemName and list
                // name keys, even when their values are null.
                AnalyticsEventName.SELECT_ITEM to bundleOfParams(
                    AnalyticsEventParam.ITEM_ID to event.item?.id,
                    AnalyticsEventParam.QA_ITEM_TYPE to event.item?.itemType?.value,
                    AnalyticsEventParam.ITEMS to arrayOf(
                        bundleOfParams(
                            AnalyticsEventParam.ITEM_ID to event.itemId,
                            AnalyticsEventParam.ITEM_NAME to event.itemName,
                            AnalyticsEventParam.ITEM_LIST_NAME to event.listName.value,
                        )
                    )
                )
            }
            is analytics2.DeliveryIssuingAction -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.CollectingTasksPushFilter -> {
                // Payment method type and action are put in as they are; only the delivery type
                // goes through value.
                AnalyticsEventName.PAYMENT_METHOD_CHANGED to bundleOfParams(
                    AnalyticsEventParam.PAYMENT_METHOD_TYPE to event.paymentMethodType,
                    AnalyticsEventParam.PAYMENT_METHOD_ACTION to event.paymentMethodAction,
                    AnalyticsEventParam.DELIVERY_TYPE to event.deliveryType.value
                )
            }
            is analytics2.ApplyPromoCodeEvent -> {
                // Sends the outcome of applying a promo code together with the code itself.
                AnalyticsEventName.APPLY to bundleOfParams(
                    AnalyticsEventParam.RESULT to event.result.value,
                    AnalyticsEventParam.PROMO_CODE to event.promoCode
                )
            }
            is analytics2.ViewPromotionEvent -> {
                // The event's name is sent twice, under ITEM_NAME and under PROMOTION_NAME.
                AnalyticsEventName.VIEW_PROMOTION to bundleOfParams(
                    AnalyticsEventParam.ITEM_NAME to event.name,
                    AnalyticsEventParam.PROMOTION_ID to event.id,
                    AnalyticsEventParam.PROMOTION_NAME to event.name,
                )
            }
            is analytics2.PushMessage -> {
                // Same CLICK name as the view-only branches, but this one is keyed by element and
                // the optional item instead.
                AnalyticsEventName.CLICK to bundleOfParams(
                    AnalyticsEventParam.ELEMENT to event.element.value,
                    AnalyticsEventParam.ITEM_ID to event.item?.id,
                    AnalyticsEventParam.QA_ITEM_TYPE to event.item?.itemType?.value,
                )
            }
            is analytics2.TakePartCompletedEvent -> {
                // The item id comes from the event's context, and the context's optional item type
                // is stripped when null.
                AnalyticsEventName.TAKE_PART_COMPLETED to bundleOfParams(
                    AnalyticsEventParam.ITEM_ID to event.context.id,
                    AnalyticsEventParam.QA_ITEM_TYPE to event.context.itemType?.value,
                )
            }
            is analytics2.TakeRegistryPhotoViewState -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.ScreenClickEvent -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.RequestBluetoothPermissions -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.NavigationGroupStore -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.AddToCartEvent -> {
                // The single item is wrapped in a one-element array, so ITEMS is still a
                // collection of bundles, as in the multi-item events.
                AnalyticsEventName.ADD_TO_CART to bundleOfParams(
                    AnalyticsEventParam.VALUE to event.value,
                    AnalyticsEventParam.CURRENCY to event.currency.value,
                    AnalyticsEventParam.ITEMS to arrayOf(
                        bundleOfParams(
                            AnalyticsEventParam.ITEM_ID to event.item.id,
                            AnalyticsEventParam.ITEM_NAME to event.item.name,
                            AnalyticsEventParam.ITEM_VARIANT to event.item.variant,
                        )
                    ),
                )
            }
            is analytics2.ViewClickEvent -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            is analytics2.SignUpEvent -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.VIEW to event.view.value,
            )
            // A tap on an element of a promotion: the element, the promotion's id and its item type.
            is analytics2.ClickEvent -> AnalyticsEventName.CLICK to bundleOfParams(
                AnalyticsEventParam.ELEMENT to event.element.value,
                AnalyticsEventParam.ITEM_ID to event.item.promotionId,
                AnalyticsEventParam.QA_ITEM_TYPE to event.type.value,
            )
            // As for DeliveryAddressRef: the list's (promotion's) id on top, the chosen item nested.
            is analytics2.SelectItemEvent -> AnalyticsEventName.SELECT_ITEM to bundleOfParams(
                AnalyticsEventParam.ITEM_ID to event.list.promotionId,
                AnalyticsEventParam.ITEMS to arrayOf(
                    bundleOfParams(
                        AnalyticsEventParam.ITEM_ID to event.item,
                        AnalyticsEventParam.ITEM_NAME to event.itemName,
                        AnalyticsEventParam.ITEM_LIST_NAME to event.listName.value,
                    )
                ),
            )
            // AppEvent is matched by equality, not by type, and its bundle starts empty, so only
            // the view added after the when is sent with it.
            analytics2.AppEvent -> AnalyticsEventName.APP_OPEN to bundleOfParams()
            is analytics2.CampaignDetailsEvent -> {
                // pushId is sent under ITEM_ID and adNetworkClickId under ACLID. Any of these
                // campaign fields that is null is stripped before sending.
                AnalyticsEventName.CAMPAIGN_DETAILS to bundleOfParams(
                    AnalyticsEventParam.SOURCE to event.source,
                    AnalyticsEventParam.MEDIUM to event.medium,
                    AnalyticsEventParam.CAMPAIGN to event.campaign,
                    AnalyticsEventParam.TERM to event.term,
                    AnalyticsEventParam.CONTENT to event.content,
                    AnalyticsEventParam.ACLID to event.adNetworkClickId,
                    AnalyticsEventParam.CP1 to event.cp1,
                    AnalyticsEventParam.ITEM_ID to event.pushId,
                    AnalyticsEventParam.QA_SOURCE to event.campaignSource.value
                )
            }
            is analytics2.DeeplinkOpenedEvent -> {
                // Uses raw string keys because event.queryParams has free-form keys. They are added
                // last, so a params key equal to "url", the ITEM_ID value or the QA_SOURCE value
                // overrides the fixed entry.
                AnalyticsEventName.DALVOZA_CAMPAIGN_DETAILS to bundleOf(
                    AnalyticsEventParam.URL.value to event.baseUri,
                    AnalyticsEventParam.ITEM_ID.value to event.pushId,
                    AnalyticsEventParam.QA_SOURCE.value to event.campaignSource.value,
                    *event.queryParams.map { it.key to it.value }.toTypedArray()
                )
            }
            is analytics2.CreateSellerOrder -> {
                // Same fields as the SELECT_SIZE branch, sent under the PICKUP_NOW name.
                AnalyticsEventName.PICKUP_NOW to bundleOfParams(
                    AnalyticsEventParam.ITEM_ID to event.product.id,
                    AnalyticsEventParam.QA_ITEM_TYPE to ItemType.PRODUCT.value,
                    AnalyticsEventParam.ITEM_VARIANT to event.product.variant,
                )
            }
        }
        // A null result means this event type is not reported at all.
        if (eventData != null) {
            // k is the event name enum and v is the mutable bundle built above.
            val (k, v) = eventData
            // Parameters without a value are not sent.
            val defParams = v.keySet().filter { k -> v[k] == null }
            // Keys are removed from the separate list that filter built, so the bundle's key set
            // is not changed while it is being iterated.
            defParams.forEach { k -> v.remove(k) }
            // This is added after the null filter, so it is never stripped. It also replaces any
            // VIEW entry a branch set; in the view-only CLICK branches that is the same
            // event.view.value.
            v.putString(AnalyticsEventParam.VIEW.value, event.view.value)
            // The bundle comes first and the name string second, matching the parameter order of
            // EventSink.logEvent.
            sink.logEvent(v, k.value)
        }
    }
}
