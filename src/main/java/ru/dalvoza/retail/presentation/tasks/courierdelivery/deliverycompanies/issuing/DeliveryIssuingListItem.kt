/*
 * Defines the rows of the delivery issuing list: a single header marker and delivery items that
 * hold ids, shown numbers, a grey-out flag and a primary or secondary action. The controller maps
 * each row to an Epoxy model. Item equality is hand-written and leaves out the click callback.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

sealed class DeliveryIssuingListItem {

    class IssuingDeliveryItem(
        val id: String,
        val grayOutNumbers: Boolean,
        val invoiceNumber: String,
        val packageNumber: String,
        val action: Action,
    ) : DeliveryIssuingListItem() {

        /**
         * Neither action class overrides equals, so two actions are equal only when they are the
         * same instance. Two items built with fresh actions therefore compare unequal.
         */
        sealed class Action {
            abstract val onClick: () -> Unit

            class PrimaryAction : Action() {
                override var onClick: () -> Unit = {}
            }

            class SecondaryAction : Action() {
                override var onClick: () -> Unit = {}
            }
        }

        /**
         * This is set after construction and is left out of equals, hashCode and toString.
         */
        var onClick: () -> Unit = {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IssuingDeliveryItem) return false

            if (id != other.id) return false
            if (grayOutNumbers != other.grayOutNumbers) return false
            if (invoiceNumber != other.invoiceNumber) return false
            if (packageNumber != other.packageNumber) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + grayOutNumbers.hashCode()
            result = 31 * result + invoiceNumber.hashCode()
            result = 31 * result + packageNumber.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "IssuingDeliveryItem(id=$id, grayOutNumbers=$grayOutNumbers, invoiceNumber=$invoiceNumber, packageNumber=$packageNumber, action=$action)"
        }
    }

    /**
     * There is only one instance, so every header row compares equal.
     */
    object HeaderItem : DeliveryIssuingListItem()
}
