/*
 * Picks one of many small coroutine bodies by the signed byte taskId and runs it once, casting the
 * untyped receiver and argument to the types that body expects. If taskId is paired with the wrong
 * receiver or argument types, the cast fails with a ClassCastException before any work is done.
 * The update-dialog branch keeps state across runs through CommonUtils, where it stores a weak
 * reference to the dialog it showed and reads the version code the user dismissed. Other branches
 * mostly forward to one call on their inputs, update views, or poll in a loop until their scope is
 * cancelled.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.NetworkInfo
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.extractor.rules.RuleManager
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.StoragePlanActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Runs one of several coroutine bodies, chosen by [taskId], on the given
 * [receiver] and [argument].
 */
class BackgroundTask(
    private var receiver: Any?,
    private val argument: Any?,
    continuation: Continuation<*>?,
    private val taskId: Byte,
) : suspend (CoroutineScope) -> Unit {
    // A body with one captured value gets it as argument, and the launching scope as receiver.
    constructor(argument: Any?, continuation: Continuation<*>?, taskId: Byte) : this(null, argument, continuation, taskId)

    override suspend fun invoke(scope: CoroutineScope) {
        if (receiver == null) receiver = scope
        run()
    }

    /**
     * Returns Unit from the side-effect branches, and the wrapped call's own value from branches
     * 14, 16 and 18.
     */
    suspend fun run(): Any? {
        when (taskId.toInt()) {
            0 -> {
                val client = receiver as ApiClient
                val activity = argument as AppCompatActivity
                val result = client.getAppUpdateConfig()
                // A failed config request ends the task silently, so the user sees no dialog and
                // no error.
                val config = result.getOrNull() ?: return Unit
                // Also skips when latestVersionCode is 4 or lower, so a code of 4 returns here and
                // 5 continues.
                if (
                    activity.isFinishing ||
                    activity.isDestroyed ||
                    !config.enabled ||
                    4 >= config.latestVersionCode
                ) {
                    return Unit
                }
                // A non-forced update is shown only once per version code
                if (
                    !config.forceUpdate &&
                    CommonUtils.dismissedVersionCode == config.latestVersionCode
                ) {
                    return Unit
                }
                // Only one update dialog at a time. Once the earlier dialog has been collected,
                // get() yields null and this check passes.
                if (
                    CommonUtils.dialogRef?.get()?.isShowing == true
                ) {
                    return Unit
                }

                val title = if (config.forceUpdate) {
                    "Pembaruan Wajib (v" + config.latestVersionName + ")"
                } else {
                    "Pembaruan Tersedia (v" + config.latestVersionName + ")"
                }
                val message =
                    if (config.releaseNotes.isBlank()) {
                        "Versi terbaru Raven Link sudah tersedia. Silakan perbarui aplikasi untuk melanjutkan."
                    } else {
                        config.releaseNotes
                    }
                // A forced update cannot be cancelled by back press or an outside touch and has no
                // negative button, so the positive button is its only way out.
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(!config.forceUpdate)
                    .setPositiveButton("Update Sekarang", null)

                if (!config.forceUpdate) {
                    dialog.setNegativeButton(
                        "Nanti",
                        DialogClickListener2(config, 0)
                    )
                }

                val updateDialog = dialog.create()
                updateDialog.setCanceledOnTouchOutside(!config.forceUpdate)
                updateDialog.show()
                // Stored after show() so the duplicate check in the next run finds this dialog.
                CommonUtils.dialogRef = WeakReference(updateDialog)

                updateDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(
                    ClickHandler(
                        config,
                        activity,
                        updateDialog,
                        client,
                        0
                    )
                )
                return Unit
            }
            // Branches 1 to 3 only forward their two inputs to a single flow call and then return
            // Unit.
            1 -> {
                val scope = receiver as ProducerScope<Any?>
                val flow = argument as ChannelFlowSource
                flow.collectTo(scope)
                return Unit
            }
            2 -> {
                val flowCollector = receiver as FlowCollector<Any?>
                val flow = argument as ChannelFlowSource
                flow.flowCollect(flowCollector)
                return Unit
            }
            3 -> {
                val flowSource = receiver as Flow<Any?>
                val collector = argument as FlowCollector<Any?>
                flowSource.collect(collector)
                return Unit
            }
            4 -> {
                val updater = receiver as InitializerApi
                val prefs = argument as List<*>
                // The list goes first and the receiver second, the reverse of the field order.
                DataMigrations.runMigrations(prefs, updater)
                return Unit
            }
            // Ids 5, 6 and 8 share this body. The activity's type chooses the apiClient, and any
            // activity that is not a LoginActivity or MainActivity must be a ProfileActivity.
            5, 6, 8 -> {
                val detailText =
                    argument as TextView
                val context = receiver as android.app.Activity
                val apiClient = when (context) {
                    is LoginActivity -> context.apiClient
                    is MainActivity -> context.apiClient
                    else -> (context as ProfileActivity).apiClient
                }
                // Success and failure are checked separately, not with if/else. Success writes the
                // IP and port in the emerald colour, and failure writes the exception message in
                // rose. A null message shows as Gagal: null.
                val nodeNumber = apiClient.testConnection()
                if (nodeNumber.isSuccess) {
                    val info = nodeNumber.getOrNull() as NetworkInfo
                    detailText.text =
                        "Terhubung! (" + info.localIp + ":" + info.port + ")"
                    detailText.setTextColor(
                        context.getColor(R.color.accent_emerald)
                    )
                }
                val failure = nodeNumber.exceptionOrNull()
                if (failure != null) {
                    detailText.text =
                        "Gagal: " + failure.message
                    detailText.setTextColor(
                        context.getColor(R.color.accent_rose)
                    )
                }
                return Unit
            }
            7 -> {
                val trackingState = receiver as MeasurementFutures
                val holder = argument as Uri
                trackingState.measurementManager.registerTrigger(holder)
                return Unit
            }
            9 -> {
                val coroutineScope =
                    receiver as CoroutineScope
                val delayedFlowCollector =
                    argument as suspend (CoroutineScope) -> Any?
                delayedFlowCollector.invoke(coroutineScope)
                return Unit
            }
            10 -> {
                // If the coroutine is cancelled during this 280 ms wait, performSearch is never
                // reached.
                delay(280L)
                val value = receiver as SearchActivity
                val text = argument as String
                value.performSearch(text)
                return Unit
            }
            11 -> {
                val reelViewHolder = receiver as ReelViewHolder
                // After 5 seconds, hides the landscape controls only if a player exists, is playing
                // and the adapter is muted. The adapter cast runs only when the player is playing.
                delay(5000L)
                val player = reelViewHolder.player
                if (player != null) {
                    if (player.isPlaying &&
                        (argument as VideoFeedAdapter).muted
                    ) {
                        reelViewHolder.setControlsVisible(false)
                    }
                }
                return Unit
            }
            12 -> {
                val scope = receiver as CoroutineScope
                val timeText =
                    argument as ReelViewHolder
                // Polls every 500 ms until the scope is cancelled. Negative duration or position
                // is clamped to 0, and a duration of 0 leaves the bar and text as they were. For
                // example, duration 90000 and position 30000 set max to 90000 and progress to
                // 30000.
                while (scope.isActive) {
                    val progressBar = timeText.progressSeekBar
                    val player =
                        timeText.player
                    if (player != null) {
                        val coerceAtLeast =
                            player.duration.coerceAtLeast(0L)
                        val position =
                            player.currentPosition.coerceAtLeast(0L)
                        if (coerceAtLeast > 0L) {
                            progressBar.max = coerceAtLeast.toInt()
                            progressBar.progress = position.toInt()
                            timeText.landscapeTimeText.text =
                                ReelViewHolder.formatDuration(position
                                ) +
                                    " / " +
                                    ReelViewHolder.formatDuration(coerceAtLeast
                                    )
                        }
                    }
                    delay(500L)
                }
                return Unit
            }
            13 -> {
                val expandableCaption =
                    argument as StateFlowHost
                val state = expandableCaption.stateFlow
                val collector = receiver as FlowCollector<Any?>
                val worker = state.value
                // Posts the current value as a StateEvent before collecting, unless that value is
                // a StoryReplyTaggedNoSticker.
                if (worker !is StoryReplyTaggedNoSticker) {
                    expandableCaption.events.post(
                        StateEvent(worker)
                    )
                }
                val block = UploadCoroutine(worker, null, 2)
                // When the collector is a ThrowingCollector, its field a is thrown and no collection starts.
                if (collector is ThrowingCollector) {
                    throw collector.a
                }
                // The collector is wrapped first in GuardedFlowCollector and then in
                // a second GuardedFlowCollector (flag 0) together with the UploadCoroutine block. The state is
                // collected through that chain, and this branch has no return of its own.
                val flowCollector =
                    GuardedFlowCollector(collector, 1)
                val filteringCollector =
                    GuardedFlowCollector(Ref.BooleanRef(), flowCollector, block, 0)
                state.collect(filteringCollector)
            }
            14 -> {
                // Calls the given suspend function with the argument and returns its result
                // unchanged.
                val suspendFunction2 = receiver as suspend (Any?) -> Any?
                val reference = argument
                return suspendFunction2(reference)
            }
            15 -> {
                val storagePlanActivity =
                    receiver as StoragePlanActivity
                val apiClient = storagePlanActivity.apiClient
                val value = argument as String
                val component =
                    apiClient.verifyPayment(value, null)
                // Hides the progress bar before the outcome is checked, so it disappears on both
                // success and failure.
                val binding = storagePlanActivity
                    .binding
                (binding.progressBar as ProgressBar).visibility = View.GONE
                // On success, saves the returned user, sets RESULT_OK and finishes the activity.
                // On failure, the activity stays open and a toast shows the exception message.
                if (component.isSuccess) {
                    val user = component.getOrNull() as User
                    storagePlanActivity.prefs
                        .saveUser(user)
                    Toast.makeText(
                        storagePlanActivity,
                        "Pembayaran terverifikasi & paket storage aktif otomatis!",
                        Toast.LENGTH_LONG
                    ).show()
                    storagePlanActivity
                        .setResult(android.app.Activity.RESULT_OK)
                    storagePlanActivity.finish()
                    return Unit
                }
                Toast.makeText(
                    storagePlanActivity,
                    "Gagal: " + component.exceptionOrNull()?.message,
                    Toast.LENGTH_LONG
                ).show()
                return Unit
            }
            16 -> {
                val topicsHolder = receiver as TopicsFutures
                val obj = argument as TopicsRequest
                // Hands the call's result back to the caller of run.
                return topicsHolder.topicsManager.getTopics(obj)
            }
            17 -> {
                val receiver17 = receiver
                val flowCollector =
                    argument as FlowCollector<Any?>
                // Emits the receiver itself, as one value, into the collector.
                flowCollector.emit(receiver17)
                return Unit
            }
            18 -> {
                val ruleManager = receiver as RuleManager
                val str = argument as ErrorHolder
                // The string in the argument's value is resolved with the shared client from
                // HttpClientProvider, and the resolved value is returned.
                val obj = str.value as String
                val httpClient =
                    HttpClientProvider.getClient()
                return ruleManager.resolveUrl(obj, httpClient)
            }
            else -> {
                // Every id not matched above, including 19 and up and negative ids, comes here and
                // must carry an AdQualityReporter and a String.
                val adQualityReporter =
                    receiver as AdQualityReporter
                val position = argument as String
                adQualityReporter.report(position)
                return Unit
            }
        }
    }
}
