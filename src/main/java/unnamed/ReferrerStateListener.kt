package unnamed

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a coroutine waiting on the install referrer connection once, with the referrer on
 * response OK and null on any other response, a read failure or a disconnect.
 */
class ReferrerStateListener(
    private val client: InstallReferrerClient,
    private val continuation: CancellableContinuation<String?>,
    private val kind: Byte,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try { client.installReferrer.installReferrer } catch (e: Throwable) { null }
        } else null
        ShareLinkHelper.safeResume(client, continuation, referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        ShareLinkHelper.safeResume(client, continuation, null)
    }
}
