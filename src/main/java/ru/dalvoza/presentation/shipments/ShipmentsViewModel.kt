package ru.dalvoza.presentation.shipments

import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import message.DeliveryMessage
import ru.dalvoza.domain.shop.Metro
import shipment.Destination
import shipment.ShipmentDestinationSource

/**
 * The shipments screen: its state as a Value, short notices and the navigation events the
 * fragment carries out.
 */
interface ShipmentsViewModel {

    val screenState: Value<ScreenState>

    val notices: Observable<NoticeEvent>

    val labels: Observable<NavigationEvent>

    enum class ShipmentSection {
        PICKUP,
        DELIVER,
        DROP_OFF;

        /** The rows of one section and whether the section is expanded. */
        data class SectionState(
            val items: List<ShipmentDestinationSource>,
            val isExpanded: Boolean,
        ) {
            val expanded: Boolean get() = isExpanded
        }
    }

    sealed class ScreenState(val title: DeliveryMessage) {
        /** What the back action does on this screen. */
        var onBack: () -> Unit = {}

        class Loading(title: DeliveryMessage) : ScreenState(title)

        class Content(
            title: DeliveryMessage,
            val sections: List<Section>,
            val isRefreshing: Boolean,
            val onRefresh: () -> Unit,
        ) : ScreenState(title)

        class Error(
            title: DeliveryMessage,
            val throwable: Throwable,
        ) : ScreenState(title) {
            var onRetry: () -> Unit = {}
        }
    }

    /** One row of the list: a section title or a shipment under it. */
    sealed interface Section

    class SectionTitle(
        val title: DeliveryMessage,
        val count: Int,
        val isExpanded: Boolean,
        val onClick: () -> Unit,
    ) : Section

    class ShipmentItem(
        val title: String,
        val subtitle: String,
        val items: List<Metro>,
        val details: DeliveryMessage,
        val bottomButton: Action?,
    ) : Section {

        class Action(val title: DeliveryMessage) {
            var onClick: () -> Unit = {}
        }
    }

    sealed interface NoticeEvent {
        class Show(val message: String) : NoticeEvent
    }

    sealed interface NavigationEvent {
        class ShowOnMap(val destination: Destination) : NavigationEvent
        class SelectDeliveries(val destinationId: String) : NavigationEvent
    }
}
