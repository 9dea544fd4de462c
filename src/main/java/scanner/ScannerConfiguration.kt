/*
 * Carries what a scanner screen needs as a Parcelable: a Presentation holding a factory for the
 * presenter and an optional factory for the feature component, plus an optional key. The order in
 * the parcel is the contract: presenter factory, then view factory, then key, and the creators
 * read them back in that same order. The factories must be Parcelable themselves because the
 * configuration travels inside the fragment's argument bundle.
 */
package scanner

import android.os.Parcel
import android.os.Parcelable

class ScannerConfiguration(

    val presentation: Presentation,
    val key: String?
) : Parcelable {

    class Presentation(

        val presenterFactory: PresenterFactory,
        val viewFactory: ComponentFactory?
    ) : Parcelable {

        abstract class PresenterFactory : Parcelable {

            abstract fun createPresenter(): BasePresenter2<*>
        }

        abstract class ComponentFactory : Parcelable {

            abstract fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *>
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeParcelable(presenterFactory, i)
            // viewFactory may be written as null and reads back as null, but presenterFactory is
            // force-unwrapped when read, so it must never be null.
            out.writeParcelable(viewFactory, i)
        }
        
        companion object {
            
            @JvmField
            val CREATOR: Parcelable.Creator<Presentation> = PresentationCreator()
        }
        
        class PresentationCreator : Parcelable.Creator<Presentation> {
            override fun createFromParcel(parcel: Parcel): Presentation {
                return Presentation(
                    presenterFactory = parcel.readParcelable<PresenterFactory>(Presentation::class.java.classLoader)!!,
                    viewFactory = parcel.readParcelable<ComponentFactory>(Presentation::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<Presentation?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Writes the Presentation fields inline instead of through writeParcelable, so no class
        // name comes before them; that is why createFromParcel calls Presentation.CREATOR
        // directly.
        presentation.writeToParcel(out, i)
        out.writeString(key)
    }
    
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ScannerConfiguration> = ScannerConfigurationCreator()
    }
    
    class ScannerConfigurationCreator : Parcelable.Creator<ScannerConfiguration> {
        override fun createFromParcel(parcel: Parcel): ScannerConfiguration {
            return ScannerConfiguration(
                presentation = Presentation.CREATOR.createFromParcel(parcel),
                key = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScannerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
