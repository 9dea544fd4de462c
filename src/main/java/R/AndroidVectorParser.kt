/*
 * Reads float attributes through a TypedArray, falling back to a default when the XML pull parser
 * lacks the named attribute. Each read also ORs the array's changing configurations into the
 * accumulated config mask.
 */
package R

import android.content.res.TypedArray
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0
) {
    fun getNamedFloat(typedArray: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val result = if (TypedArrayUtils.hasAttribute(xmlParser, name)) {
            typedArray.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        // Runs in both branches, so the array's configurations join the mask even when the default
        // is returned.
        typedArray.changingConfigurations.addConfig()
        return result
    }

    // Accumulates the changing configurations of the attributes read so far.
    fun Int.addConfig() {
        config = config or this
    }
}
