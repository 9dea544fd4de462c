/*
 * Groups the pieces of the scanner screen that looks up collecting tasks by code.
 * CollectingTasksScreen builds the presenter and OrderItemSearchScreen builds the view container;
 * both are parcelable so the scanner configuration can hold them. SelectedTaskState carries the
 * chosen OrderData back as the scanner's result. The screen classes hold no fields, so they write
 * a single int marker and restore as fresh instances.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.os.Parcel
import android.os.Parcelable
import app.barcode.BarcodeValidator
import app.di.ComponentHolder
import app.delivery2.OrderData
import locator.ServiceLocator
import app.tasks.GetTasksUseCase
import kotlin.properties.ReadOnlyProperty
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.FeatureBase
import scanner.FeatureDependencies
import scanner.ScannerConfiguration

object CollectingTasksFeature {

    /**
     * The lambda runs on every read of this property, so each access resolves the router from the
     * service locator again rather than caching it.
     */
    val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.resolve(CodeScannerRouter::class.java)
    }

    class CollectingTasksScreen : ScannerConfiguration.Presentation.PresenterFactory() {

        /**
         * A new presenter is built on every call, and it throws if ComponentHolder.instance is
         * still null.
         */
        override fun createPresenter(): BasePresenter2<*> {
            // The presenter's dependencies come from the app-wide graph.
            val appComponent = ComponentHolder.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            // A new use case is created over the current task data source for each presenter.
            val collectingTasksUseCase =
                    appComponent.getTaskDataSource()
                            .let { GetTasksUseCase(it) }
            val barcodeValidator =
                    BarcodeValidator()
            val rxSchedulers =
                    appComponent.schedulers()
            val resourceManager =
                    OrderItemSearchResources(
                            appComponent.context()
                    )
            return OrderItemSearchScannerPresenter(
                    collectingTasksUseCase,
                    barcodeValidator,
                    rxSchedulers,
                    resourceManager
            )
        }

        override fun describeContents(): Int = 0

        /**
         * The int is only a marker. CREATOR reads it back and discards it, so writes and reads
         * must stay paired one to one.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CollectingTasksScreen> =
                    object : Parcelable.Creator<CollectingTasksScreen> {

                        override fun createFromParcel(parcel: Parcel): CollectingTasksScreen {
                            // This read keeps the parcel position in step with writeToParcel; the
                            // value itself is not used.
                            parcel.readInt()
                            return CollectingTasksFeature.CollectingTasksScreen()
                        }

                        override fun newArray(size: Int): Array<CollectingTasksScreen?> =
                                arrayOfNulls<CollectingTasksScreen>(size)
                    }
        }
    }

    class OrderItemSearchScreen : ScannerConfiguration.Presentation.ComponentFactory() {

        /**
         * Each call wraps the given dependencies in a new view container.
         */
        override fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *> =
                OrderItemSearchScannerViewContainer(dependencies)

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OrderItemSearchScreen> =
                    object : Parcelable.Creator<OrderItemSearchScreen> {

                        override fun createFromParcel(parcel: Parcel): OrderItemSearchScreen {
                            parcel.readInt()
                            return CollectingTasksFeature.OrderItemSearchScreen()
                        }

                        override fun newArray(size: Int): Array<OrderItemSearchScreen?> =
                                arrayOfNulls<OrderItemSearchScreen>(size)
                    }
        }
    }

    /**
     * Result holder
     */
    class SelectedTaskState(
            val selectedTask: OrderData
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The task is written as a Parcelable. createFromParcel reads it with this class's
            // class loader, and its !! throws if the parcel held null.
            out.writeParcelable(selectedTask, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CollectingTasksFeature.SelectedTaskState> =
                    object : Parcelable.Creator<CollectingTasksFeature.SelectedTaskState> {

                        override fun createFromParcel(parcel: Parcel) =
                                CollectingTasksFeature.SelectedTaskState(
                                        selectedTask =
                                                parcel.readParcelable<OrderData>(
                                                        CollectingTasksFeature.SelectedTaskState::class.java.classLoader
                                                )!!
                                )

                        override fun newArray(size: Int): Array<CollectingTasksFeature.SelectedTaskState?> =
                                arrayOfNulls<CollectingTasksFeature.SelectedTaskState>(size)
                    }
        }
    }
}
