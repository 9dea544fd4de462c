package ru.dalvoza.retail.presentation.tasks.returns

import android.os.Parcel
import android.os.Parcelable
import application.AppComponent
import core.CoreComponent
import app.factory.RetailComponentHolder
import di.ReturnTasksPresenterFactory
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import ru.dalvoza.code_scanner.presentation.code.CodeScannerPresenter
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration
import app.returns.model.ReturnTaskSummary

object ReturnTasksScreens {
    class CodeScannerScreen : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): CodeScannerPresenter<*> {
            // Builds the component holder if nothing has yet, so creating this presenter doesn't
            // depend on earlier setup.
            if (RetailComponentHolder.INSTANCE == null) {
                RetailComponentHolder.INSTANCE = androidx.compose.runtime.h_2.c(AppComponent.INSTANCE, CoreComponent.INSTANCE, "build(...)")
            }
            // The factory is cast to ReturnTasksPresenterFactory, so any other factory registered
            // here fails at runtime.
            return (RetailComponentHolder.INSTANCE!!.presenters().returnTasks.value as ReturnTasksPresenterFactory).createScannerPresenter()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This int carries no state, but createFromParcel reads it back, so the write and the
            // read must stay paired or the parcel falls out of step.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CodeScannerScreen> {
                override fun createFromParcel(parcel: Parcel): CodeScannerScreen {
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
            out.writeParcelable(selectedTask, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SelectedTaskScreen> {
                override fun createFromParcel(parcel: Parcel): SelectedTaskScreen {
                    // The class's own class loader is passed so the ReturnTaskSummary inside can
                    // be resolved on read.
                    return SelectedTaskScreen(
                        parcel.readParcelable(SelectedTaskScreen::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<SelectedTaskScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The router is looked up in the service locator on every access, not cached.
     */
    val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }
}
