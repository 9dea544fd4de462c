/*
 * A single adapter object answers many unrelated callback interfaces by casting its target to
 * whatever type the called method needs. Each instance therefore works only through the interface
 * its target was built for, and a wrong pairing fails with a ClassCastException at call time. The
 * kind code picks a branch in b, run and then, and is ignored elsewhere. The longest path, in
 * then, finishes a remote-config activation: on success it resets a cached task, deletes a stored
 * file and pushes the fetched config on to experiment and rollout subscribers, then returns
 * whether the task succeeded.
 */
package androidx.media3.exoplayer

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.sessions.SessionEvents
import org.json.JSONException
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.deliveries.DeliveriesFragment
import ru.dalvoza.presentation.deliveries.pass.DordaNoFragment
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenter
import ru.dalvoza.presentation.deliveries.pass.DordaNoPresenterView
import ru.dalvoza.presentation.shops.list.ShopListView
import ru.dalvoza.retail.presentation.tasks.search.FoundTaskAdapterDelegate
import ru.dalvoza.retail.presentation.tasks.search.FoundTasksFragment
import ru.dalvoza.shops.ShopsFragment
import ru.dalvoza.shops.ShopsPresenter2

class t_2(val target: Any, val kind: Int) : 
    androidx.media3.common.util.ListenerSet.Event<Any>,
    Continuation<Any?, Any?>,
    Q4.f_2,
    OnSuccessListener<Any?>,
    Yc.e_2,
    ShopListView.OnShopClickListener,
    io.reactivex.functions.Action {

    override fun onShopClick(shop: Shop) {
        val fragment = target as ShopsFragment
        (fragment.presenter as ShopsPresenter2).onShopInfoClicked(shop)
    }

    /**
     * Encodes the session event to a JSON string, logs it at debug level and returns its UTF-8
     * bytes; any other input type fails the cast.
     */
    override fun apply(input: Any?): Any {
        val sessionEvent = input as com.google.firebase.sessions.r_2
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
        Log.d("EventGDTLogger", "Session Event: $json")
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Kinds 5 and 6 answer for the delivery and pass lists; every other kind answers for the
     * found-tasks list.
     */
    override fun b(position: Int): Boolean {
        return when (kind) {
            5 -> {
                val fragment = target as DeliveriesFragment
                DeliveriesFragment.isSpacingNeeded(fragment, position)
            }
            6 -> {
                val fragment = target as DordaNoFragment
                val adapter = fragment.passAdapter
                // True from the last index onward: with 4 items, positions 3 and up; with an empty
                // list the bound is -1, so every position matches.
                position >= (adapter.items as List<*>).size - 1
            }
            else -> {
                val fragment = target as FoundTasksFragment
                // getOrNull makes an out-of-range position give false instead of throwing.
                val adapter = fragment.adapter
                (adapter.items as List<*>).getOrNull(position) is FoundTaskAdapterDelegate.FoundTaskItem
            }
        }
    }

    /**
     * Reports the current playback error from the wrapped PlaybackInfo to one player listener.
     */
    override fun invoke(input: Any) {
        val presenter = target as PlaybackInfo
        (input as androidx.media3.common.Player.Listener).onPlayerErrorChanged(presenter.playbackError)
    }

    override fun onSuccess(result: Any?) {
        val callback = target as Function1<Any?, Any?>
        callback.invoke(result)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as ProfileRepository
                val prefs = repository.sharedPreferences
                // commit writes synchronously and its result is ignored. Only the current-user key
                // is dropped; other preferences stay.
                val editor = prefs.edit()
                editor.remove("ru.dalvoza.CURRENT_USER")
                editor.commit()
            }
            else -> {
                // Any kind other than 0 asks the presenter's view to retry.
                val presenter = target as DordaNoPresenter
                (presenter.view as DordaNoPresenterView).onRetry()
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            1 -> {
                val source = target as TaskCompletionSource<Any?>
                // trySet calls are used, so a source that is already complete keeps its value
                // instead of throwing. A task that failed with no exception leaves the source
                // untouched.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                }
                // The continuation's own result is always null; callers see the outcome through
                // the completion source.
                return null
            }
            else -> {
                val publisher = target as l7.e_2
                var success = true
                if (task.isSuccessful) {
                    // Field c of publisher.c is replaced with an already finished null task under
                    // that object's lock, then the file named by storage.b is deleted under
                    // storage's lock; the two locks are taken one after the other, never nested.
                    val channel = publisher.c
                    synchronized(channel) {
                        channel.c = Tasks.forResult(null)
                    }
                    val storage = channel.b
                    synchronized(storage) {
                        storage.a.deleteFile(storage.b)
                    }
                    val fetchResponse = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (fetchResponse != null) {
                        val config = fetchResponse.d
                        val abt = publisher.a
                        // With publisher.a null the experiment update is skipped, and parse or
                        // update failures are only logged, so rollout publishing still runs.
                        if (abt != null) {
                            try {
                                abt.b(l7.e_2.c(config))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                        val rollouts = publisher.j
                        try {
                            val parser = rollouts.b
                            // The response is parsed once, and the same state object goes to every
                            // listener in rollouts.d, each through its own task on rollouts.c; a
                            // FirebaseRemoteConfigException here leaves the remaining listeners
                            // unnotified.
                            val state = parser.a(fetchResponse)
                            for (listener in rollouts.d) {
                                rollouts.c.execute(androidx.compose.ui.platform.A_2(3, listener, state))
                            }
                        } catch (e: FirebaseRemoteConfigException) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                } else {
                    success = false
                }
                // Boxed as a Boolean: true when the task succeeded, false otherwise.
                return success
            }
        }
    }
}
