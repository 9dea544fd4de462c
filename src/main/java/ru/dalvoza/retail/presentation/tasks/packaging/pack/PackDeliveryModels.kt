/*
 * Defines the parcelable data of the packing flow. It covers a presenter-factory request that
 * carries a group of collection requests with a scope, a wrapper for scan results, and the sealed
 * result and scope hierarchies. Every writeToParcel writes its fields in exactly the order its
 * matching createFromParcel reads them. Changing one side without the other corrupts every later
 * read from the same parcel. Nested values go through writeParcelable, which records the concrete
 * class, so sealed subtypes come back as the right subclass.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.os.Parcel
import android.os.Parcelable
import app.di.AppComponent
import core.CoreComponent
import app.factory.RetailComponentHolder
import locator.ServiceLocator
import scanner.BasePresenter2 as BasePresenter
import ru.terrakok.cicerone.Router
import scanner.ScannerConfiguration
import app.packaging.ProductCollectionRequest
import kotlin.properties.ReadOnlyProperty
import ru.dalvoza.code_scanner.CodeScannerRouter
import ru.dalvoza.domain.cart.CartProduct

object PackDeliveryModels {

    /**
     * The delegate lambda runs on every read and caches nothing, so each access asks the service
     * locator again.
     */
    val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /**
     * Parcels only its PackGroup. createPresenter rebuilds the presenter from that group through
     * the retail component's factory.
     */
    class PackDeliveryRequest(
        val input: PackGroup
    ) : ScannerConfiguration.Presentation.PresenterFactory() {

        override fun createPresenter(): BasePresenter<*> {
            // Builds the retail component on first use
            if (RetailComponentHolder.INSTANCE == null) {
                RetailComponentHolder.INSTANCE = injection.RetailComponentFactory.create(
                    CoreComponent.Holder.INSTANCE,
                    AppComponent.Holder.INSTANCE
                )
            }
            // The holder is non-null here because the branch above fills it whenever it was empty.
            return RetailComponentHolder.INSTANCE!!
                .delivery2Component
                .packDeliveryCollectingScannerPresenterFactoryProvider
                .instance
                .createPresenter(input)
        }

        override fun describeContents(): Int = 0

        /**
         * The parcel holds exactly PackGroup's layout with no extra header, which is why the
         * creator below reads it straight through PackGroup.CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            input.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<PackDeliveryRequest> {
            override fun createFromParcel(parcel: Parcel): PackDeliveryRequest {
                return PackDeliveryRequest(PackGroup.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PackDeliveryRequest?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The constructor takes an ArrayList, matching what createFromParcel builds, but the items are
     * exposed only as a read-only List.
     */
    class PackGroup(
        val type: PackageScope,
        items: ArrayList<ProductCollectionRequest>
    ) : Parcelable {

        val items: List<ProductCollectionRequest> = items

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The layout is scope, item count, then each item in list order. For two items it is
            // scope, 2, item0, item1.
            dest.writeParcelable(type, flags)
            dest.writeInt(items.size)
            items.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<PackGroup> {
            override fun createFromParcel(parcel: Parcel): PackGroup {
                // A parcel not written by writeToParcel above fails at these non-null assertions
                // if it holds a null scope or item.
                val type = parcel.readParcelable<PackageScope>(PackGroup::class.java.classLoader)!!
                val count = parcel.readInt()
                // Reads exactly the stored count of items. A count of 0 yields an empty list.
                val list = ArrayList<ProductCollectionRequest>(count)
                repeat(count) {
                    list.add(parcel.readParcelable<ProductCollectionRequest>(PackGroup::class.java.classLoader)!!)
                }

                return PackGroup(type, list)
            }

            override fun newArray(size: Int): Array<PackGroup?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Lets any PackScanResult subtype travel as one Parcelable. writeParcelable stores the
     * concrete class, so reading restores the same subtype.
     */
    class PackResultWrapper(
        val packDeliveryResult: PackScanResult
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(packDeliveryResult, flags)
        }

        companion object CREATOR : Parcelable.Creator<PackResultWrapper> {
            override fun createFromParcel(parcel: Parcel): PackResultWrapper {
                return PackResultWrapper(parcel.readParcelable<PackScanResult>(PackResultWrapper::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<PackResultWrapper?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Three outcomes of a scan, each with its own CREATOR: a barcode with a collection request, a
     * barcode with a cart product, or a bare barcode.
     */
    sealed class PackScanResult : Parcelable {

        class PackingItemScanResult(
            val barcode: String,
            val packingDeliveryItem: ProductCollectionRequest
        ) : PackScanResult() {

            override fun describeContents(): Int = 0

            /**
             * Writes the barcode first, then the request, and createFromParcel below reads them in
             * the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(barcode)
                dest.writeParcelable(packingDeliveryItem, flags)
            }

            companion object CREATOR : Parcelable.Creator<PackingItemScanResult> {
                override fun createFromParcel(parcel: Parcel): PackingItemScanResult {
                    return PackingItemScanResult(
                        barcode = parcel.readString()!!,
                        packingDeliveryItem = parcel.readParcelable<ProductCollectionRequest>(PackingItemScanResult::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<PackingItemScanResult?> {
                    return arrayOfNulls(size)
                }
            }

        }

        class ProductScanResult(
            val barcode: String,
            val product: CartProduct
        ) : PackScanResult() {

            override fun describeContents(): Int = 0

            /**
             * Same order rule: barcode, then product. The barcode is a non-null String, so the
             * readString assertion on the other side holds for parcels written here.
             */
            override fun writeToParcel(parcel: Parcel, i: Int) {
                with(parcel) {
                    writeString(barcode)
                    writeParcelable(product, i)
                }
            }

            companion object CREATOR : Parcelable.Creator<ProductScanResult> {
                override fun createFromParcel(parcel: Parcel): ProductScanResult {
                    return with(parcel) {
                        ProductScanResult(
                            barcode = readString()!!,
                            product = readParcelable<CartProduct>(ProductScanResult::class.java.classLoader)!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<ProductScanResult?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Carries only the barcode, so its whole parcel layout is a single string.
         */
        class BarcodeScanResult(
            val barcode: String
        ) : PackScanResult() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, i: Int) {
                parcel.writeString(barcode)
            }

            companion object CREATOR : Parcelable.Creator<BarcodeScanResult> {
                override fun createFromParcel(parcel: Parcel): BarcodeScanResult {
                    return BarcodeScanResult(
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<BarcodeScanResult?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }

    /**
     * The scope of a PackGroup: two singleton scopes that carry no data, and SafePackage holding a
     * list of strings.
     */
    sealed class PackageScope : Parcelable {

        object WholeOrderScope : PackageScope() {
            override fun describeContents(): Int = 0

            /**
             * Writes one int whose value is never checked. createFromParcel reads and discards it
             * so the parcel position stays aligned with what was written.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<WholeOrderScope> = object : Parcelable.Creator<WholeOrderScope> {
                override fun createFromParcel(parcel: Parcel): WholeOrderScope {
                    parcel.readInt()
                    // Returns the existing singleton, so identity checks and when branches on the
                    // scope keep working after unparceling.
                    return WholeOrderScope
                }

                override fun newArray(size: Int): Array<WholeOrderScope?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object SinglePackScope : PackageScope() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes the same discarded int as WholeOrderScope. Both write 1, and the class
                // name stored by writeParcelable, not this value, tells them apart.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SinglePackScope> = object : Parcelable.Creator<SinglePackScope> {
                override fun createFromParcel(parcel: Parcel): SinglePackScope {
                    parcel.readInt()
                    return SinglePackScope
                }

                override fun newArray(size: Int): Array<SinglePackScope?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * As a data class, two SafePackage values are equal when their string lists hold the same
         * strings in the same order.
         */
        data class SafePackage(
            val packageRegex: List<String>
        ) : PackageScope() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // writeStringList pairs with createStringArrayList below. The list is written with
                // its length, so an empty list reads back as an empty ArrayList.
                dest.writeStringList(packageRegex)
            }

            companion object CREATOR : Parcelable.Creator<SafePackage> {
                override fun createFromParcel(parcel: Parcel): SafePackage {
                    return SafePackage(parcel.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<SafePackage?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }

}
