/*
 * Wraps a SubscriptionApi for injection; AppProvider builds it.
 */
package app.di4

import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import subscription.SubscriptionApi

class SubscriptionHolder(
    network: NetworkClient,
    val subscriptionApi: SubscriptionApi
)
