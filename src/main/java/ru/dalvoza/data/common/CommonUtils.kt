/*
 * Static helpers exposed to Java through @JvmStatic in the companion object. They pack two
 * non-negative Ints into one Long, apply one step of a running string hash, and find the last
 * element of a stepped progression for Int and Long. They also build a message from a template and
 * arguments without letting a failing toString escape, and round to Int with saturation. The
 * helpers share no state, and they throw IllegalArgumentException on invalid input: a negative
 * half, a zero step or a NaN. lenientFormat additionally overwrites the argument array it receives
 * and may log a warning through java.util.logging.
 */
package ru.dalvoza.data.common

import java.util.logging.Level
import java.util.logging.Logger

/**
 * Holds no instance state; every helper is reached through the companion.
 */
open class CommonUtils {

    companion object {

        // Packs start into the high 32 bits and end into the low 32 bits.
        @JvmStatic
        fun packIntPair(start: Int, end: Int): Long {
            // Both halves must be non-negative, so after packing, start is recovered as packed shr
            // 32 and end as the low 32 bits.
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            // The masks keep a value's sign bits out of the other half. Example: packIntPair(1, 2)
            // = (1 shl 32) or 2 = 4294967298.
            return ((start.toLong() and 4294967295L) shl 32) or (end.toLong() and 4294967295L)
        }

        /**
         * Adds the value's hashCode, or 0 for null, and then multiplies by 31, with Int overflow
         * wrapping silently. Example: stringHash(0, "a") = 97 * 31 = 3007.
         */
        @JvmStatic
        fun stringHash(hash: Int, value: String?): Int =
            (hash + (value?.hashCode() ?: 0)) * 31

        // Returns the last element of the progression from start towards end with the given step.
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            // When start is already past end for the step's direction, end is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    // Subtracting the non-negative residues of end and start gives (end - start)
                    // mod step without computing end - start, which could overflow Int. Example:
                    // start 0, end 10, step 3 gives residues 1 and 0, so diff is 1 and the result
                    // is 9.
                    val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Only reached with step <= 0, so this check catches exactly step == 0.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    // Mirror case for a negative step, where end is moved up. Example: start 10,
                    // end 1, step -4 gives residues 2 and 1, so diff is 1 and the result is 2,
                    // from the progression 10, 6, 2.
                    last += if (diff < 0) diff + negatedStep else diff
                }
            }
            return last
        }

        // Returns the last element of the progression from start towards end with the given step.
        @JvmStatic
        fun alignToStepLong(start: Long, end: Long, step: Long): Long {
            // Same arithmetic as alignToStep on Long, so the residue trick likewise keeps end -
            // start from overflowing Long.
            var last = end
            if (step > 0L) {
                if (start < end) {
                    val endMod = end % step
                    val endPositive = if (endMod < 0L) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPositive - (if (startMod < 0L) startMod + step else startMod)) % step
                    last -= if (diff < 0L) diff + step else diff
                }
            } else {
                if (step >= 0L) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0L) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0L) endMod + negatedStep else endMod)) % negatedStep
                    last += if (diff < 0L) diff + negatedStep else diff
                }
            }
            return last
        }

        // Replaces the given arguments in place with their string forms, then fills them into the template.
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The cast lets converted strings be written back into the same array the caller
            // passed.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // A toString that throws is replaced by a "<Class@hex threw
                        // ExceptionClass>" marker and logged as a warning, so formatting itself
                        // never fails on a bad argument. Only Exception is caught, so Errors still
                        // propagate.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }
            // Starting capacity guesses 16 characters per argument plus the template, which only
            // avoids regrowth.
            val builder = StringBuilder(values.size * 16 + template.length)
            var head = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = template.indexOf("", head)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, head, placeholderStart)
                builder.append(values[i])
                head = placeholderStart + 2
                i++
            }
            // Whatever follows the last filled position in the template is copied unchanged.
            builder.append(template, head, template.length)
            // Arguments left over after the template is used up are appended in brackets,
            // comma-separated, for example " [a, b]", so none is dropped.
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                var rest = i + 1
                while (rest < values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                    rest++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // NaN has no Int counterpart, so it is rejected instead of being mapped to 0.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Out-of-range values saturate: 3.0E9 gives Int.MAX_VALUE. In range, Math.round rounds
            // half toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
            return if (value > 2.147483647E9) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E9) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float already returns an Int and saturates at the Int bounds, so no
            // explicit range checks are needed.
            return Math.round(value)
        }
    }
}
