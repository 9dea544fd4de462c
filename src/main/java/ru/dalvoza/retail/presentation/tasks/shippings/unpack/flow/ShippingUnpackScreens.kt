/*
 * Defines the parcelable screen objects the code scanner uses for the shipping unpack flow.
 * ScannerContainerScreen builds the view container, and ScannerScreen builds its presenter from
 * PresenterArgs through the factory reached via ScannerComponentHolder. ShippingUnpackInjector is
 * where ScannerComponentHolder.INSTANCE receives that factory. PresenterArgs and ScannedCodesState
 * both store a map as an entry count followed by key and value pairs, then read it back into a
 * LinkedHashMap in the same order.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.os.Parcel
import android.os.Parcelable
import app.shipping.PackageToUnpack
import unpacking.UnpackedItem
import kotlin.properties.ReadOnlyProperty
import locator.ServiceLocator
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration as CodeScannerScreen
import scanner.FeatureDependencies as ContainerDependencies
import scanner.BasePresenter2 as Presenter
import scanner.FeatureBase as ViewContainer
import scanner.ScannerComponentHolder

object ShippingUnpackScreens {
    /**
     * Each read runs the lambda again, so the router is looked up in ServiceLocator on every
     * access and is not cached.
     */
    val routerResolver: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    class ScannerContainerScreen : CodeScannerScreen.Presentation.ComponentFactory() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The screen has no state, only a marker value is written
            out.writeInt(1)
        }

        override fun createComponent(dependencies: ContainerDependencies): ViewContainer<*, *> = ShippingUnpackTaskScannerViewContainer(dependencies)

        companion object CREATOR : Parcelable.Creator<ScannerContainerScreen> {
            override fun createFromParcel(parcel: Parcel): ScannerContainerScreen {
                // Consumes the marker int so the parcel position lines up with what writeToParcel
                // wrote.
                parcel.readInt()
                return ScannerContainerScreen()
            }

            override fun newArray(size: Int) = arrayOfNulls<ScannerContainerScreen>(size)
        }
    }

    class ScannerScreen(private val input: PresenterArgs) : CodeScannerScreen.Presentation.PresenterFactory() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only PresenterArgs is written, so CREATOR must rebuild the screen with
            // PresenterArgs.createFromParcel, using the same layout.
            input.writeToParcel(out, flags)
        }

        /**
         * The factory is looked up each time a presenter is created, and it receives the stored
         * args.
         */
        override fun createPresenter(): Presenter<*> = ScannerComponentHolder
            .get()
            .tasksComponent()
            .taskFlowScannerPresenterFactory.create(input)


        companion object CREATOR : Parcelable.Creator<ScannerScreen> {
            override fun createFromParcel(parcel: Parcel): ScannerScreen {
                return ScannerScreen(PresenterArgs.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ScannerScreen?> = arrayOfNulls(size)

        }

    }

    /*
     * Контейнер для хранения состояния опроса меток
     */
    class ScannedCodesState(val scanned: Map<String, UnpackedItem>): Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count comes first, then each key and its item. For example, two scans write 2,
            // key1, item1, key2, item2, and createFromParcel reads them back in exactly that
            // order.
            out.writeInt(scanned.size)
            scanned.forEach { entry ->
                out.writeString(entry.key)
                out.writeParcelable(entry.value, flags)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ScannedCodesState> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ScannedCodesState {
                val size = parcel.readInt()
                // size only sets the initial capacity; LinkedHashMap keeps the entries in written
                // order, so iteration order matches the original map's.
                val map = LinkedHashMap<String?, UnpackedItem?>(size)
                repeat(size) {
                    // readString and readParcelable can return null, so the map is typed nullable
                    // until the cast below.
                    map[parcel.readString()] = parcel.readParcelable(ScannedCodesState::class.java.classLoader)
                }

                // Entries are passed on as read, without null checks
                return ScannedCodesState(scanned = map as Map<String, UnpackedItem>)
            }


            override fun newArray(size: Int) = arrayOfNulls<ScannedCodesState>(size)
        }
    }

    class PresenterArgs(
            val pkg: PackageToUnpack,
            val scanned: Map<String, UnpackedItem>
    ): Parcelable {
        /**
         * pkg is written before the map, so createFromParcel must read it first.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(pkg, flags)
            out.writeInt(scanned.size)
            scanned.forEach { entry ->
                out.writeString(entry.key)
                out.writeParcelable(entry.value, flags)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<PresenterArgs> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PresenterArgs {
                // A parcel without a package here fails on !! before the map is read.
                val pkg: PackageToUnpack = parcel.readParcelable(PresenterArgs::class.java.classLoader)!!
                val size = parcel.readInt()
                val scanned = LinkedHashMap<String?, UnpackedItem?>(size)
                repeat(size) {
                    scanned[parcel.readString()] = parcel.readParcelable(PresenterArgs::class.java.classLoader)
                }
                // Entries are passed on as read, without null checks
                return PresenterArgs(
                    pkg = pkg,
                        scanned = scanned as Map<String, UnpackedItem>
                )
            }


            override fun newArray(size: Int) = arrayOfNulls<PresenterArgs>(size)
        }

    }
}
