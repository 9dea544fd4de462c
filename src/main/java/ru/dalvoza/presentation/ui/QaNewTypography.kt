/*
 * Builds eighteen fixed text styles once per instance, all on defaultFontFamily, and gives the
 * class value equality over them. Each public property is set at construction by calling a private
 * FontFamily extension on defaultFontFamily. The builder makes a TextStyle from a weight and a
 * size, passes it with a ratio through withLineHeight, and gives the result with the family to
 * withFontFamily. The styles are vals set once, so equals, hashCode and toString all walk the same
 * eighteen fields in the same order. Two separately built instances therefore compare equal when
 * their styles do.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle

/**
 * Nothing here is snapshot state, unlike QaNewColors: there is no setter or state to write, so
 * changing a style means building a new instance.
 */
class QaNewTypography {
    /**
     * Initializers run top to bottom, and each calls a member extension on defaultFontFamily, so
     * every style in the class uses that one family. The builders read no fields of this class, so
     * reordering these lines does not change any value.
     */
    val title1Bold: TextStyle = defaultFontFamily.title1Bold()
    val title3Bold: TextStyle = defaultFontFamily.title3Bold()
    val title4Bold: TextStyle = defaultFontFamily.title4Bold()
    val title2SemiBold: TextStyle = defaultFontFamily.title2SemiBold()
    val title3SemiBold: TextStyle = defaultFontFamily.title3SemiBold()
    val title4SemiBold: TextStyle = defaultFontFamily.title4SemiBold()
    val title3Medium: TextStyle = defaultFontFamily.title3Medium()
    val title4Medium: TextStyle = defaultFontFamily.title4Medium()
    val body1SemiBold: TextStyle = defaultFontFamily.body1SemiBold()
    val body2SemiBold: TextStyle = defaultFontFamily.body2SemiBold()
    val body1Medium: TextStyle = defaultFontFamily.body1Medium()
    val body2Medium: TextStyle = defaultFontFamily.body2Medium()
    val body1: TextStyle = defaultFontFamily.body1()
    val body2: TextStyle = defaultFontFamily.body2()
    val caption1Medium: TextStyle = defaultFontFamily.caption1Medium()
    val caption2Medium: TextStyle = defaultFontFamily.caption2Medium()
    val caption1: TextStyle = defaultFontFamily.caption1()
    val caption2: TextStyle = defaultFontFamily.caption2()

