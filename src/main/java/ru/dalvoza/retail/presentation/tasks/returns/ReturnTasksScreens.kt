/*
 * Holds the parcelable screen descriptions for the return-task flow, along with a router lookup.
 * CodeScannerScreen stores no data of its own. It builds a new
 * ReturnOrderItemSearchScannerPresenter from the app-wide component, and throws if that component
 * has not been set. SelectedTaskScreen carries a single ReturnTaskSummary across a parcel.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import app.returns.SearchReturnsUseCase
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import scanner.BasePresenter2 as CodeScannerPresenter
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration
import app.returns.model.ReturnTaskSummary

object ReturnTasksScreens {
    class CodeScannerScreen : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): CodeScannerPresenter<*> {
            // The presenter's dependencies come from the app-wide graph.
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            // Each call builds a new presenter with a new search use case and a new resources
            // object.
            return ReturnOrderItemSearchScannerPresenter(
                SearchReturnsUseCase(component.getDeliveryCalculator()),
                component.schedulers(),
                ReturnTasksResources(component.context())
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The only thing written is a single int. createFromParcel reads it back so that the
            // two sides stay in step.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CodeScannerScreen> {
                override fun createFromParcel(parcel: Parcel): CodeScannerScreen {
                    // The value is discarded, because a new screen needs nothing from the parcel.
                    parcel.readInt()
                    return CodeScannerScreen()
                }

                override fun newArray(size: Int): Array<CodeScannerScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class SelectedTaskScreen(val selectedTask: ReturnTaskSummary) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The summary is written as a nested parcelable, using the same flags.
            out.writeParcelable(selectedTask, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectedTaskScreen> {
                override fun createFromParcel(parcel: Parcel): SelectedTaskScreen {
                    // The class loader lets the nested summary be recreated. The !! means a
                    // missing or null entry throws instead of producing a screen with no task.
                    return SelectedTaskScreen(
                        parcel.readParcelable<ReturnTaskSummary>(SelectedTaskScreen::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<SelectedTaskScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A ReadOnlyProperty delegate runs its lambda on every read, so the router is looked up from
     * the service locator each time rather than being cached.
     */
    val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }
}
