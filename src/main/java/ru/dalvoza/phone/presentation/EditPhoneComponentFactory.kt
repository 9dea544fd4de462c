/*
 * Drives the phone edit screen. A kept Holder owns a PhoneStore with the starting and the typed
 * number, the phone field, the contacts read, a main-thread scope and an event channel. Each
 * keystroke goes to the store and rebuilds Ready, with contacts filtered by the typed digits.
 * Contacts appear only after onContactsLoaded reads the phone book off the main thread. Back and
 * contact taps end in a PhoneSelected or Dismissed event.
 */
package ru.dalvoza.phone.presentation

import android.content.ContentResolver
import android.provider.ContactsContract
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalvoza.phone.R
import ru.dalvoza.phone.domain.PhoneStore
import ru.pridano.design.compose.designsystem.BaseContactModel
import ru.pridano.design.compose.designsystem.TextFieldState

/**
 * The phone edit screen's component ([EditPhoneComponent]). Its state lives in [instanceKeeper], so
 * the typed number and the contacts read survive configuration changes.
 */
class EditPhoneComponentFactory(
    phoneStoreFactory: PhoneStore.Factory,
    private val resources: PhoneResourceProvider,
    phone: String,
    instanceKeeper: InstanceKeeper,
) : EditPhoneComponent {

    /** Builds the component for one screen (viewContext: the screen's InstanceKeeper, phone: the number to edit). */
    fun interface PhoneScreenModel {
        fun create(viewContext: InstanceKeeper, phone: String): EditPhoneComponentFactory
    }

    /**
     * Keyed by class, so after a configuration change the kept Holder and its store are reused and
     * the phone argument is ignored.
     */
    private val holder: Holder =
        instanceKeeper.getOrCreate(EditPhoneComponentFactory::class) { Holder(phoneStoreFactory.create(phone)) }

    private val contentResolver: ContentResolver = resources.context.contentResolver

    override fun state(): Value<EditPhoneState> = holder.state

    override fun eventFlow(): Flow<EditPhoneComponent.EditPhoneEvent> = holder.events.receiveAsFlow()

    override fun onBackPressed() {
        // The number is trimmed before both checks. With the initial number "+7900", typed " +7900
        // " trims to an equal string and yields Dismissed, and so does a blank field.
        val typed = holder.store.state.phone.trim()
        holder.events.trySend(
            if (typed.isNotEmpty() && typed != holder.store.state.initialPhone) {
                EditPhoneComponent.EditPhoneEvent.PhoneSelected(typed)
            } else {
                EditPhoneComponent.EditPhoneEvent.Dismissed
            }
        )
    }

    override fun onContactsLoaded() {
        holder.scope.launch {
            try {
                // The phone book is read on the IO dispatcher. The result is stored in the Holder
                // before Ready is rebuilt, so later keystrokes filter it too.
                holder.allContacts = withContext(Dispatchers.IO) { readContacts() }
                holder.showContacts()
            } catch (e: SecurityException) {
                // Only a SecurityException turns into the error state. Its message, when present,
                // becomes the description.
                holder.state.value = EditPhoneState.ErrorState(
                    title = resources.getString(R.string.pe_edit_phone_contacts_error_title),
                    description = e.message ?: resources.getString(R.string.pe_edit_phone_contacts_error_description),
                )
            }
        }
    }

    /** Name and number of every phone entry of the phone book, sorted by name. */
    private fun readContacts(): List<BaseContactModel> {
        val contacts = ArrayList<BaseContactModel>()
        // A null cursor leaves the list empty. Columns are read by index in projection order: 0 is
        // the name and 1 is the number.
        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
            ),
            null,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a number are skipped, and a missing name falls back to the number.
                val number = cursor.getString(1) ?: continue
                contacts.add(BaseContactModel(name = cursor.getString(0) ?: number, phone = number))
            }
        }
        return contacts
    }

    private class Holder(val store: PhoneStore) : InstanceKeeper.Instance {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val events = Channel<EditPhoneComponent.EditPhoneEvent>(Channel.BUFFERED)
        var allContacts: List<BaseContactModel> = emptyList()
        val phoneField = TextFieldState(store.state.phone) { typed ->
            store.accept(PhoneStore.Intent.Type(typed))
            showContacts()
        }
        /**
         * Declared after phoneField and allContacts because ready() reads both. Until contacts are
         * loaded, the list is empty.
         */
        val state = MutableValue<EditPhoneState>(ready())

        /** The contacts whose number holds the digits typed (all of them while none are typed). */
        fun showContacts() {
            state.value = ready()
        }

        private fun ready(): EditPhoneState.ReadyState {
            // Example: typed "+7 (900)" gives the digits "7900". A contact 8-900-123 has the
            // digits "8900123", which do not contain "7900", so it is hidden. With no digits
            // typed, every contact shows.
            val digits = store.state.phone.filter(Char::isDigit)
            return EditPhoneState.ReadyState(
                phoneField = phoneField,
                contacts = allContacts.filter { digits.isEmpty() || it.phone.filter(Char::isDigit).contains(digits) },
                onContactClick = { contact ->
                    events.trySend(EditPhoneComponent.EditPhoneEvent.PhoneSelected(contact.phone))
                },
            )
        }

        /**
         * Cancels any contacts read still running, then disposes the store.
         */
        override fun onDestroy() {
            scope.cancel()
            store.dispose()
        }
    }
}
