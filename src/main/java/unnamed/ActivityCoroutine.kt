/*
 * Runs the suspend work behind two screens, and the kind byte picks which one. Kind 0 signs in
 * from LoginActivity, with the password passed as extra. Any other kind loads the Cloud Drive list
 * in MainActivity, with an optional completion callback passed as extra. Both paths await one
 * apiClient call and then branch on its Result: success updates prefs, views or the adapter, and
 * failure shows a toast. The activity must match the kind, because each path casts it to a
 * concrete class before any work begins.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.MainActivity

/**
 * identifier has two roles: it is the login identifier on the sign-in path and the user whose drive
 * is listed on the drive path.
 */
class ActivityCoroutine(
    private val activity: AppCompatActivity,
    private val identifier: String,
    private val extra: Any?,
    private val kind: Byte,
) {
    // Runs the body that belongs to the activity this coroutine was created for.
    suspend operator fun invoke() {
        // Every kind except 0 takes the drive path, so 1, 5 and -1 all load the drive list.
        when (kind.toInt()) {
            0 -> runLogin(activity as LoginActivity, extra as String)
            else -> runDrive(activity as MainActivity, extra as (() -> Unit)?)
        }
    }

    // -- LoginActivity: sign-in --
    private suspend fun runLogin(activity: LoginActivity, password: String) {
        // A pending deferred-install share link is looked up once before signing in.
        if (!activity.prefs.hasCheckedDeferredInstall) {
            val pendingShareId = activity.prefs.pendingShareId
            // The deferred-install check runs only while no share id is pending, and a null or
            // blank id counts as none.
            if (pendingShareId.isNullOrBlank()) {
                ShareLinkHelper.getInstance().checkDeferredInstall(activity, activity.apiClient, activity.prefs)
            }
        }
        // login suspends until the server replies. The progress bar and button are restored
        // afterwards on both outcomes, so the user can retry after a failure.
        val result = activity.apiClient.login(this.identifier, password)
        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
        (activity.binding.loginButton as MaterialButton).isEnabled = true

        // saveUser runs before the welcome toast and navigation, so the user is stored by the time
        // MainActivity is launched.
        result.onSuccess { user ->
            activity.prefs.saveUser(user)
            Toast.makeText(activity, "Selamat datang, ${user.name}!", Toast.LENGTH_SHORT).show()

            val intent = Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes LoginActivity and everything beneath
                // it from the back stack, so Back from MainActivity cannot return to the login
                // form.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
            activity.finish()
        }.onFailure { error ->
            Toast.makeText(activity, "Gagal Masuk: ${error.message}. Pastikan server aktif!", Toast.LENGTH_LONG).show()
        }
    }

    // -- MainActivity: loads the Cloud Drive list for the current filter --
    private suspend fun runDrive(activity: MainActivity, onDone: (() -> Unit)?) {
        // The audio filter has no request of its own: it fetches the "all" list and narrows it
        // locally below. The "shared" filter uses a separate endpoint, and every other filter is
        // passed through unchanged.
        val result =
            if (activity.currentFilter == "shared") activity.apiClient.getSharedWithMeFiles(this.identifier)
            else if (activity.currentFilter == "audio") activity.apiClient.getDriveFiles(this.identifier, "all", "")
            else activity.apiClient.getDriveFiles(this.identifier, activity.currentFilter, "")
        // onDone fires as soon as the request returns, before the result is inspected, so it also
        // runs on failure.
        onDone?.invoke()

        result.onSuccess { files ->
            val displayedFiles = if (activity.currentFilter == "audio") files.filter { PlaybackController.isAudioFile(it) } else files
            // savedFromPostId values are taken from the whole fetched list, not just the audio
            // subset. Nulls are skipped, and this code only ever adds ids.
            activity.unlockedPostIds.addAll(files.mapNotNull { it.savedFromPostId })
            // Storage usage is only computed for the unfiltered list.
            if (activity.currentFilter == "all" || activity.currentFilter.isEmpty()) {
                // Usage is the sum of every file size. Without a current user the quota falls back
                // to 20 × 1024³ = 21,474,836,480 bytes, computed in Long.
                val usedBytes = files.sumOf { it.size }
                activity.updateDownloadProgress(usedBytes, activity.currentUser?.storageQuota ?: 20L * 1024L * 1024L * 1024L)
            } else {
                // A filtered list holds only part of the files, so its sum would undercount
                // storage; the profile is refreshed instead.
                activity.refreshProfile()
            }
            // When nothing is shown, the list is hidden and a hint appears. "saved" and "audio"
            // each get their own hint, and every other filter gets the generic one.
            if (displayedFiles.isEmpty()) {
                activity.binding.valueOne.visibility = View.VISIBLE
                activity.binding.recyclerQuinary.visibility = View.GONE
                activity.binding.valueOne.text =
                    if (activity.currentFilter == "saved") "Belum ada konten dari postingan/shorts yang Anda simpan.\nBuka Beranda atau Shorts lalu ketuk tombol Simpan!"
                    else if (activity.currentFilter == "audio") "Belum ada file musik atau audio di Cloud Drive Anda.\nKetuk tombol + untuk upload MP3 / lagu!"
                    else "Belum ada file di Cloud Drive Anda.\nKetuk tombol + untuk upload atau simpan konten orang lain!"
            } else {
                activity.binding.valueOne.visibility = View.GONE
                activity.binding.recyclerQuinary.visibility = View.VISIBLE
                // The adapter is built once and kept on the activity, and later loads reuse it.
                // Handler kinds 8 to 12 route open, download, share, delete and rename clicks.
                if (activity.fileAdapter == null) {
                    activity.fileAdapter = CommentFileAdapter(
                        displayedFiles,
                        activity.apiClient,
                        MainActivityActionHandler(activity, 8),
                        MainActivityActionHandler(activity, 9),
                        MainActivityActionHandler(activity, 10),
                        MainActivityActionHandler(activity, 11),
                        MainActivityActionHandler(activity, 12),
                    )
                    // The layout manager and adapter are attached only when the adapter is first
                    // created.
                    activity.binding.recyclerQuinary.layoutManager = LinearLayoutManager(activity)
                    activity.binding.recyclerQuinary.adapter = activity.fileAdapter
                } else {
                    activity.fileAdapter?.run {
                        // No per-item diff is computed, so notifyDataSetChanged rebinds every row
                        // with the new list.
                        this.items = displayedFiles
                        notifyDataSetChanged()
                    }
                }
            }
        }.onFailure { error ->
            Toast.makeText(activity, "Gagal memuat Cloud Drive: ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
