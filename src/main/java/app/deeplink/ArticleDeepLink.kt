/*
 * Carries an article route with an optional size through a Parcel: writeToParcel writes the
 * article and then the size, and CREATOR reads them back in that same order.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

class ArticleDeepLink(val article: String, val size: String?) : DeepRoute() {

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ArticleDeepLink> = object : Parcelable.Creator<ArticleDeepLink> {
            // The article is written from a non-null String, so the !! holds for parcels this
            // class wrote; size may come back null.
            override fun createFromParcel(source: Parcel): ArticleDeepLink = ArticleDeepLink(
                    source.readString()!!,
                    source.readString()
            )

            override fun newArray(size: Int): Array<ArticleDeepLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(article)
        dest.writeString(size)
    }
}
