/*
 * One stateless class implements cursor mapping, shop clicks, a Dagger factory and an event
 * callback. Its companion offers static helpers for builders, maps, property references and long
 * refs. The secondary constructor ignores its arguments.
 */
package app.shops3

import android.database.Cursor
import android.view.View
import app.components.InstanceContainer
import dagger.internal.Factory
import app.data.SourceData
import app.db.CursorStore
import app.events.ListenerRegistry
import app.listeners.EventListener
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.shops.list.ShopListView
import java.util.HashMap

class ShopListAdapter() : CursorStore.CursorMapper, ShopListView.OnShopClickListener, Factory, ListenerRegistry.Event {

	constructor(eventData: EventListener.EventData, source: SourceData, index: Int) : this()

	override fun onShopClick(shop: Shop) {
		ShopListView.notifyShopClicked(shop)
	}

	override fun apply(value: Any?): Any? {
		// Advances the cursor one row and returns whether it moved, and a non-Cursor argument
		// throws ClassCastException.
		return (value as Cursor).moveToNext()
	}

	override fun create(container: InstanceContainer): Any? {
		return FirebaseSessionsRegistrar.c(container)
	}

	override fun invoke(listener: Any?) {
		// The cast is the whole body, so any listener that is not an EventListener throws
		// ClassCastException.
		listener as EventListener
	}

	companion object {

		@JvmStatic
		fun startBuilder(text: String?): StringBuilder {
			// A null text appends "null", so startBuilder(null) yields a builder holding "null".
			return StringBuilder().append(text)
		}

		@JvmStatic
		fun singleEntryMap(type: Class<*>?, encoder: ObjectEncoder<*>?): HashMap<Class<*>?, ObjectEncoder<*>?> {
			val map = HashMap<Class<*>?, ObjectEncoder<*>?>()
			map[type] = encoder
			return map
		}

		@JvmStatic
		fun propertyReference(
			owner: Class<*>,
			name: String,
			signature: String,
			flags: Int,
			factory: kotlin.jvm.internal.ReflectionFactory
		): PropertyReference1Impl {
			val reference = PropertyReference1Impl(owner, name, signature, flags)
			factory.javaClass
			return reference
		}

		@JvmStatic
		fun newLongRef(view: View?, expression: String): Ref.LongRef {
			Intrinsics.checkNotNullExpressionValue(view, expression)
			return Ref.LongRef()
		}

		@JvmStatic
		fun putEntries(map: HashMap<String?, Int?>, firstKey: String?, firstValue: Int?, secondValue: Int, secondKey: String?) {
			// The entries are written in order, so equal keys keep the second value. For example,
			// keys "a" and "a" with 1 and 2 leave a=2.
			map[firstKey] = firstValue
			map[secondKey] = secondValue
		}

	}

}
