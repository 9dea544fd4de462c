/*
 * Groups stateless helpers behind several interfaces: packed-size math, big-endian number reading
 * and writing, caret placement, QR rendering and flex-line checks. packSize puts a width's raw
 * float bits in the high 32 bits of a Long and the height's in the low 32 bits. Size reads that
 * layout back, and centerOf halves it. readSevenBitNumber and readByteNumber both call readBits
 * with a different shift and mask, and toBytes writes the 8-bit form back out. encode scales a
 * zxing QR matrix by one whole-number factor and centers it in a BitGrid; the class has no fields,
 * so calls need no order.
 */
package app.layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.TextLayoutResult
import app.delivery2.IntegrityProvider
import app.delivery2.LayoutHelper
import barcode.BarcodeEncoder
import bitgrid.BitGrid
import bytes.ByteReader
import cardview.CardViewDelegate
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.google.gson.internal.ObjectConstructor
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import flexitem.FlexItem
import flexitem.FlexItemWrapper
import flexline.FlexLineBreaker
import flexline.FlexWrapChecker
import flexutil.FlexUtils
import java.util.LinkedList
import kotlin.math.max
import kotlin.math.min

class LayoutUtils : ObjectConstructor<Any>,
    CardViewDelegate,
    FlexWrapChecker,
    ByteReader,
    FlexLineBreaker,
    zzeg,
    BarcodeEncoder {
    companion object {
        @JvmStatic
        fun packSize(width: Float, height: Float): Long {
            val widthInt = width.toRawBits().toLong()
            // toLong sign-extends the height's bits, so without this mask a negative-pattern
            // height would overwrite the width half. Example: width 1f has bits 0x3F800000, which
            // becomes 0x3F800000_00000000 before the height is ORed in.
            val heightInt = height.toRawBits().toLong() and 0xFFFFFFFF
            return (widthInt shl 32) or heightInt
        }

        @JvmStatic
        fun centerOf(poly: Long): Long {
            // Size takes width from the high half and height from the low half, so the result is
            // (width / 2, height / 2). A packed unspecified size makes these getters throw
            // IllegalStateException.
            val pwidth = Size(poly).width
            val pheight = Size(poly).height
            return LayoutOffset.create(pwidth / 2, pheight / 2)
        }

        // Reads bytesCount bytes starting at i big-endian, keeping the masked bits of each byte.
        @JvmStatic
        fun readBits(
            i: Int,
            bytesCount: Int,
            shiftCount: Int,
            mask: Int,
            bytes: ByteArray,
        ): Long? {
            return when {
                // Null only for a negative start or a range past the array end. A zero or negative
                // bytesCount that passes this check yields 0.
                i < 0 || bytesCount + i > bytes.size -> null
                else -> {
                    var dst = 0L
                    for (j in i until bytesCount + i) {
                        // Each step shifts the running value left by shiftCount, then ORs in the
                        // masked byte, so earlier bytes end up most significant. The mask also
                        // drops the sign extension toInt gives negative bytes. Example with shift
                        // 8 and mask 255 over 0x01, 0xFF: 1, then 511. With shift 7 and mask 127
                        // over 0x81, 0x01: 1, then 129. Past 8 bytes at shift 8, the first bytes
                        // shift out of the Long.
                        dst = dst shl shiftCount
                        val b = bytes[j]
                        val part = b.toInt() and mask
                        dst = dst or part.toLong()
                    }
                    dst
                }
            }
        }

        @JvmStatic
        public fun computeCursorRect(
            density: Density,
            cursorWidth: Int,
            value: TransformedText,
            layoutResult: TextLayoutResult?,
            rtl: Boolean,
            textFieldWidth: Int,
        ): Rect {
            // With no layout result the cursor is placed from Rect.Zero.
            val cursorRect = layoutResult?.getCursorRect(value.offsetMapping.originalToTransformed(cursorWidth))
                ?: Rect.Zero
            // The caret is 2dp rounded to whole pixels, so at density 2.5 it is 5px.
            val caretWidthPx = with(density) { 2.dp.roundToPx() }
            // Right-to-left mirrors the rect across the field width and keeps the layout's top and
            // bottom. Example: field 300, cursor left 40, caret 5 gives 255..260, while
            // left-to-right gives 40..45.
            return if (rtl) {
                val left = textFieldWidth - cursorRect.left - caretWidthPx
                Rect(
                    left,
                    cursorRect.top,
                    textFieldWidth - cursorRect.left,
                    cursorRect.bottom,
                )
            } else {
                val right = cursorRect.left + caretWidthPx
                Rect(
                    cursorRect.left,
                    cursorRect.top,
                    right,
                    cursorRect.bottom,
                )
            }
        }
    }

    override fun readSevenBitNumber(bytes: ByteArray, i: Int, len: Int): Long? {
        return Companion.readBits(
            i,
            len,
            7,
            127,
            bytes,
        )
    }

    /**
     * Returns the unsigned value of len plain bytes, which reverses toBytes whenever the value
     * fits in len bytes.
     */
    override fun readByteNumber(bytes: ByteArray, i: Int, len: Int): Long? {
        return Companion.readBits(
            i,
            len,
            8,
            255,
            bytes,
        )
    }

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<com.google.zxing.EncodeHintType, *>?,
    ): BitGrid {
        // The checks throw IllegalArgumentException in this order: empty contents, a non-QR
        // format, negative dimensions. A zero width or height passes, and the grid then takes the
        // code's own size.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw IllegalArgumentException("Can only encode QR_CODE, but got $format")
        }

        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Requested dimensions are too small: ${width}x$height")
        }

        // The defaults are level L and a 4-module quiet zone. Hint values are read through
        // toString: the level must name an ErrorCorrectionLevel constant, or valueOf throws, and
        // the margin must parse as an int, or parseInt throws.
        var errorCorrectionLevel = ErrorCorrectionLevel.L
        var quietZone = 4
        if (hints != null) {
            if (hints.containsKey(com.google.zxing.EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(
                    hints[com.google.zxing.EncodeHintType.ERROR_CORRECTION].toString(),
                )
            }
            if (hints.containsKey(com.google.zxing.EncodeHintType.MARGIN)) {
                quietZone =
                    Integer.parseInt(hints[com.google.zxing.EncodeHintType.MARGIN].toString())
            }
        }

        val code = Encoder.encode(
            contents,
            errorCorrectionLevel,
            hints,
        )
        val input = code.matrix ?: throw IllegalStateException()
        val inputWidth = input.width
        val inputHeight = input.height
        val codeWidth = inputWidth + 2 * quietZone
        val codeHeight = inputHeight + 2 * quietZone
        // The output is never smaller than code plus quiet zone, so multiple is at least 1.
        // Example: a 10x10 request for a 33x33 code gives a 33x33 grid at scale 1.
        val outputWidth = max(width, codeWidth)
        val outputHeight = max(height, codeHeight)
        val multiple = min(outputWidth / codeWidth, outputHeight / codeHeight)

        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
        // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
        // handle all the padding from 100x100 (the actual QR) up to 200x160.
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        // In the 200x160 example the padding is (200 - 100) / 2 = 50 on the left and (160 - 100) /
        // 2 = 30 on top. Integer division leaves an odd spare pixel on the right or bottom.
        val topPadding = (outputHeight - inputHeight * multiple) / 2
        val output = BitGrid(outputWidth, outputHeight)
        var inputY = 0
        var outputY = topPadding
        while (inputY < inputHeight) {
            // Write the contents of this row of the barcode
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                // Only modules equal to 1 are written, each as a multiple-by-multiple block. Other
                // cells stay as the new BitGrid holds them.
                if (input.get(inputX, inputY).toInt() == 1) {
                    output.setRegion(
                        outputX,
                        outputY,
                        multiple,
                        multiple,
                    )
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    /**
     * Each call returns a new, empty LinkedHashSet, which keeps insertion order and ignores
     * duplicates.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    override fun createPrimaryBreaker(): FlexLineBreaker {
        return LayoutHelper()
    }

    /**
     * Breaks only when the item starts after the start edge and its end passes the end edge. An
     * item starting at or before the start edge never breaks, however long. Example: edges 0 and
     * 100, start 10, length 95 ends at 105, so true.
     */
    override fun shouldBreak(trimItem: FlexItem): Boolean {
        val start = trimItem.start
        val margin = trimItem.spacing

        return start > margin.startEdge() &&
                trimItem.start + trimItem.length > margin.endEdge()
    }

    override fun createSecondaryBreaker(): FlexLineBreaker {
        return IntegrityProvider()
    }

    // Writes data big-endian into a byte array of the given size.
    override fun toBytes(size: Int, data: Long): ByteArray {
        val array = ByteArray(size)
        var remaining = data
        // The array is filled from the last index back, one low byte at a time, so only the lowest
        // size bytes survive: size 2 with 0x123456 gives 0x34, 0x56. shr keeps the sign, so extra
        // leading bytes of a negative value are 0xFF. Size 0 gives an empty array.
        for (i in (0 until size).reversed()) {
            array[i] = (remaining and 0xFFL).toByte()
            remaining = remaining shr 8
        }

        return array
    }

    // Spreads the item's remaining space evenly over the wrapped rects.
    override fun distribute(
        item: FlexItem,
        list: LinkedList<FlexItemWrapper>,
    ) {
        val remainingSpace = FlexUtils.remainingSpace(item)
        val margin = remainingSpace / item.count
        var offset = margin

        for (wrapper in list) {
            val rect = wrapper.rect

            // A rect already at the start edge keeps its left side and widens by the current
            // offset without advancing it. Any other rect moves right by the offset, then the
            // offset grows one share and the right side moves by that larger amount. Example with
            // share 10: a start-edge rect gets right +10, the next left +10 and right +20, the
            // next left +20 and right +30.
            if (rect.left == item.spacing.startEdge()) {
                val delta = rect.left - item.spacing.startEdge()
                rect.left = item.spacing.startEdge()
                rect.right -= delta
                rect.right += offset
            } else {
                rect.left += offset
                offset += margin
                rect.right += offset
            }
        }
    }
}
