/*
 * Bundles the settings, the result-screen resources and the presentation hooks into one Parcelable
 * so they can travel together. Each class writes its fields in a fixed order, and its CREATOR
 * reads them back in exactly that order. Plain-data parts are written inline through their own
 * writeToParcel and read through their CREATOR directly. The abstract behaviour holders go through
 * writeParcelable, so their concrete class is recorded and rebuilt on read. Nullable values are
 * preceded by an int presence flag, and several classes also expose their fields under second
 * names through getters.
 */
package ru.dalvoza.presentation.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.navigation.RootCommand
import ru.dalvoza.design.ViewFormatter

@SuppressLint("ParcelCreator")
internal class DeliveryParams(
    val settings: DeliverySettings,
    val resources: ConfirmationResources,
    val presentation: DeliveryPresentation,
) : Parcelable {
    /**
     * Carries the three behaviour objects. Each is written with writeParcelable, so the parcel
     * stores its concrete class and the reading side rebuilds it through that subclass's own
     * CREATOR.
     */
    internal class DeliveryPresentation(
        val coordinator: DeliveryCoordinator,
        val presenterFactory: PresenterFactory,
        val viewInjector: ViewInjector,
    ) : Parcelable {
        /** The same parts under the names the confirmation screen reads. */
        val injector: ViewInjector get() = viewInjector
        val exitCommand: DeliveryCoordinator get() = coordinator

        /**
         * Lint's ParcelCreator check is silenced on these abstract holders because only a concrete
         * subclass can supply CREATOR. readParcelable fails for a written subclass that has none.
         */
        @SuppressLint("ParcelCreator")
        internal abstract class DeliveryCoordinator : Parcelable {
            abstract fun attach(rootCommand: RootCommand)

            /**
             * A second entry point only: subclasses implement attach, and both names reach it with
             * the same RootCommand.
             */
            fun execute(rootCommand: RootCommand) = attach(rootCommand)
        }

        @SuppressLint("ParcelCreator")
        internal abstract class PresenterFactory : Parcelable {
            abstract fun createPresenter(): ConfirmDeliveryPresenter

            /**
             * Same pattern as execute: create simply forwards to the abstract createPresenter, so
             * each call builds whatever the subclass returns.
             */
            fun create(): ConfirmDeliveryPresenter = createPresenter()
        }

        @SuppressLint("ParcelCreator")
        internal abstract class ViewInjector : Parcelable {
            /**
             * Receives the confirmation fragment; what gets set on it is decided entirely by the
             * subclass.
             */
            abstract fun inject(fragment: ConfirmDeliveryFragment)
        }

        /**
         * Zero because no file descriptors are written by this class.
         */
        override fun describeContents(): Int = 0

        /**
         * The order is coordinator, presenter factory, view injector, and createFromParcel below
         * reads the same three in that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(coordinator, flags)
            out.writeParcelable(presenterFactory, flags)
            out.writeParcelable(viewInjector, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliveryPresentation> = object : Parcelable.Creator<DeliveryPresentation> {
                // Each readParcelable uses this class's loader to find the recorded subclass. The
                // !! throws if a slot held null, which writeToParcel cannot produce because all
                // three properties are non-null.
                override fun createFromParcel(parcel: Parcel): DeliveryPresentation {
                    return DeliveryPresentation(
                        parcel.readParcelable(DeliveryPresentation::class.java.classLoader)!!,
                        parcel.readParcelable(DeliveryPresentation::class.java.classLoader)!!,
                        parcel.readParcelable(DeliveryPresentation::class.java.classLoader)!!,
                    )
                }

                // Part of the Creator contract for typed arrays; every entry starts as null.
                override fun newArray(size: Int): Array<DeliveryPresentation?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups the icon, the state-to-image mapping, two optional int triples and two text
     * providers. Each optional triple is preceded in the parcel by a 0/1 presence flag.
     */
    class ConfirmationResources(
        val iconRes: Int,
        val textMapper: ConfirmationResultToTextMapper,
        val margins: Margins?,
        val paddings: Paddings?,
        val titleText: TitleText,
        val codeSentText: CodeSentTextProvider,
    ) : Parcelable {

        class Paddings(
            val top: Int,
            val horizontal: Int,
            val bottom: Int,
        ) : Parcelable {
            /** The cart-changed dialog reads these as its title, message and button texts. */
            val titleRes: Int get() = top
            val messageRes: Int get() = horizontal
            val buttonRes: Int get() = bottom

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(top)
                out.writeInt(horizontal)
                out.writeInt(bottom)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Paddings> = object : Parcelable.Creator<Paddings> {
                    // Reads three ints positionally as top, horizontal, bottom. Any change to the
                    // write order would silently shift values into the wrong fields.
                    override fun createFromParcel(parcel: Parcel): Paddings {
                        return Paddings(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<Paddings?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same three-int layout as Paddings, with inner in the middle slot. It is kept as a
         * separate type, so the two cannot be swapped by accident.
         */
        class Margins(
            val top: Int,
            val inner: Int,
            val bottom: Int,
        ) : Parcelable {
            /** The empty-state dialog reads these as its title, message and button texts. */
            val titleRes: Int get() = top
            val messageRes: Int get() = inner
            val buttonRes: Int get() = bottom

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(top)
                out.writeInt(inner)
                out.writeInt(bottom)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Margins> = object : Parcelable.Creator<Margins> {
                    // Positional read matching writeToParcel: top, inner, bottom.
                    override fun createFromParcel(parcel: Parcel): Margins {
                        return Margins(
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<Margins?> = arrayOfNulls(size)
                }
            }
        }

        @SuppressLint("ParcelCreator")
        abstract class ConfirmationResultToTextMapper : Parcelable {
            /**
             * Turns a confirmation state into the three-int ImageResource shown for it.
             */
            abstract fun map(state: ConfirmDeliveryState.ConfirmationState): ImageResource
        }

        @SuppressLint("ParcelCreator")
        abstract class TitleText(
            val enabled: Boolean,
        ) : Parcelable {
            /**
             * One lookup depends on the confirmation state and the other does not. Both need a
             * Context to turn resources into a String.
             */
            abstract fun resolveTextFor(
                context: Context,
                state: ConfirmDeliveryState.ConfirmationState,
            ): String
            abstract fun resolveText(
                context: Context
            ): String
        }

        @SuppressLint("ParcelCreator")
        abstract class CodeSentTextProvider : Parcelable {
            /**
             * Builds the code-sent text with the supplied ViewFormatter. The CharSequence return
             * lets the result keep styling spans.
             */
            abstract fun format(context: Context, formatter: ViewFormatter): CharSequence
        }

        /**
         * Two required ints and one optional one; the optional tintRes is parceled with a flag so
         * null survives the round trip.
         */
        class ImageResource (
            val styleRes: Int,
            val tintRes: Int?,
            val paddingRes: Int,
        ) : Parcelable {
            /** The result card reads these as its title, optional subtitle and action texts. */
            val titleRes: Int get() = styleRes
            val subtitleRes: Int? get() = tintRes
            val actionRes: Int get() = paddingRes

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(styleRes)
                // A zero flag marks a missing tint; otherwise the flag is followed by the value
                if (tintRes == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(tintRes)
                }
                out.writeInt(paddingRes)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ImageResource> = object : Parcelable.Creator<ImageResource> {
                    // Example: tintRes 7 is written as styleRes, 1, 7, paddingRes, and null as
                    // styleRes, 0, paddingRes. The flag is read first, and the second read happens
                    // only when it is non-zero, which keeps paddingRes aligned.
                    override fun createFromParcel(parcel: Parcel): ImageResource {
                        return ImageResource(
                            styleRes = parcel.readInt(),
                            tintRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                            paddingRes = parcel.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<ImageResource?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The order is icon, mapper, margins flag and body, paddings flag and body, title text,
         * code-sent text. Margins and Paddings are written inline, so no class name is stored, and
         * the reader calls their CREATOR directly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(iconRes)
            out.writeParcelable(textMapper, flags)
            // Example: with margins null and paddings present, this part of the parcel is 0, then
            // 1, top, horizontal, bottom.
            if (margins == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                margins.writeToParcel(out, flags)
            }
            if (paddings == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                paddings.writeToParcel(out, flags)
            }
            out.writeParcelable(titleText, flags)
            out.writeParcelable(codeSentText, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmationResources> = object : Parcelable.Creator<ConfirmationResources> {
                override fun createFromParcel(parcel: Parcel): ConfirmationResources {
                    // Named arguments are evaluated in the order written, which matches the write
                    // order. Margins tests == 0 and paddings tests != 0, but both treat a non-zero
                    // flag as "a body follows".
                    return ConfirmationResources(
                        iconRes = parcel.readInt(),
                        textMapper = parcel.readParcelable(ConfirmationResources::class.java.classLoader)!!,
                        margins = if (parcel.readInt() == 0) null else Margins.CREATOR.createFromParcel(parcel),
                        paddings = if (parcel.readInt() != 0) Paddings.CREATOR.createFromParcel(parcel) else null,
                        titleText = parcel.readParcelable(ConfirmationResources::class.java.classLoader)!!,
                        codeSentText = parcel.readParcelable(ConfirmationResources::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<ConfirmationResources?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Nine values parceled in declaration order: two ints, one boolean, a nullable String, then
     * six more booleans.
     */
    class DeliverySettings(
        val maxLength: Int,
        val minLength: Int,
        val required: Boolean,
        val placeholder: String?,
        val enabled: Boolean,
        val showMap: Boolean,
        val allowEdit: Boolean,
        val showHint: Boolean,
        val showLabel: Boolean,
    ) : Parcelable {
        /** Whether a failed result also offers the second (cancel) button. */
        val hasSecondAction: Boolean get() = enabled

        override fun describeContents(): Int = 0

        /**
         * Booleans go out as 1 or 0 because Parcel has no boolean write here. writeString accepts
         * a null placeholder, and readString returns it as null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(maxLength)
            out.writeInt(minLength)
            out.writeInt(if (required) 1 else 0)
            out.writeString(placeholder)
            out.writeInt(if (enabled) 1 else 0)
            out.writeInt(if (showMap) 1 else 0)
            out.writeInt(if (allowEdit) 1 else 0)
            out.writeInt(if (showHint) 1 else 0)
            out.writeInt(if (showLabel) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliverySettings> = object : Parcelable.Creator<DeliverySettings> {
                override fun createFromParcel(parcel: Parcel): DeliverySettings {
                    // Any non-zero int reads as true, so the 1 written for true restores true and
                    // 0 restores false.
                    return DeliverySettings(
                        maxLength = parcel.readInt(),
                        minLength = parcel.readInt(),
                        required = parcel.readInt() != 0,
                        placeholder = parcel.readString(),
                        enabled = parcel.readInt() != 0,
                        showMap = parcel.readInt() != 0,
                        allowEdit = parcel.readInt() != 0,
                        showHint = parcel.readInt() != 0,
                        showLabel = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<DeliverySettings?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The three parts are written back to back with no flags or class names, so none of them may
     * be null. The CREATOR must read them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        settings.writeToParcel(out, flags)
        resources.writeToParcel(out, flags)
        presentation.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryParams> {
            override fun createFromParcel(parcel: Parcel): DeliveryParams {
                // Reading out of order would make each nested CREATOR consume another part's
                // values. The named arguments run top to bottom, matching writeToParcel.
                return DeliveryParams(
                    settings = DeliverySettings.CREATOR.createFromParcel(parcel),
                    resources = ConfirmationResources.CREATOR.createFromParcel(parcel),
                    presentation = DeliveryPresentation.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<DeliveryParams?> = arrayOfNulls(size)
        }
    }
}