    /**
     * Each builder wraps a TextStyle in withLineHeight and then withFontFamily, passing its receiver as
     * the family, so the style takes the family the builder is called on. The second argument to
     * withLineHeight follows the font size: 32 and 14 use 1.3f, 24 uses 1.25f, 20 uses 1.2f, 18,
     * 16 and 12 use 1.35f, 11 uses 1.45f. Keep styles of one size in step when changing one.
     */
    private fun FontFamily.title1Bold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 32.sp,
                ),
                1.3f,
            ),
            this,
        )

    /**
     * title3Bold, title3SemiBold and title3Medium share 20.sp and 1.2f and differ only in weight.
     * The title4 trio at 18.sp follows the same pattern.
     */
    private fun FontFamily.title3Bold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                ),
                1.2f,
            ),
            this,
        )

    /**
     * Keep this ratio equal to the one in title4SemiBold and title4Medium, which use the same
     * size.
     */
    private fun FontFamily.title4Bold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                ),
                1.35f,
            ),
            this,
        )

    /**
     * title2SemiBold is the only 24.sp style and title1Bold the only 32.sp style, so neither has
     * weight siblings here to keep in step.
     */
    private fun FontFamily.title2SemiBold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 24.sp,
                ),
                1.25f,
            ),
            this,
        )

    private fun FontFamily.title3SemiBold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 20.sp,
                ),
                1.2f,
            ),
            this,
        )

    private fun FontFamily.title4SemiBold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                ),
                1.35f,
            ),
            this,
        )

    private fun FontFamily.title3Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp,
                ),
                1.2f,
            ),
            this,
        )

    private fun FontFamily.title4Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp,
                ),
                1.35f,
            ),
            this,
        )

    /**
     * The body1 trio at 16.sp and the body2 trio at 14.sp each come in SemiBold, Medium and
     * Normal. A ratio change for one size touches three builders.
     */
    private fun FontFamily.body1SemiBold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                ),
                1.35f,
            ),
            this,
        )

    private fun FontFamily.body2SemiBold(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                ),
                1.3f,
            ),
            this,
        )

    private fun FontFamily.body1Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                ),
                1.35f,
            ),
            this,
        )

    private fun FontFamily.body2Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                ),
                1.3f,
            ),
            this,
        )

    /**
     * body1 differs from body1Medium and body1SemiBold only in fontWeight: FontWeight.Normal here, FontWeight.Medium and
     * FontWeight.SemiBold there.
     */
    private fun FontFamily.body1(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                ),
                1.35f,
            ),
            this,
        )

    /**
     * body2 matches body2Medium and body2SemiBold in size and ratio and differs only in weight,
     * which is FontWeight.Normal here.
     */
    private fun FontFamily.body2(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                ),
                1.3f,
            ),
            this,
        )

    /**
     * Captions come only in Medium and Normal weights; there is no SemiBold or Bold caption
     * builder.
     */
    private fun FontFamily.caption1Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp,
                ),
                1.35f,
            ),
            this,
        )

    /**
     * caption2Medium and caption2 use the smallest size in the set and the largest ratio of any
     * builder.
     */
    private fun FontFamily.caption2Medium(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Medium,
                    fontSize = 11.sp,
                ),
                1.45f,
            ),
            this,
        )

    private fun FontFamily.caption1(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                ),
                1.35f,
            ),
            this,
        )

    private fun FontFamily.caption2(): TextStyle =
        withFontFamily(
            withLineHeight(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 11.sp,
                ),
                1.45f,
            ),
            this,
        )

    /**
     * Equality is structural over all eighteen styles and relies on TextStyle's own equals. A
     * style added as a property must also be added here, in hashCode and in toString. Otherwise
     * two instances that differ only in that style would compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check matches only QaNewTypography
        // itself, which keeps equals symmetric.
        if (other !is QaNewTypography) return false
        // The && chain stops at the first style that differs, so the order of the comparisons
        // changes only how many run, not the result.
        return title1Bold == other.title1Bold &&
            title3Bold == other.title3Bold &&
            title4Bold == other.title4Bold &&
            title2SemiBold == other.title2SemiBold &&
            title3SemiBold == other.title3SemiBold &&
            title4SemiBold == other.title4SemiBold &&
            title3Medium == other.title3Medium &&
            title4Medium == other.title4Medium &&
            body1SemiBold == other.body1SemiBold &&
            body2SemiBold == other.body2SemiBold &&
            body1Medium == other.body1Medium &&
            body2Medium == other.body2Medium &&
            body1 == other.body1 &&
            body2 == other.body2 &&
            caption1Medium == other.caption1Medium &&
            caption2Medium == other.caption2Medium &&
            caption1 == other.caption1 &&
            caption2 == other.caption2
    }

    /**
     * Hashes the same eighteen fields that equals compares, so equal instances always give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = title1Bold.hashCode()
        // Each step multiplies the running value by 31 before adding the next hash, so field order
        // matters. With hashes 1 and 2, the first two steps give 31*1+2 = 33; swapped, they give
        // 31*2+1 = 63. Int arithmetic wraps on overflow instead of throwing.
        result = 31 * result + title3Bold.hashCode()
        result = 31 * result + title4Bold.hashCode()
        result = 31 * result + title2SemiBold.hashCode()
        result = 31 * result + title3SemiBold.hashCode()
        result = 31 * result + title4SemiBold.hashCode()
        result = 31 * result + title3Medium.hashCode()
        result = 31 * result + title4Medium.hashCode()
        result = 31 * result + body1SemiBold.hashCode()
        result = 31 * result + body2SemiBold.hashCode()
        result = 31 * result + body1Medium.hashCode()
        result = 31 * result + body2Medium.hashCode()
        result = 31 * result + body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + caption1Medium.hashCode()
        result = 31 * result + caption2Medium.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption2.hashCode()
        return result
    }

    /**
     * Prints every style by name, in declaration order, using TextStyle's own toString.
     */
    override fun toString(): String {
        return "QaNewTypography(" +
            "title1Bold=$title1Bold, " +
            "title3Bold=$title3Bold, " +
            "title4Bold=$title4Bold, " +
            "title2SemiBold=$title2SemiBold, " +
            "title3SemiBold=$title3SemiBold, " +
            "title4SemiBold=$title4SemiBold, " +
            "title3Medium=$title3Medium, " +
            "title4Medium=$title4Medium, " +
            "body1SemiBold=$body1SemiBold, " +
            "body2SemiBold=$body2SemiBold, " +
            "body1Medium=$body1Medium, " +
            "body2Medium=$body2Medium, " +
            "body1=$body1, " +
            "body2=$body2, " +
            "caption1Medium=$caption1Medium, " +
            "caption2Medium=$caption2Medium, " +
            "caption1=$caption1, " +
            "caption2=$caption2)"
    }
}
