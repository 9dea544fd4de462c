/*
 * Defines the contract of a delivery-picking screen: a Value of screen states (loading-empty,
 * ready or error) plus the rows of its list. Click handlers such as onBackPressed,
 * onScanButtonClick and onRetry are mutable properties that default to no-ops. The code that
 * builds a state assigns them after construction, and until then a click does nothing. Equality,
 * hashing and toString cover only constructor data and never these handlers, so two states that
 * differ only in their handlers compare equal.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import com.arkivanov.decompose.value.Value
import delivery.DeliveryId
import message.DeliveryMessage

interface SelectShipmentDeliveries {
    val screenStates: Value<ScreenState>

    sealed class ScreenState {
        abstract val title: DeliveryMessage

        var onBackPressed: () -> Unit = {}

        // The constructor accepts only a resource title but exposes it as the wider
        // DeliveryMessage type.
        class SelectDeliveriesLoadingEmptyState(
            title: DeliveryMessage.ResourceMessage,
        ) : ScreenState() {
            override val title: DeliveryMessage = title

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SelectDeliveriesLoadingEmptyState) return false
                if (title != other.title) return false
                return true
            }

            override fun hashCode(): Int = title.hashCode()

            override fun toString(): String = "LoadingEmpty(title=$title)"
        }

        // The title is plain text, while both button texts are resources. Each button has its own
        // enabled flag, and nothing here ties readyButtonEnabled to the contents of listItems.
        class SelectDeliveriesReadyState(
            title: DeliveryMessage.PlainText,
            val scanButtonEnabled: Boolean,
            val listItems: List<SelectShipmentListItem>,
            val selectedItemsText: DeliveryMessage.ResourceMessage,
            val readyButtonText: DeliveryMessage.ResourceMessage,
            val readyButtonEnabled: Boolean
        ) : ScreenState() {
            override val title: DeliveryMessage = title

            var onScanButtonClick: () -> Unit = {}
            var onReadyButtonClick: () -> Unit = {}

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SelectDeliveriesReadyState) return false
                if (title != other.title) return false
                if (scanButtonEnabled != other.scanButtonEnabled) return false
                // List equality is element by element in order, using the data-class equals of
                // SelectShipmentListItem.
                if (listItems != other.listItems) return false
                if (selectedItemsText != other.selectedItemsText) return false
                if (readyButtonText != other.readyButtonText) return false
                return readyButtonEnabled == other.readyButtonEnabled
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + scanButtonEnabled.hashCode()
                result = 31 * result + listItems.hashCode()
                result = 31 * result + selectedItemsText.hashCode()
                result = 31 * result + readyButtonText.hashCode()
                return 31 * result + readyButtonEnabled.hashCode()
            }

            override fun toString(): String =
                "Ready(title=$title, scanButtonEnabled=$scanButtonEnabled, listItems=$listItems, " +
                    "selectedItemsText=$selectedItemsText, readyButtonText=$readyButtonText, " +
                    "readyButtonEnabled=$readyButtonEnabled)"
        }

        // The throwable takes part in equality, so two errors with the same text but different
        // exception objects are unequal unless the exception type overrides equals.
        class SelectDeliveriesErrorState(
            title: DeliveryMessage.PlainText,
            val throwable: Throwable
        ) : ScreenState() {
            override val title: DeliveryMessage = title

            var onRetry: () -> Unit = {}

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SelectDeliveriesErrorState) return false
                if (title != other.title) return false
                if (throwable != other.throwable) return false
                return true
            }

            override fun hashCode(): Int = 31 * title.hashCode() + throwable.hashCode()

            override fun toString(): String = "Error(title=$title, throwable=$throwable)"
        }
    }

    /**
     * The generated equals, hashCode, copy and toString use only id, invoiceNumber and isScanned.
     * Because onRemoveClick is declared in the body, copy() resets it to the no-op default.
     */
    data class SelectShipmentListItem(
        val id: DeliveryId,
        val invoiceNumber: String,
        val isScanned: Boolean
    ) {
        var onRemoveClick: () -> Unit = {}
    }
}
