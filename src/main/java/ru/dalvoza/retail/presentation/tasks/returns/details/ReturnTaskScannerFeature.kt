/*
 * Groups the parts that open the collecting return scanner: a service-located CodeScannerRouter,
 * parcelable state holding the return items and the results collected so far, and a presenter
 * factory that builds the collecting presenter from that state. It also holds a component factory
 * that creates CollectingReturnTaskScannerViewContainer and a parcelable wrapper for a results
 * map. Each writeToParcel must write exactly what the matching createFromParcel reads, in the same
 * order.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.os.Parcel
import android.os.Parcelable
import appdi.AppComponent
import scanner.BasePresenter2
import codescanner.CodeScannerRouter
import scanner.FeatureBase
import scanner.FeatureDependencies
import scanner.ScannerConfiguration
import core.AppComponent.AppComponentHolder
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import app.factory.RetailComponentHolder
import injection.RetailComponentFactory
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView

object ReturnTaskScannerFeature {

    /**
     * The delegate runs the lambda on every read, so the router is fetched from the service
     * locator each time scannerRouter is used.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    /** The code scanner screens' router: opens the collecting scanner and reads its result. */
    val scannerRouter: CodeScannerRouter
        get() = codeScannerRouter

    /**
     * Parcel layout: the item count, each item, then the result count and each key followed by its
     * value. For 2 items and 1 result that is int 2, item, item, int 1, key, value.
     */
    class CollectingState(
        val items: List<ReturnItemViewModel>,
        val collectedResults: Map<ReturnResultItem, ReturnResultView>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {

            out.writeInt(items.size)
            for (item in items) {
                out.writeParcelable(item, flags)
            }

            out.writeInt(collectedResults.size)
            for ((resultItem, view) in collectedResults) {
                out.writeParcelable(resultItem, flags)
                out.writeParcelable(view, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CollectingState> {
            override fun createFromParcel(parcel: Parcel): CollectingState {
                // Reads in the order writeToParcel wrote; a null item, key or value fails the !!
                // assertion with a NullPointerException.
                val itemCount = parcel.readInt()
                val items = ArrayList<ReturnItemViewModel>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(parcel.readParcelable<ReturnItemViewModel>(CollectingState::class.java.classLoader)!!)
                }

                val resultCount = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written, so the rebuilt
                // map iterates as the original did.
                val collectedResults = LinkedHashMap<ReturnResultItem, ReturnResultView>(resultCount)
                for (i in 0 until resultCount) {
                    collectedResults.put(
                        parcel.readParcelable<ReturnResultItem>(CollectingState::class.java.classLoader)!!,
                        parcel.readParcelable<ReturnResultView>(CollectingState::class.java.classLoader)!!,
                    )
                }

                return CollectingState(items, collectedResults)
            }

            override fun newArray(size: Int): Array<CollectingState?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Presenter factory carrying a CollectingState. It parcels as exactly the state's layout with
     * no header, and CREATOR rebuilds it with CollectingState.createFromParcel.
     */
    class CollectingItem(
        private val input: CollectingState,
    ) : ScannerConfiguration.Presentation.PresenterFactory() {

        /**
         * Creates the retail component on first use if RetailComponentHolder.INSTANCE is still
         * null, then hands the state to the collecting scanner presenter factory.
         */
        override fun createPresenter(): BasePresenter2<*> {
            if (RetailComponentHolder.INSTANCE == null) {
                RetailComponentHolder.INSTANCE =
                    RetailComponentFactory.create(AppComponentHolder.INSTANCE, AppComponent.INSTANCE)
            }

            // The throw is reached only if the component is still null after the creation attempt.
            val component = RetailComponentHolder.INSTANCE
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

            val collectingScannerPresenterFactory =
                component.presenters().collectingReturnScannerPresenterFactory.instance

            return collectingScannerPresenterFactory.createCollectingReturnScannerPresenter(input)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            return input.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CollectingItem> {
            override fun createFromParcel(parcel: Parcel): CollectingItem {
                return CollectingItem(CollectingState.createFromParcel(parcel))
            }


            override fun newArray(size: Int): Array<CollectingItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Component factory with no fields. It writes one int that createFromParcel reads and
     * discards, so the written and read layouts stay the same size.
     */
    class CollectingScannerFactory : ScannerConfiguration.Presentation.ComponentFactory() {
        /**
         * Each call builds a new view container from the given dependencies.
         */
        override fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *> {
            return CollectingReturnTaskScannerViewContainer(dependencies)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CollectingScannerFactory> {
            override fun createFromParcel(parcel: Parcel): CollectingScannerFactory {
                parcel.readInt()

                return CollectingScannerFactory()
            }

            override fun newArray(size: Int): Array<CollectingScannerFactory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Results map wrapper with the same layout as the second half of CollectingState: the count,
     * then a key and value per entry. An empty map writes just int 0.
     */
    class CollectedResults(val collectedResults: Map<ReturnResultItem, ReturnResultView>) :
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(collectedResults.size)
            for ((resultItem, view) in collectedResults) {
                out.writeParcelable(resultItem, flags)
                out.writeParcelable(view, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CollectedResults> {
            override fun createFromParcel(parcel: Parcel): CollectedResults {
                val resultCount = parcel.readInt()
                // The count also sizes the LinkedHashMap, which keeps the written order; a null
                // key or value fails on !!.
                val collectedResults = LinkedHashMap<ReturnResultItem, ReturnResultView>(resultCount)
                for (i in 0 until resultCount) {
                    collectedResults.put(
                        parcel.readParcelable<ReturnResultItem>(CollectedResults::class.java.classLoader)!!,
                        parcel.readParcelable<ReturnResultView>(CollectedResults::class.java.classLoader)!!,
                    )
                }

                return CollectedResults(collectedResults)
            }

            override fun newArray(size: Int): Array<CollectedResults?> {
                return arrayOfNulls(size)
            }
        }
    }
}
