/*
 * Groups stateless helpers: flex-row breaking and spacing, a Sentry date source, back-press
 * registration, index checks, image header sniffing, price conversion, reflective unwrapping and
 * file hashing. Companion functions are @JvmStatic so Java reaches them as statics, and only
 * matchesKeyCode depends on another, keyCodeToLong.
 */
package app.delivery2

import android.app.Activity
import android.util.Base64
import android.view.KeyEvent
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import annotations.PrimitiveWrapper
import flexutil.FlexUtils
import viewhandler.ViewHandler
import cardview.CardViewDelegate
import flexitems.FlexItem
import flexitems.FlexItemWrapper
import linebreak.FlexLineBreaker
import io.sentry.SentryDate
import io.sentry.SentryDateProvider
import io.sentry.SentryNanotimeDate
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.LinkedList
import kotlin.math.roundToInt
import ru.dalvoza.domain.catalog.RawPrice
import ru.dalvoza.domain.product.PriceDiscount
import ru.dalvoza.domain.product.ProductPrice
import keyconfig.ConfigHolder

class LayoutHelper :
    CardViewDelegate,
    FlexLineBreaker,
    ViewHandler,
    SentryDateProvider {

    override fun handle(activity: Activity) {}

    override fun now(): SentryDate {
        return SentryNanotimeDate()
    }

    override fun isRowBroken(flexItem: FlexItem): Boolean {
        // Breaks only when the item overflows the right border and does not start at the left
        // border, so an oversized item at the left border stays on its row.
        return (flexItem.left + flexItem.width) > flexItem.bounds.rightBorder() && flexItem.left > flexItem.bounds.leftBorder()
    }

    override fun applyToRow(flexItem: FlexItem, linkedList: LinkedList<FlexItemWrapper>) {
        // Splits the space into rowSize + 1 integer units and moves the n-th item by n units,
        // leaving equal gaps at both ends. Space 30 with two items gives shifts of 10 and 20.
        val moveUnit = FlexUtils.horizontalSpace(flexItem) / (flexItem.rowSize + 1)
        var cumulative = 0
        for (fw in linkedList) {
            val rect = fw.rect
            cumulative += moveUnit
            rect.left += cumulative
            rect.right += cumulative
        }
    }

    companion object {
        // Packs the key code into the upper 32 bits.
        @JvmStatic
        fun keyCodeToLong(keyCode: Int): Long {
            ConfigHolder.value
            // The low 32 bits are always zero, so keyCode 4 becomes 4 shl 32, which is
            // 17179869184.
            return keyCode.toLong() shl 32 or (0L and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun matchesKeyCode(keyCode: Int, keyEvent: KeyEvent): Boolean {
            // Shifting back by 32 restores the code, negative codes included, so this compares
            // keyEvent.keyCode with keyCode.
            return (keyCodeToLong(keyEvent.keyCode) shr 32).toInt() == keyCode
        }

        @JvmStatic
        fun addOnBackPressedCallback(
            onBackPressedDispatcher: OnBackPressedDispatcher,
            lifecycleOwner: LifecycleOwner?,
            onBackPressed: Function1<Unit, Unit>
        ) {

            // The callback is created enabled, and each back press calls onBackPressed with Unit.
            val backPressedCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { onBackPressed.invoke(Unit) } }
            if (lifecycleOwner != null) {
                // With an owner, the dispatcher ties the callback to that lifecycle. Without one,
                // the callback stays registered until its remove is called.
                onBackPressedDispatcher.addCallback(lifecycleOwner, backPressedCallback)
            } else {

                onBackPressedDispatcher.addCallback(backPressedCallback)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1, so a size of 0 rejects every index.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index may equal size, so for size 3 the indexes 0 to 3
            // pass.
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order: (-1, 2, 5) throws IndexOutOfBoundsException, while
            // (3, 2, 5) passes here and fails on the next line with IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        // Returns 1 for GIF, 2 for VP8X WebP with flag bit 0x02 set, 3 for other WebP, 0 otherwise.
        @JvmStatic
        fun detectImageType(imageFile: File): Int {
            return try {
                // Reads at most 21 bytes in one call. Fewer than three bytes read yields 0, and
                // any IOException, including a missing file, is printed and yields 0.
                FileInputStream(imageFile).use { inputStream ->
                val buffer = ByteArray(21)
                when (val bytesRead = inputStream.read(buffer)) {
                    in 3..Int.MAX_VALUE -> {
                        if (buffer[0].toInt() == 71 && buffer[1].toInt() == 73 &&
                            buffer[2].toInt() == 70
                        ) {
                            1
                        } else if (bytesRead < 12 || buffer[0].toInt() != 82 || buffer[1].toInt() != 73 || buffer[2].toInt() != 70 || buffer[3].toInt() != 70 || buffer[8].toInt() != 87 || buffer[9].toInt() != 69 || buffer[10].toInt() != 66 || buffer[11].toInt() != 80) {
                            0
                        } else if (bytesRead < 17 || buffer[12].toInt() != 86 || buffer[13].toInt() != 80 || buffer[14].toInt() != 56
                            || buffer[15].toInt() != 88
                        ) {
                            3
                        } else if ((buffer[20].toInt() and 2) != 0) {
                            2
                        } else {
                            3
                        }
                    }

                    else -> 0
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                0
            }
        }

        @JvmStatic
        fun toProductPrice(rawPrice: RawPrice?): ProductPrice? {
            if (rawPrice == null) {
                return null
            }
            // A missing price or oldPrice makes the whole result null, even when a loyalty price
            // exists.
            val finalPrice = rawPrice.price ?: return null
            val originPrice = rawPrice.oldPrice ?: return null

            val percent =
                if (originPrice > finalPrice) {
                    // oldPrice 200 and price 150 give 150 / 2 = 75, so the percent is 25. An
                    // oldPrice that is not above price gives 0.
                    100 - (finalPrice / (originPrice / 100)).roundToInt()
                } else {
                    0
                }

            val loyaltyPrice = rawPrice.loyaltyPrice
            // The loyalty percent is computed only when price exceeds loyaltyPrice and is 0
            // otherwise. A null loyaltyPrice leaves priceDiscount null.
            val priceDiscount =
                if (loyaltyPrice != null) {
                    PriceDiscount(
                        loyaltyPrice,
                        if (finalPrice > loyaltyPrice) {
                            100 - (finalPrice / (loyaltyPrice / 100)).roundToInt()
                        } else {
                            0
                        }
                    )
                } else {
                    null
                }

            return ProductPrice(
                finalPrice = finalPrice,
                originPrice = originPrice,
                percent = percent,
                priceDiscount = priceDiscount
            )
        }

        // Returns the first primitive field of an object annotated with PrimitiveWrapper, otherwise the object itself.
        @JvmStatic
        fun unwrapPrimitive(obj: Any?): Any? {
            if (obj == null) return null
            if (obj::class.java.annotations.any { it is PrimitiveWrapper }) {
                // Reflection forces access on the field, and the value comes back boxed. first
                // throws NoSuchElementException when the annotated class declares no primitive
                // field.
                return obj::class.java.declaredFields
                    .first { it.type.isPrimitive }
                    .let { field ->
                        val f = obj::class.java.getDeclaredField(field.name)
                        f.isAccessible = true
                        f.get(obj)
                    }
            }
            return obj
        }

        @JvmStatic
        fun hashFiles(files: List<File>): String {
            // One digest covers all files in list order, so reordering the files changes the hash.
            // An empty list hashes no input.
            val digest = MessageDigest.getInstance("SHA256")
            val buffer = ByteArray(8 * 1024)
            for (file in files) {
                file.inputStream().use { input ->
                    while (true) {
                        val bytesRead = input.read(buffer)
                        if (bytesRead == -1) break
                        if (bytesRead > 0) digest.update(buffer, 0, bytesRead)
                    }
                }
            }
            val hash = digest.digest()
            // The 32-byte digest becomes 43 URL-safe characters without padding or line breaks.
            return Base64.encodeToString(hash, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        }
    }
}
