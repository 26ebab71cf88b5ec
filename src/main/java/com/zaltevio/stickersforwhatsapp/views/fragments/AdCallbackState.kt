package com.zaltevio.stickersforwhatsapp.views.fragments

/** Names the codes SplashFragment.adLoadingDoneCallback receives, for its log. */
object AdCallbackState {
    /**
     * Codes outside 1 to 3 still get a name, with the number kept.
     */
    fun name(code: Int): String = when (code) {
        1 -> "AD_LOADED"
        2 -> "AD_FAILED"
        3 -> "ANIMATION_ENDED"
        else -> "UNKNOWN($code)"
    }
}
