package com.zaltevio.stickersforwhatsapp.views.fragments

import android.app.Activity
import android.util.Log
import android.view.View
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zaltevio.stickersforwhatsapp.views.customviews.searchbar.SimpleSearchView
import consent.ConsentErrorListener
import prefs.AppPreferences

/**
 * The home's consent update succeeded: when ads may be requested, "consentuser" is saved and the
 * consent form step runs.
 */
class ConsentInfoUpdateListener(val fragment: FragmentMain, val activity: Activity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // Only a definite true counts. A null consent information skips both steps.
        if (fragment.consentInformation?.canRequestAds() == true) {
            AppPreferences.getInstance(activity).putBoolean("consentuser", true)
            fragment.showConsentForm(false)
        }
    }
}

/**
 * On a later view of the home, asks the stored consent information for an update again.
 */
class ConsentLoadTask(val activity: Activity, val fragment: FragmentMain) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // Built with no options set, on every call.
        val parameters = com.google.android.ump.ConsentRequestParameters.Builder().build()
        // Nothing happens when the fragment holds no consent information. Success and failure go
        // to the two listeners passed here.
        fragment.consentInformation?.requestConsentInfoUpdate(
            it, parameters, ConsentInfoUpdateListener(fragment, activity), ConsentErrorListener(fragment)
        )
    }
}

/**
 * Shows the consent form when the consent service asks for one.
 */
class ConsentShowTask(val fragment: FragmentMain) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // The callback runs whether or not a form was shown. formError is null when nothing
        // failed, and it is only logged.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(it) { formError ->
            Log.e("TAG", "consentFormDismissed: ${formError?.message}")
        }
    }
}

/**
 * Hides the tabs while the search bar is open and shows them again when it closes.
 */
class SearchViewListener(val fragment: FragmentMain) : SimpleSearchView.SearchViewListener {
    override fun onSearchViewShown() {
        // A missing binding or tab layout makes this do nothing.
        fragment.binding?.include?.tabMain?.visibility = View.GONE
    }

    override fun onSearchViewClosed() {
        fragment.binding?.include?.tabMain?.visibility = View.VISIBLE
    }
}
