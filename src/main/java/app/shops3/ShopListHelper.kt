/*
 * Minimal implementations of Id3 frame filtering, Sentry option configuration, a pair-building
 * BiFunction, shop clicks and analytics events, plus static string and map helpers. It holds no
 * state, and the secondary constructor discards its arguments.
 */
package app.shops3

import androidx.media3.common.util.ListenerSet
import androidx.media3.extractor.metadata.id3.Id3Decoder
import io.reactivex.functions.BiFunction
import androidx.media3.exoplayer.analytics.AnalyticsListener
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import ru.dalvoza.presentation.shops.list.ShopListView
import ru.dalvoza.domain.shop.Shop
import java.util.Collections
import java.util.HashMap

class ShopListHelper() : Id3Decoder.FramePredicate, Sentry.OptionsConfiguration<SentryAndroidOptions>, BiFunction<Any, Any, Any>, ShopListView.OnShopClickListener, ListenerSet.Event<AnalyticsListener> {

	constructor(eventData: AnalyticsListener.EventTime, value: Float) : this()

	override fun onShopClick(shop: Shop) {
	}

	override fun apply(first: Any, second: Any): Any {
		return Pair(first, second)
	}

	override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
		// Returns false for every combination of the five values.
		return false
	}

	override fun configure(options: SentryAndroidOptions) {
	}

	override fun invoke(listener: AnalyticsListener) {
		// The listener gets no call.
	}

	companion object {

		@JvmStatic
		fun appendError(builder: StringBuilder, error: Throwable?, suffix: Char): String {
			// A null error appends "null", so a builder holding "x" with suffix ':' returns
			// "xnull:".
			builder.append(error)
			builder.append(suffix)
			return builder.toString()
		}

		@JvmStatic
		fun startBuilder(first: String?, second: String?): StringBuilder {
			return StringBuilder().append(first).append(second)
		}

		@JvmStatic
		fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
			// Copies the map first, so later changes to the argument never show through the
			// returned read-only view.
			return Collections.unmodifiableMap(HashMap(map))
		}

	}

}
