package app.shops3

import app.events.EventConsumer
import app.events.ListenerRegistry
import app.frames.FrameParser
import app.functions.Combiner
import app.listeners.EventListener
import app.parts.NamedPart
import app.parts.PartBody
import app.parts.PartSink
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import moxy.OnDestroyListener
import ru.dalvoza.presentation.shops.list.ShopListView
import ru.dalvoza.domain.shop.Shop
import java.util.Collections
import java.util.HashMap

class ShopListHelper() : EventConsumer, FrameParser.FrameFilter, Sentry.OptionsConfiguration<SentryAndroidOptions>, Combiner, ShopListView.OnShopClickListener, ListenerRegistry.Event, OnDestroyListener {

	/**
	 * The arguments are ignored; this builds the same instance as the no-argument constructor.
	 */
	constructor(eventData: EventListener.EventData, value: Float) : this()

	override fun onShopClick(shop: Shop) {
		ShopListView.defaultFlags
	}

	override fun combine(first: Any?, second: Any?): Any? {
		return Pair(first, second)
	}

	override fun accept(value: Any?) {
		(value as androidx.media3.exoplayer.drm.b_2.a_2).b()
	}

	override fun test(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
		// Always rejects, whatever the five values.
		return false
	}

	override fun configure(options: SentryAndroidOptions) {
	}

	override fun invoke(listener: Any?) {
		// Only casts; a listener that is not an EventListener throws ClassCastException.
		listener as EventListener
	}

	override fun onDestroy() {
		OnDestroyListener.e()
	}

	companion object {

		@JvmStatic
		fun appendError(builder: StringBuilder, error: Throwable?, suffix: Char): String {
			// A null error appends null, and otherwise appends its toString().
			builder.append(error)
			builder.append(suffix)
			// Returns the builder's whole content, including anything appended before this call.
			return builder.toString()
		}

		@JvmStatic
		fun startBuilder(first: String?, second: String?): StringBuilder {
			// Null parts append as null.
			return StringBuilder().append(first).append(second)
		}

		@JvmStatic
		fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
			// Copies first, so later changes to map don't show through, and the result throws on
			// modification.
			return Collections.unmodifiableMap(HashMap(map))
		}

		@JvmStatic
		fun addNamedPart(name: String, body: PartBody, sink: PartSink) {
			sink.add(NamedPart(name, body))
		}

	}

}
