package ru.dalvoza.data.order

import android.content.SharedPreferences
import io.reactivex.functions.Action
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import ru.dalvoza.domain.order.AssistantCode

/**
 * Names the employee with [login] as the assistant of the next order (looked up on the back end,
 * so it blocks: run it off the main thread), or forgets the saved one when [login] is null.
 */
internal class CancelOrderAction(
    private val repository: OrderRepository,
    private val login: String?,
) : Action {
    override fun run() {
        val editor = repository.sharedPreferences.edit()
        if (login == null) {
            editor.remove(ID_KEY).remove(USERNAME_KEY).remove(CHANGED_AT_KEY)
        } else {
            val employee = repository.getShortEmployeeByUsername(login).blockingGet()
            editor.putString(ID_KEY, employee.id)
                .putString(USERNAME_KEY, employee.username)
                .putLong(CHANGED_AT_KEY, System.currentTimeMillis())
        }
        editor.commit()
    }

    companion object {
        private const val ID_KEY = "ru.dalvoza.ASSISTANT_EMPLOYEE_ID"
        private const val USERNAME_KEY = "ru.dalvoza.ASSISTANT_USERNAME"
        private const val CHANGED_AT_KEY = "ru.dalvoza.ASSISTANT_CHANGED_AT"

        /** The saved assistant, or null when none is saved. */
        fun read(preferences: SharedPreferences): AssistantCode? {
            val employeeId = preferences.getString(ID_KEY, null) ?: return null
            val username = preferences.getString(USERNAME_KEY, null) ?: return null
            val changedAt = Instant.ofEpochMilli(preferences.getLong(CHANGED_AT_KEY, 0L))
            return AssistantCode(employeeId, username, OffsetDateTime.ofInstant(changedAt, ZoneId.systemDefault()))
        }
    }
}
