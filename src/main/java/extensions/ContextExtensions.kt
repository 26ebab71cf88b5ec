package extensions

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager

/** The purchase flag, read from preferences; nothing in the app sets it. */
fun Context.isPremiumUser(): Boolean =
    PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isPremium", false)

/** Runs the block and logs, instead of throwing, whatever it throws. */
inline fun runSafely(block: () -> Unit) {
    // Only Exception is caught, so Errors still propagate; being inline, a return in the block
    // leaves the caller.
    try {
        block()
    } catch (e: Exception) {
        Log.e("runSafely", "caught", e)
    }
}
