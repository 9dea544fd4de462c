/*
 * Builds the order-collecting scanner fragment and turns its result intent back into the collected
 * state. contract.createFragment takes the StateAndFlag input from the request's InputWriter. It
 * asks the code scanner router for a scanner that uses ScannerScreen as presenter factory,
 * OrderCollectingScreen as view factory and the request's result key. The factories and holders
 * are Parcelable, so each writeToParcel must write the same fields, in the same order, that its
 * CREATOR reads.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.content.Intent
import android.os.Parcel
import androidx.fragment.app.Fragment
import screens.ScreenRequest
import app.di.ComponentHolder
import app.scanner.config.GetScannerConfigs
import issuing.IssuingOrderCollectorState
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.BasePresenter2
import scanner.FeatureBase
import scanner.FeatureDependencies
import scanner.ScannerConfiguration

object IssuingOrderScreens {
    /**
     * Resolved from ServiceLocator on every access; the delegate stores nothing.
     */
    private val codeScannerRouter: CodeScannerRouter by IssuingRouterProvider

    /**
     * A Parcelable presenter factory that carries the collecting scanner's input, so the input is
     * written out whenever the factory is parcelled.
     */
    class ScannerScreen(
        val input: StateAndFlag
    ) : ScannerConfiguration.Presentation.PresenterFactory() {

        /**
         * Builds a new presenter on each call from the app component and this screen's input.
         * Throws UninitializedPropertyAccessException when no component is set.
         */
        override fun createPresenter(): BasePresenter2<*> {
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            return IssuingOrderCollectingScannerPresenter(
                IssuingOrderCustomView(component.context()),
                component.schedulers(),
                GetScannerConfigs(component.getCommonRepository()),
                input
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, p1: Int) {
            // Writes only the input's own fields, with no header of its own, so createFromParcel
            // hands the parcel straight to StateAndFlag.CREATOR.
            input.writeToParcel(out, p1)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<ScannerScreen> {
                override fun createFromParcel(parcel: android.os.Parcel): ScannerScreen {
                    return ScannerScreen(
                        parcel.let {
                            StateAndFlag.CREATOR.createFromParcel(it)
                        }
                    )
                }

                override fun newArray(size: Int): Array<ScannerScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class OrderCollectingScreen : ScannerConfiguration.Presentation.ComponentFactory() {

        override fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *> {
            // Returns a new view container for the given dependencies on each call.
            return IssuingOrderCollectingScannerViewContainer(dependencies)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, p1: Int) {
            // A placeholder int, read and dropped in createFromParcel below.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<OrderCollectingScreen> {
                override fun createFromParcel(parcel: android.os.Parcel): OrderCollectingScreen {
                    parcel.readInt()
                    return OrderCollectingScreen()
                }

                override fun newArray(size: Int): Array<OrderCollectingScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class StateHolder(
        val state: IssuingOrderCollectorState
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeParcelable(state, flags)
        }

        companion object CREATOR : android.os.Parcelable.Creator<StateHolder> {
            override fun createFromParcel(parcel: android.os.Parcel): StateHolder {
                // Rebuilds the state with this class's class loader. A null state in the parcel
                // throws NullPointerException at !!.
                val state = parcel.readParcelable<IssuingOrderCollectorState>(
                    StateHolder::class.java.classLoader
                )!!
                return StateHolder(state)
            }

            override fun newArray(size: Int): Array<StateHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    class StateAndFlag(
        val state: IssuingOrderCollectorState,
        val flag: Boolean
    ) : android.os.Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the state, then the flag as 1 or 0. createFromParcel reads them back in that
         * order and takes any non-zero int as true.
         */
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeParcelable(state, flags)
            parcel.writeInt(if (flag) 1 else 0)
        }

        companion object CREATOR : android.os.Parcelable.Creator<StateAndFlag> {
            override fun createFromParcel(parcel: android.os.Parcel): StateAndFlag {
                val state = parcel.readParcelable<IssuingOrderCollectorState>(
                    StateAndFlag::class.java.classLoader
                )!!
                val flag = parcel.readInt() != 0
                return StateAndFlag(state, flag)
            }

            override fun newArray(size: Int): Array<StateAndFlag?> {
                return arrayOfNulls(size)
            }
        }
    }

    private object IssuingRouterProvider : ReadOnlyProperty<Any?, CodeScannerRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter {
            return ServiceLocator.get(CodeScannerRouter::class.java)
        }
    }

    /** The collecting scanner's input: the collected state and whether item info is shown. */
    fun Input(state: IssuingOrderCollectorState, flag: Boolean): StateAndFlag = StateAndFlag(state, flag)

    /**
     * contract.createFragment casts the request's inputWriter to this class, so a request built
     * with another writer type throws ClassCastException there.
     */
    class InputWriter(override val input: StateAndFlag) : ScreenRequest.InputWriter<StateAndFlag>

    /** The collecting scanner returns the collected state (StateHolder) in its result intent. */
    class ResultReader : ScreenRequest.ResultReader<StateHolder> {
        // Asks the router to pull a StateHolder out of the result intent; the nullable intent is
        // passed on unchanged.
        override fun read(data: Intent?): StateHolder? = codeScannerRouter.getResultFromIntent<StateHolder>(data)
    }

    /** Opens the order-collecting scanner and reads its result. */
    object contract {
        fun createFragment(request: ScreenRequest): Fragment {
            val input = (request.handlers.inputWriter as InputWriter).input
            return codeScannerRouter.newCodeScanner(
                ScannerConfiguration(
                    presentation = ScannerConfiguration.Presentation(
                        presenterFactory = ScannerScreen(input),
                        viewFactory = OrderCollectingScreen(),
                    ),
                    key = request.resultKey
                )
            )
        }

        /**
         * Builds a throwaway ResultReader on each call and returns what it reads.
         */
        fun getResultFromIntent(data: Intent?): StateHolder? = ResultReader().read(data)
    }
}
