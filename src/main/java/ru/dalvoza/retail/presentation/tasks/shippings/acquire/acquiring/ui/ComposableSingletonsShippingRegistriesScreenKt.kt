/*
 * Holds five Compose lambdas for the shipping registries screen, each wrapped in
 * ComposableLambdaImpl with its own fixed integer key and false as the last argument. They draw a
 * tinted scanner icon, an icon button that runs a nullable scanner action and shows that icon, a
 * full-width header row with two half-width column titles, a 24f icon, and a 72f spacer.
 * scannerButton reads scannerIcon when it runs. Colors come from LocalQaNewColors or QaTheme, and
 * text styles come from LocalQaNewTypography.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.ui

import E6.n_2
import kotlin.Unit
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.animation.o_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.O_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.d_2
import androidx.compose.material.IconButtonKt
import androidx.compose.material.TextKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.z0_2
import androidx.compose.ui.c_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.node.ComposeUiNode
import b9.p_2
import b9.q_2
import b9.r_2
import kotlin.jvm.internal.Lambda
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.designsystem.DesignIcons

object `ComposableSingletons$ShippingRegistriesScreenKt` {
    @JvmField
    val scannerIcon: ComposableLambdaImpl = ComposableLambdaImpl(1248672976, object : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {
        override fun invoke(o: Any?, o1: Any?): Any? {
            val composer = o as g_2
            // The low bits of the second argument are masked with 0xb. For example, 2 and 0xb is
            // 2, so when composer.h() is also true, composer.A() is called and nothing is drawn.
            // Any other masked value, such as 3, draws the image.
            if (((o1 as Number).toInt() and 0xb) == 2 && composer.h()) {
                composer.A()
            } else {
                val painter: Painter = Z.b_2.a(2131231295, composer)
                // The tint is read through composer.J from LocalQaNewColors. The same tint value
                // feeds both the G_2 filter and the inner per-API filter, so the two always match.
                val tint = (composer.J(LocalQaNewColors) as QaNewColors).iconTint()
                // BlendModeColorFilter is only available from API 29, older devices get a PorterDuff filter
                ImageKt.a(
                    painter, null, null, null, null, 0.0f,
                    G_2(
                        tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) J_2.a.a(tint, 5) else PorterDuffColorFilter(T_2.h(tint), u_2.b(5))
                    ),
                    composer, 56, 60
                )
            }
            return Unit.a
        }
    }, false)

    @JvmField
    val scannerButton: ComposableLambdaImpl = ComposableLambdaImpl(472182324, object : Lambda<Any?>(4), r_2<Any?, Any?, Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun e(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
            // The action is the second argument. When it is null, this lambda emits no button and
            // only returns Unit.a.
            val scannerAction = o1 as b9.a_2<Unit>?
            val composer = o2 as g_2
            val changed = (o3 as Number).toInt()
            if (scannerAction != null) {
                // The group opened here with key -502912070 is closed by composer.G() whether or
                // not a new click lambda is built.
                composer.s(-502912070)
                // This decides whether the cached click lambda is stale. If changed is 0x20, then
                // 0x20 xor 0x30 is 16, which is not over 32, but 0x20 and 0x30 is 32, so invalid
                // is true. If changed is 0 or 0x40, the xor gives 48 or 112, so
                // composer.H(scannerAction) decides. If changed is 0x30, both tests fail and
                // invalid is false.
                val invalid = ((changed and 0x70) xor 0x30) > 32 && composer.H(scannerAction) || (changed and 0x30) == 32
                var onClick = composer.t()
                // A new click lambda is made and stored with composer.n only when invalid is true
                // or composer.t() returns the g_2.a_2.a marker. Otherwise the stored lambda from
                // an earlier pass is reused.
                if (invalid || onClick == g_2.a_2.a) {
                    onClick = object : Lambda<Any?>(0), b9.a_2<Any?> {
                        override fun invoke(): Any? {
                            scannerAction.invoke()
                            return Unit.a
                        }
                    }
                    composer.n(onClick)
                }
                composer.G()
                // scannerIcon is passed as the button's content, so changing that lambda changes
                // what this button shows.
                IconButtonKt.a(onClick as b9.a_2<Unit>, null, false, null, scannerIcon, composer, 24576, 14)
            }
            return Unit.a
        }
    }, false)

    @JvmField
    val headerRow: ComposableLambdaImpl = ComposableLambdaImpl(-971266243, object : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {
        override fun k(o: Any?, o1: Any?, o2: Any?): Any? {
            val composer = o1 as g_2
            val changed = (o2 as Number).toInt()
            // Masking with 0x51 keeps bits 0x40, 0x10 and 0x01. A value of exactly 16 together
            // with composer.h() takes the composer.A() path instead of building the row.
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.A()
            } else {
                val modifierCompanion = androidx.compose.ui.g_2.a_2.b
                // The full width set here is later split between two children of 0.5f each, so the
                // two titles together span the row.
                val fillWidth = N_2.d(modifierCompanion, 1.0f)
                val colors = LocalQaNewColors
                val background = androidx.compose.foundation.b_2.b(
                    fillWidth,
                    (composer.J(colors) as QaNewColors).headerBackground(),
                    t0_2.a
                )
                val padding = 16f
                // The shared 16f value goes into the second float slot here, but into the first
                // slot of leftModifier below.
                val rowModifier = PaddingKt.j(background, 0.0f, padding, 0.0f, 0.0f, 13)
                composer.s(693286680)
                val measurePolicy = K_2.a(d_2.a, c_2.a_2.j, composer)
                composer.s(-1323940314)
                val compositeKeyHash = composer.D()
                val localMap = composer.l()
                val constructor: b9.a_2<ComposeUiNode> = ComposeUiNode.Companion.b
                val content: ComposableLambdaImpl = androidx.compose.ui.layout.p_2.a(rowModifier)
                if (composer.i() !is androidx.compose.runtime.d_2<*>) {
                    androidx.compose.runtime.e_2.a()
                    throw NullPointerException()
                }
                composer.z()
                if (composer.e()) {
                    composer.C(constructor)
                } else {
                    composer.m()
                }
                S0_2.a(composer, measurePolicy, ComposeUiNode.Companion.e)
                S0_2.a(composer, localMap, ComposeUiNode.Companion.d)
                val setCompositeKeyHash: p_2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.f
                // The key hash is written only when e() is true or the value from composer.t()
                // differs from compositeKeyHash, so an unchanged hash is not written again.
                if (composer.e() || composer.t() != compositeKeyHash) {
                    o_2.f(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                n_2.g(0, content, z0_2(composer), composer, 2058660585)
                val leftModifier = PaddingKt.j(N_2.d(modifierCompanion, 0.5f), padding, 0.0f, 0.0f, 0.0f, 14)
                val leftTitle = Z.d_2.a(2131951952, composer)
                val typography = LocalQaNewTypography
                val leftStyle = (composer.J(typography) as QaNewTypography).columnHeader
                // Both titles share the columnHeader style and headerText color. Only the left one
                // gets padding, so their text is offset by 16f.
                TextKt.b(
                    leftTitle, leftModifier, (composer.J(colors) as QaNewColors).headerText(), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, leftStyle, composer, 48, 0, 65528
                )
                val rightModifier = N_2.d(modifierCompanion, 0.5f)
                val rightTitle = Z.d_2.a(2131951953, composer)
                val rightStyle = (composer.J(typography) as QaNewTypography).columnHeader
                TextKt.b(
                    rightTitle, rightModifier, (composer.J(colors) as QaNewColors).headerText(), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, rightStyle, composer, 48, 0, 65528
                )
                androidx.activity.b_2.g(composer)
            }
            return Unit.a
        }
    }, false)

    @JvmField
    val icon: ComposableLambdaImpl = ComposableLambdaImpl(243911728, object : Lambda<Any?>(2), p_2<Any?, Any?, Any?> {
        override fun invoke(o: Any?, o1: Any?): Any? {
            val composer = o as g_2
            if (((o1 as Number).toInt() and 0xb) == 2 && composer.h()) {
                composer.A()
            } else {
                val size = N_2.j(androidx.compose.ui.g_2.a_2.b, 24f)
                val designIcons = DesignIcons.Companion
                // Unlike scannerIcon, which tints through LocalQaNewColors, this icon takes its
                // color from QaTheme.colors(composer).iconColor() at a fixed 24f size.
                IconKt.a(G1.b_2.f(composer, -1511357492, 2131231122, composer), null, size, QaTheme.colors(composer).iconColor(), composer, 440, 0)
            }
            return Unit.a
        }
    }, false)

    @JvmField
    val bottomSpacer: ComposableLambdaImpl = ComposableLambdaImpl(109815220, object : Lambda<Any?>(3), q_2<Any?, Any?, Any?, Any?> {
        override fun k(o: Any?, o1: Any?, o2: Any?): Any? {
            val composer = o1 as g_2
            val changed = (o2 as Number).toInt()
            if ((changed and 0x51) == 16 && composer.h()) {
                composer.A()
            } else {
                // The 72f value is passed through N_2.e, not the N_2.d fraction call used in the
                // header.
                O_2.a(N_2.e(androidx.compose.ui.g_2.a_2.b, 72f), composer)
            }
            return Unit.a
        }
    }, false)
}
