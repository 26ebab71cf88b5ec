/*
 * Tracks network state through connectivity broadcasts. The intent filter selects the connectivity
 * action, and each matching intent re-reads the active network from the connectivity manager and
 * passes it to setState. getCurrentState gives the same reading on demand.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.tasks.TaskExecutor
import app.work.WorkLogger

class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : BroadcastStateTracker<NetworkState>(context, taskExecutor) {

    private val connectivityManager: ConnectivityManager = appContext.getSystemService(
        Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getCurrentState() = NetworkUtils.getActiveNetworkState(connectivityManager)

    override fun createIntentFilter() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onIntentReceived(intent: Intent) {
        // Intents with any other action are ignored, so the state is only updated by connectivity
        // broadcasts.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            WorkLogger.get().log(NetworkUtils.TAG, "Network broadcast received")
            setState(NetworkUtils.getActiveNetworkState(connectivityManager))
        }
    }
}
