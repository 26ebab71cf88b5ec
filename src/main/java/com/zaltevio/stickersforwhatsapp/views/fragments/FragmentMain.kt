/*
 * Builds and runs the home screen: it inflates the binding, sets up the toolbar, drawer, a
 * five-page tabbed view pager and the create-sticker bottom sheet, and starts the consent check,
 * the exit native ad preload, the interstitial and the dynamic module installs. onCreateView must
 * run before onViewCreated, because nearly every step goes through binding. Back presses go to the
 * dispatcher callback first, which closes the sheet, drawer or search or scrolls the current list
 * to the top, and hands off to handleBackPress, which switches tabs, shows an exit dialog or needs
 * a second tap within two seconds. currentSelection, backPressedOnce, exitDialog and the page
 * order of viewPagerAdapter are state that several methods share.
 */
package com.zaltevio.stickersforwhatsapp.views.fragments

import app.ui.adapters.TitledPagerAdapter
import app.ui.DialogKeyDismissListener
import app.ui.EmptyAdCallback
import app.ui.InterstitialAdListener
import app.ui.MainClickListener
import app.ui.MainPageChangeListener
import app.ui.MainTabSelectedListener
import app.ui.ModuleInstallListener
import app.ui.SearchQueryListener
import app.ui.AllStickersFragment
import app.ui.BooleanCallbackFunction1
import app.ui.BooleanCallbackFunction2
import app.ui.BooleanCallbackLambda
import app.ui.AnimatedCategoriesFragment
import app.ui.CategoriesFragment
import app.ui.OfflineStickerFragment
import app.logging.Logger
import app.permission.PermissionDialogHelper
import app.stickers.RepositoryViewModel
import app.stickers.listeners.LibraryFragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import bottomsheet.ShowSheetRunnable

import callbacks.UpdateEventObserver

import clicks.CreateAnimatedStickerClickListener

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zaltevio.stickersforwhatsapp.gallery.view.PickerActivity
import com.zaltevio.stickersforwhatsapp.minovan.sticker.preview.MinoVanActivity
import com.zaltevio.stickersforwhatsapp.views.activities.MainActivity
import com.zaltevio.stickersforwhatsapp.views.customviews.ratingbar.CustomRatingView

import common.AppGlobals

import consent.ConsentErrorListener

import databinding.ActivityHomeBinding

import app.listeners.ExitDialogFragment
import exit.LaterClickListener


import java.io.File

import kotlin.jvm.internal.Lambda

import listeners.ExitClickListener

import mine.CreateTextStickerClickListener

import network.NetworkUtils

import observers.StickerPacksObserver

import prefs.AppPreferences

import rating.RatingStarListener

import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.core.scope.Scope

import ralnodor.zaltevio.stickersforwhatsapp.R

class FragmentMain : Fragment() {

    /**
     * Set in onCreateView and null before it. Most access uses safe calls and does nothing when
     * unset, but the places that use !! throw.
     */
    @JvmField
    var binding: ActivityHomeBinding? = null
    /**
     * Resolved lazily from the host activity's ViewModelStore through the Koin default scope, so
     * every fragment in the same activity that uses that store gets the same RepositoryViewModel.
     * The first read of value needs an attached fragment, because the owner provider calls
     * requireActivity.
     */
    val viewModel: ViewModelLazy<RepositoryViewModel> = ViewModelOwnerProvider(this).let { ownerProvider ->
        createViewModelLazy(
            RepositoryViewModel::class,
            ViewModelStoreProvider(ownerProvider),
            ViewModelFactoryProvider(ownerProvider, getDefaultScope())
        ) as ViewModelLazy<RepositoryViewModel>
    }
    /**
     * Read by launchPicker, which forwards it to the picker, and by requestGalleryPermission,
     * where the value 2 takes the text-sticker route instead of the permission flow.
     */
    @JvmField
    var currentSelection = DEFAULT_INDEX

    /**
     * Becomes true on the first exit tap and goes back to false 2000 ms later. A back press while
     * it is true finishes the activity.
     */
    var backPressedOnce: Boolean = false
    @JvmField
    val handler: Handler = Handler()
    /**
     * Built by the rating exit dialog in handleBackPress and dismissed in onPause.
     */
    @JvmField
    var exitDialog: AlertDialog? = null
    /**
     * Holds five pages in a fixed order. The back handler casts getItem(0) to getItem(3) to
     * specific fragment types, so the order of the addFragment calls must stay as it is.
     */
    var viewPagerAdapter: TitledPagerAdapter? = null
    /**
     * Stays null until the first onViewCreated. The fragment instance can outlive its view, so a
     * later view creation takes the reuse branch of the consent block.
     */
    var consentInformation: ConsentInformation? = null

    /**
     * Converted to pixels with the screen density in onCreateOptionsMenu. At density 3.0 this
     * gives 120 px.
     */
    val tabOffsetDp = 40

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Closes the sheet and then opens the picker with a limit of one image and no videos,
         * tagged with its origin and the current selection. Any exception is swallowed, so a
         * failed launch shows nothing to the user.
         */
        fun launchPicker(fragmentMain: FragmentMain) {
            try {
                fragmentMain.toggleBottomSheet(false)
                val intent = Intent(fragmentMain.activity, PickerActivity::class.java)
                intent.putExtra("IMAGES_LIMIT", 1)
                intent.putExtra("VIDEOS_LIMIT", 0)
                intent.putExtra("isFrom", "FragmentMain")
                intent.putExtra("currentSelection", fragmentMain.currentSelection)
                fragmentMain.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The first call creates the view model through the lazy delegate. Later calls return the same
     * instance.
     */
    fun getMainViewModel(): RepositoryViewModel {
        return viewModel.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only while the fragment is attached to an activity. Every exception in the consent
        // flow is swallowed, so the rest of the setup goes on regardless.
        activity?.let { nonNullActivity ->
            try {
                // On the first view creation, consent info is requested and the form is shown when
                // canRequestAds() reports true. On later creations the stored instance is reused and the load
                // task runs instead.
                if (consentInformation == null) {
                    // Consent parameters carry the app id and mark the user as not under the age
                    // of consent.
                    val f2 = ConsentRequestParameters.Builder().setAdMobAppId(getString(R.string.Admob_App_Id))
                        .setTagForUnderAgeOfConsent(false).build()
                    consentInformation = UserMessagingPlatform.getConsentInformation(nonNullActivity)
                    consentInformation!!.consentStatus
                    Log.e("abc", "abc-43 ${consentInformation!!.consentStatus == 2}")

                    // The update returns before it completes and reports through the two
                    // listeners. The canRequestAds check below therefore reads whatever status the
                    // SDK already holds, not the result of this request.
                    consentInformation?.requestConsentInfoUpdate(
                        nonNullActivity, f2, ConsentInfoUpdateListener(this, nonNullActivity),
                        ConsentErrorListener(
                            this
                        )
                    )
                    // When canRequestAds() is true, "consentuser" is saved to preferences before the form is
                    // shown.
                    if (consentInformation?.canRequestAds()!!) {
                        Log.e("TAG", "showGDPRScreen: 345343434  ")
                        AppPreferences.getInstance(context).putBoolean("consentuser", true)
                        showConsentForm(false)
                    }
                } else {
                    Log.e("TAG", "showGDPRScreen: 43343343443  ")
                    // A ConsentLoadTask is built and invoked straight away with the activity.
                    ConsentLoadTask(nonNullActivity, this@FragmentMain)(nonNullActivity)
                    if (consentInformation?.canRequestAds()!!) {
                        AppPreferences.getInstance(context).putBoolean("consentuser", true)
                        showConsentForm(true)
                    }
                }
            } catch (ignored: Exception) {}
        }

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)

        Log.d("TAG", "recreateCalled: 3")
        (activity as? ComponentActivity)?.let { componentActivity ->
            componentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // Registered against viewLifecycleOwner, so it is removed when the view is
                // destroyed. The order is sheet, drawer, search, then a per-tab scroll-to-top
                // step. Any exception, such as a failed cast or a null from !!, falls back to
                // handleBackPress and is logged.
                override fun handleOnBackPressed() {
                    try {
                        // A visible sheet takes priority over every other back action.
                        if (binding?.include?.bottomSheetContainer?.visibility == View.VISIBLE) {
                            toggleBottomSheet(false)
                        } else if (binding?.drawerLayout?.isDrawerOpen(GravityCompat.START)!!) {
                            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
                        } else if (binding?.include?.searchView?.isSearchOpen!!) {
                            binding?.include?.searchView?.onBackPressed()
                            // Makes the tab strip visible again after the search view closes.
                            binding?.include?.tabMain?.visibility = View.VISIBLE
                        } else if (binding?.include?.viewPager?.currentItem == 0) {
                            // This cast only holds while page 0 is the OfflineStickerFragment
                            // added in this method. Tabs 1 to 3 follow the same pattern with their
                            // own list views.
                            val fragmentAdapter = viewPagerAdapter?.getItem(0) as OfflineStickerFragment
                            // When the first visible position is above 1, the first back press
                            // collapses the app bar and scrolls the list back to position 0. A
                            // later press, at position 1 or below, falls through to
                            // handleBackPress.
                            if ((fragmentAdapter.binding?.offlineStickersList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1) {
                                binding?.include?.mAppBarLayout?.setExpanded(false)
                                fragmentAdapter.binding?.offlineStickersList?.smoothScrollToPosition(0)
                            } else {
                                handleBackPress()
                            }
                        } else if (binding?.include?.viewPager?.currentItem == 1) {
                            val fragmentAdapter = viewPagerAdapter?.getItem(1) as AllStickersFragment
                            if ((fragmentAdapter.binding?.mAllStickersList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1) {
                                binding?.include?.mAppBarLayout?.setExpanded(false)
                                fragmentAdapter.binding?.mAllStickersList?.smoothScrollToPosition(0)
                            } else {
                                handleBackPress()
                            }
                        } else if (binding?.include?.viewPager?.currentItem == 2) {
                            val fragmentAdapter = viewPagerAdapter?.getItem(2) as CategoriesFragment
                            if ((fragmentAdapter.binding?.allCategoriesList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1) {
                                binding?.include?.mAppBarLayout?.setExpanded(false)
                                fragmentAdapter.binding?.allCategoriesList?.smoothScrollToPosition(0)
                            } else {
                                handleBackPress()
                            }
                        } else if (binding?.include?.viewPager?.currentItem == 3) {
                            val fragmentAdapter = viewPagerAdapter?.getItem(3) as AnimatedCategoriesFragment
                            if ((fragmentAdapter.binding?.animatedCategoriesList?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1) {
                                binding?.include?.mAppBarLayout?.setExpanded(false)
                                fragmentAdapter.binding?.animatedCategoriesList?.smoothScrollToPosition(0)
                            } else {
                                handleBackPress()
                            }
                        } else if (binding?.include?.viewPager?.currentItem == 4) {
                            // The Mine tab has no scroll step, so back goes straight to
                            // handleBackPress.
                            handleBackPress()
                        }
                    } catch (e: Exception) {
                        handleBackPress()
                        Logger.log("OnBackPressed Exception ${e.message}")
                    }
                }
            })
        }
        (activity as MainActivity).setSupportActionBar(binding?.include?.toolbarMain)

        // Makes the toolbar visible here and again in onResume.
        binding?.include?.toolbarMain?.visibility = View.VISIBLE

        // all code related to ads
        if (NetworkUtils.isNetworkAvailable(context)) {
            getMainViewModel().repository.getAdSettings().Home_NativeAd.toShow
        }
        val exitNativeAdId = getString(R.string.Exit_Native)
        // Stores the loaded ad in the repository and clears its loading flag. It then posts true
        // to the loaded-callback LiveData if there is one; postValue allows the ad SDK to call
        // this from any thread. handleBackPress later checks the stored ad to decide whether to
        // show ExitDialogFragment.
        val exitNativeAdLoadedCallback: (NativeAd) -> Unit = { nativeAd ->
            getMainViewModel().repository.setExistNativeAd(nativeAd)
            getMainViewModel().repository.setExitNativeAdLoading(false)
            getMainViewModel().repository.getExitNativeAdLoadedCallback()?.postValue(true)
        }
        try {
            // The builder is null when the fragment is detached, and then no ad is requested.
            val adLoaderBuilder = activity?.let { AdLoader.Builder(it, exitNativeAdId) }
            adLoaderBuilder?.forNativeAd { nativeAd -> exitNativeAdLoadedCallback(nativeAd) }
            // Video in the exit native ad starts muted.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            if (adLoaderBuilder != null) {
                // native ad options carrying the muted video options
                adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            }
            val adLoader = if (adLoaderBuilder != null) {
                // The listener must be attached before build(), because the loader takes its
                // settings from the builder at that point.
                adLoaderBuilder.withAdListener(EmptyAdCallback())
                adLoaderBuilder.build()
            } else {
                null
            }
            if (adLoader != null) {
                adLoader.loadAd(AdRequest.Builder().build())
            }
        } catch (e: Exception) {}

        // The toggle links the drawer to the toolbar's navigation icon. The drawer must exist
        // before syncState.
        val toggle = ActionBarDrawerToggle(activity, binding?.drawerLayout, binding?.include?.toolbarMain, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding?.drawerLayout?.addDrawerListener(toggle)
        // sync the drawer indicator with the current drawer state
        toggle.syncState()

        activity?.actionBar?.setElevation(0f)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as MainActivity).setTitle(getString(R.string.app_name))
        // A ripple animation starts on the open-gallery button, which toggleBottomSheet hides and
        // shows.
        binding?.include?.btnOpenGallery?.startRippleAnimation()
        // Uses the activity's fragment manager, and !! throws if the fragment is detached.
        viewPagerAdapter = TitledPagerAdapter(activity?.supportFragmentManager!!)
        // Page 0 has an empty title and gets an icon further down instead.
        viewPagerAdapter?.addFragment(OfflineStickerFragment(), "")
        viewPagerAdapter?.addFragment(AllStickersFragment(), getString(R.string.txt_all))
        viewPagerAdapter?.addFragment(CategoriesFragment(), getString(R.string.txt_catagories))
        viewPagerAdapter?.addFragment(AnimatedCategoriesFragment(), getString(R.string.txt_animated))
        viewPagerAdapter?.addFragment(LibraryFragment(), getString(R.string.txt_mine))
        // With five pages, a limit of 4 keeps every page within reach of any current page (for
        // example 0 to 4 from page 0). The back handler relies on this to read the lists of pages
        // 0 to 3.
        binding?.include?.viewPager?.offscreenPageLimit = 4
        binding?.include?.viewPager?.adapter = viewPagerAdapter
        binding?.include?.viewPager?.addOnPageChangeListener(MainPageChangeListener(this))
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the icon on tab 0 has
        // to be set after this call.
        binding?.include?.tabMain?.setupWithViewPager(binding?.include?.viewPager)
        binding?.include?.tabMain?.getTabAt(DEFAULT_INDEX)?.setIcon(R.drawable.ic_offline_icon_unselected)
        // Tabs 0 and 1 get weight 0 and WRAP_CONTENT width, so they size to their content instead
        // of sharing space evenly.
        val v1: View = binding?.include?.tabMain?.getTabAt(DEFAULT_INDEX)?.view as LinearLayout
        val v2: View = binding?.include?.tabMain?.getTabAt(1)?.view as LinearLayout
        (v1.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0f
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            v1.layoutParams = this
        }
        (v2.layoutParams as LinearLayout.LayoutParams).apply {
            weight = 0f
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            v2.layoutParams = v1.layoutParams
        }
        // Selection changes on the tabs go to MainTabSelectedListener, which gets this fragment
        // and the pager.
        binding?.include?.tabMain?.setOnTabSelectedListener(MainTabSelectedListener(this, binding?.include?.viewPager))

        // Chooses the starting page. With network, or once firstTimeServerResult is true, it opens
        // page 1 and tints the tab 0 icon with tabSelectedColor. Otherwise it opens page 0 with a
        // white icon. For example, offline with the flag false gives page 0. If the outer checks
        // throw, the block returns without choosing, and the pager keeps its current item.
        run initViewPager@{
            try {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    try {
                        val selectedColor = context?.getColor(R.color.tabSelectedColor)
                        val icon = binding?.include?.tabMain?.getTabAt(0)?.icon
                        icon!!.setColorFilter(selectedColor!!, PorterDuff.Mode.SRC_IN)
                    } catch (ignored: Exception) {}
                    // The return skips the offline fallback below.
                    binding?.include?.viewPager?.currentItem = 1
                    return@initViewPager
                }
                // When the network check was false, this stored flag alone decides between page 1
                // and the fallback.
                if (AppPreferences.getInstance(activity).getBoolean("firstTimeServerResult")) {
                    try {
                        val selectedColor = context?.getColor(R.color.tabSelectedColor)
                        val icon = binding?.include?.tabMain?.getTabAt(0)?.icon
                        icon!!.setColorFilter(selectedColor!!, PorterDuff.Mode.SRC_IN)
                    } catch (ignored: Exception) {}
                    binding?.include?.viewPager?.currentItem = 1
                    return@initViewPager
                }
            } catch (e: Exception) {
                Log.d("TAG", "initViewPagerException: ${e.message}")
                return@initViewPager
            }
            try {
                // Reached only when there is no network and firstTimeServerResult is false.
                binding?.include?.viewPager?.currentItem = 0
                val unselectedColor = context?.getColor(android.R.color.white)
                val icon = binding?.include?.tabMain?.getTabAt(0)?.icon
                icon!!.setColorFilter(unselectedColor!!, PorterDuff.Mode.SRC_IN)
            } catch (ignored: Exception) {}
        }

        try {
            // An interstitial already held by the view model is shown here. The content callback
            // is attached first so that its full-screen events reach InterstitialAdListener with
            // this fragment.
            if (getMainViewModel().interstitialAd != null) {
                getMainViewModel().interstitialAd?.let {
                    it.setFullScreenContentCallback(InterstitialAdListener(this))
                    if (getMainViewModel().interstitialAd != null) {
                        getMainViewModel().interstitialAd?.show(requireActivity())
                    } else {
                        getMainViewModel().adClosed.postValue(true)
                    }
                }
            }
        }
        catch (ignored : Exception){}

        // Installs the two modules one after the other. "Funny" is requested only from the
        // completion callback of "Animal", so it never starts if "Animal" fails or the device is
        // offline.
        installDynamicModule("Animal") {
            installDynamicModule("Funny", TrendingTabAction(this))
        }

        // Bound to the view lifecycle, so observation stops when the view is destroyed and a
        // recreated view adds a new observer.
        getMainViewModel().stickerPacks.observe(viewLifecycleOwner, StickerPacksObserver(this, 5))

        val mainViewModel = getMainViewModel()
        // A new, empty LiveData replaces the old one before observing. A value posted to the
        // previous instance is therefore not delivered to this view.
        mainViewModel.updateEvent = MutableLiveData()
        mainViewModel.updateEvent.observe(viewLifecycleOwner, UpdateEventObserver(this))
        binding?.include?.btnOpenGallery?.setOnClickListener { toggleBottomSheet(true) }
        // rootLayout!! throws if the sheet layout is missing. The close view in the sheet hides
        // the sheet again.
        binding?.include?.selectionBottomSheet?.rootLayout!!.findViewById<View>(R.id.v_close)?.setOnClickListener {
            toggleBottomSheet(false)
        }
        // Each create button gets its own listener. The numeric arguments are passed through as
        // they are.
        binding?.include?.selectionBottomSheet?.btnCreateRegularSticker?.setOnClickListener(
            MainClickListener(this)
        )
        binding?.include?.selectionBottomSheet?.btnCreateAnimatedSticker?.setOnClickListener(
            CreateAnimatedStickerClickListener(this, 3)
        )
        binding?.include?.selectionBottomSheet?.btnCreateTextSticker?.setOnClickListener(
            CreateTextStickerClickListener(this, 2)
        )
    }

    /**
     * Gives the view model lookup the host activity as its owner. requireActivity throws when the
     * fragment is not attached.
     */
    class ViewModelOwnerProvider(val fragment: Fragment) : Lambda<FragmentActivity>(0), () -> FragmentActivity {

        override fun invoke(): FragmentActivity {
            return fragment.requireActivity()
        }
    }

    /**
     * Turns the owner into its ViewModelStore. The cast fails unless the owner is a
     * ViewModelStoreOwner, which a FragmentActivity is.
     */
    class ViewModelStoreProvider(val ownerProducer: () -> Any) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }

    /**
     * Builds a Koin DefaultViewModelFactory for RepositoryViewModel over the owner's store, with
     * null for the other parameter fields.
     */
    class ViewModelFactoryProvider(val ownerProducer: () -> Any, val scope: Scope) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return DefaultViewModelFactory(scope, ViewModelParameter(RepositoryViewModel::class, null, null, null, (ownerProducer() as ViewModelStoreOwner).viewModelStore, null))
        }
    }

    /**
     * Closes the drawer if it is open. On tabs above 1 it returns to the home tab: 0 while
     * firstTimeServerResult is false, 1 once it is true, so tab 3 with the flag set goes to 1.
     * Only tabs 0 and 1 reach the exit flow: first an exit ad dialog, then a rating dialog, then
     * double-tap to exit.
     */
    fun handleBackPress() {
        if (binding?.drawerLayout?.isDrawerOpen(binding!!.navView)!!) {
            binding?.drawerLayout?.closeDrawer(binding!!.navView)
        } else if (binding?.include?.viewPager?.currentItem!! > 1) {
            if (!AppPreferences.getInstance(activity).getBoolean("firstTimeServerResult")) {
                binding?.include?.viewPager?.currentItem = 0
            } else {
                binding?.include?.viewPager?.currentItem = 1
            }
        } else {
            // Only tabs 0 and 1 go on to the exit flow.
            if (binding?.include?.viewPager?.currentItem != 1 && binding?.include?.viewPager?.currentItem != 0) {
                return
            }
            // A stored exit native ad takes priority. onDestroy clears it, so this branch needs an
            // ad loaded during the current instance.
            if (getMainViewModel().repository.getExistNativeAd() != null) {
                ExitDialogFragment().show(childFragmentManager, "")
            } else if (!AppPreferences.getInstance(context).getBoolean("isAlreadyRated")) {
                try {
                    val builder = AlertDialog.Builder(activity)
                    val inflater = layoutInflater
                    val view = inflater.inflate(R.layout.dialog_exit, null)
                    builder.setView(view)
                    this.exitDialog = builder.create()
                    exitDialog?.setCanceledOnTouchOutside(false)
                    if (exitDialog != null) {
                        // The dialog is not shown while the activity is finishing, but the sizing
                        // below still runs.
                        if (!activity?.isFinishing!!) {
                            exitDialog?.show()
                        }
                        val displayMetrics = resources.displayMetrics
                        val widthPixels = displayMetrics.widthPixels
                        val attributes = exitDialog?.window?.attributes!!
                        // The dialog takes 85% of the screen width; 1080 px becomes 918 px.
                        attributes.width = (widthPixels * 0.85).toInt()
                        // After this call, a touch outside the dialog cancels it.
                        exitDialog?.setCanceledOnTouchOutside(true)
                        exitDialog?.window?.attributes = attributes
                        exitDialog?.window!!.setGravity(Gravity.CENTER)
                    }
                    val exitButton: View? = view.findViewById<TextView>(R.id.exit)
                    val laterButton: View? = view.findViewById<TextView>(R.id.later)
                    view.findViewById<CustomRatingView>(R.id.customRatingBar)
                        ?.setOnStarChangeListener(RatingStarListener(this, 4))
                    exitDialog?.setOnKeyListener(DialogKeyDismissListener.instance)
                    laterButton?.setOnClickListener(LaterClickListener(this, 4))
                    exitButton?.setOnClickListener(ExitClickListener(this, 4))
                } catch (e: Exception) {
                }
            } else if (backPressedOnce) {
                // A second press within the 2000 ms window finishes the activity.
                activity?.finish()
            } else {
                this.backPressedOnce = true
                Toast.makeText(
                    context, getString(R.string.tap_again_to_exit), Toast.LENGTH_SHORT
                ).show()
                // Resets the flag after 2000 ms, so a press 2.5 s after the first shows the toast
                // again instead of exiting.
                Handler().postDelayed(
                    {
                        this@FragmentMain.backPressedOnce = false
                    }, 2000
                )
            }
        }
    }

    /**
     * Does nothing when the activity is missing or finishing. If the module is already installed,
     * onComplete runs synchronously. If not, and the device is online, a ModuleInstallListener
     * wrapping onComplete is registered and the install starts. Offline, only a toast is shown and
     * onComplete is never called. Any exception is logged and swallowed.
     */
    fun installDynamicModule(moduleName: String, onComplete: () -> Unit) {
        try {
            if (activity != null) {
                if (activity?.isFinishing!!) {
                    return
                }
                val splitInstallManager = activity?.let { SplitInstallManagerFactory.create(it) }
                // The manager is stored globally, and the listener registration and install
                // request below go through that global.
                AppGlobals.splitInstallManager = splitInstallManager
                // installedModules holds module names, so the check is an exact match on
                // moduleName.
                val isModuleInstallDone = splitInstallManager?.installedModules?.contains(moduleName)!!
                if (isModuleInstallDone) {
                    Log.d("TAG", "installDynamicModuleAlreadyInstalled: ")
                    onComplete()
                } else {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        AppGlobals.splitInstallManager?.registerListener(ModuleInstallListener(onComplete))
                        val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
                        AppGlobals.splitInstallManager?.startInstall(request)
                    } else {
                        Toast.makeText(
                            context,
                            "Internet not connected,Turn on internet",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", "installDynamicModuleCheckException: ${e.message}")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Hides Rate Us once the user has rated and hides search while the view model's currentTab is
     * 4. It then connects the search view to the menu item, the tab strip and this fragment's
     * listeners. onResume invalidates the menu, so this runs again with current values.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home, menu)
        val pref = AppPreferences.getInstance(context)
        val isAlreadyRated = pref.getBoolean("isAlreadyRated")
        if (isAlreadyRated) menu.findItem(R.id.BtnRateUs).isVisible = false
        menu.findItem(R.id.BtnSearch).isVisible = getMainViewModel().currentTab != 4
        val searchItem: MenuItem? = menu.findItem(R.id.BtnSearch)
        if (searchItem != null) {
            binding?.include?.searchView?.setMenuItem(searchItem)
        }
        // The !! on tabMain throws if the binding is not ready when the menu is created.
        binding?.include?.searchView?.setTabLayout(binding?.include?.tabMain!!)
        binding?.include?.searchView?.setOnSearchViewListener(SearchViewListener(this))
        binding?.include?.searchView?.setOnQueryTextListener(SearchQueryListener(this))
        // The x coordinate is moved left by tabOffsetDp in pixels; at density 2.0 that is 80 px.
        // The !! throws if the search view is missing.
        val point = binding?.include?.searchView?.getRevealAnimationCenter()

        activity?.let {
            point!!.x -= (tabOffsetDp * it.resources.displayMetrics.density).toInt()
        }
    }

    /**
     * The rated flag is saved before the store opens, so the rating dialog and the Rate Us item
     * stop appearing even if the launch fails. Returns false for every item, so no item is
     * reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val activity = activity
        when (item.itemId) {
            R.id.BtnRateUs -> {
                try {
                    val pref = AppPreferences.getInstance(activity)
                    pref.putBoolean("isAlreadyRated", true)
                    val uri = Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + activity?.packageName
                    )
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    activity?.startActivity(goToMarket)
                } catch (e: Exception) {
                }
            }
        }
        return false
    }

    /**
     * If an activity is attached, a ConsentShowTask is built and invoked with it.
     */
    fun showConsentForm(isShowCMP: Boolean) {
        activity?.let { ConsentShowTask(this)(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, because setup there reads binding throughout.
        binding = ActivityHomeBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        try {
            binding?.include?.toolbarMain?.visibility = View.VISIBLE
            // Invalidating the menu runs onCreateOptionsMenu again, so the rate and search items
            // reflect the current preferences and tab.
            activity?.invalidateOptionsMenu()
        } catch (ignored: Exception) {
        }
        super.onResume()
    }

    override fun onStart() {
        // The sheet is hidden each time the fragment starts.
        toggleBottomSheet(false)
        // Listens for the "finish_activity" action. The matching unregister happens in onDestroy.
        activity?.registerReceiver(finishActivityReceiver, IntentFilter("finish_activity"))
        // The !! throws if the binding has no drawer.
        if (binding?.drawerLayout?.isDrawerOpen(GravityCompat.START)!!) {
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }
        super.onStart()
    }

    override fun onDestroy() {
        try {
            // Clearing the stored ad means handleBackPress skips ExitDialogFragment until a new ad
            // is loaded. An unregister exception, such as a receiver that is not registered, is
            // swallowed.
            getMainViewModel().repository.setExistNativeAd(null)
            activity?.unregisterReceiver(finishActivityReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Both dialogs are dismissed on pause, and any failure is swallowed.
            if (exitDialog != null) exitDialog!!.dismiss()

            PermissionDialogHelper.permissionDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * With currentSelection 2, it writes a blank 512×512 image and opens the text editor on it
     * without asking for permissions. Otherwise it launches the picker at once if the media
     * permission is already granted, or shows the storage permission dialog with a type that
     * depends on the rationale check.
     */
    fun requestGalleryPermission() {
        var dialogType = 0
        if (currentSelection == 2) {
            // A new ARGB_8888 bitmap starts fully transparent, so the editor opens on an empty
            // canvas.
            val bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
            val previewFileName = "TrayIcon_.webp"
            val stickerFilePath = File(activity?.filesDir, "UserCreatedPacks")
            if (!stickerFilePath.exists()) {
                stickerFilePath.mkdirs()
            }
            val stickerFile = File(stickerFilePath, previewFileName)
            // Overwrites any earlier file with this name in UserCreatedPacks. The stream is closed
            // by use even if compress throws.
            stickerFile.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val intent = Intent(activity, MinoVanActivity::class.java)
            intent.putExtra("stickerPath", stickerFile.path)
            intent.putExtra("TextEditor", true)
            intent.putExtra("stickerPathCopy", stickerFile.path)
            intent.putExtra("isFrom", "FragmentMain")
            intent.putExtra("packID", 0L)
            intent.putExtra("index", 0L)
            startActivity(intent)
            toggleBottomSheet(false)
            return
        }
        activity?.let {
            // Opens the picker only on a true result. A false result does nothing.
            val GalleryGranted: (Boolean) -> Unit = { result ->
                if (result) launchPicker(this@FragmentMain)
            }

            // Android 13 and later need both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. A result of 0
            // from checkSelfPermission is PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                val runtimePermissionGalleryGranted = BooleanCallbackFunction1(GalleryGranted)
                val hasGalleryPermissionTIRAMISU =
                    (ContextCompat.checkSelfPermission(it, "android.permission.READ_MEDIA_IMAGES") == 0) && (ContextCompat.checkSelfPermission(
                        it, "android.permission.READ_MEDIA_VIDEO"
                    ) == 0)
                if (hasGalleryPermissionTIRAMISU) {
                    runtimePermissionGalleryGranted.invoke(true)
                    return
                }
                val runtimePermissionListenerTIRAMISU = BooleanCallbackLambda(runtimePermissionGalleryGranted)

                val preRequestRationaleTIRAMISU: (Boolean, Dialog) -> Unit
                // always true, so the single-permission branch is never taken
                if ("" == "") {
                    // If either permission needs a rationale, the dialog is shown with type 0 and
                    // the method returns. Otherwise it falls through to type 1 below.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(it, "android.permission.READ_MEDIA_IMAGES") || ActivityCompat.shouldShowRequestPermissionRationale(it, "android.permission.READ_MEDIA_VIDEO")) {
                        PermissionDialogHelper.showStoragePermissionDialog(it, 0, BooleanCallbackFunction2(runtimePermissionListenerTIRAMISU))
                        return
                    }
                    preRequestRationaleTIRAMISU = BooleanCallbackFunction2(runtimePermissionListenerTIRAMISU)
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(it, "")) {
                        PermissionDialogHelper.showStoragePermissionDialog(it, 0, BooleanCallbackFunction2(runtimePermissionListenerTIRAMISU))
                        return
                    }
                    preRequestRationaleTIRAMISU = BooleanCallbackFunction2(runtimePermissionListenerTIRAMISU)
                }
                PermissionDialogHelper.showStoragePermissionDialog(it, 1, preRequestRationaleTIRAMISU)

            }else{
                val runtimePermissionGalleryGranted = BooleanCallbackFunction1(GalleryGranted)
                val hasStoragePermission =
                    ContextCompat.checkSelfPermission(it, "android.permission.READ_EXTERNAL_STORAGE") == 0
                if (hasStoragePermission) {
                    runtimePermissionGalleryGranted.invoke(true)
                    return
                }
                val preRequestRationale: (Boolean, Dialog) -> Unit
                // Both branches pass the same callback and differ only in dialog type: 0 when a
                // rationale should be shown, and 1 otherwise, as on a first request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(it, "android.permission.READ_EXTERNAL_STORAGE")) {
                    preRequestRationale = BooleanCallbackFunction2(runtimePermissionGalleryGranted)
                } else {
                    preRequestRationale = BooleanCallbackFunction2(runtimePermissionGalleryGranted)
                    dialogType = 1
                }

                PermissionDialogHelper.showStoragePermissionDialog(it, dialogType, preRequestRationale)
            }
        }
    }

    /**
     * Passing true locks the drawer closed, hides the gallery button, slides the sheet in over 250
     * ms and posts ShowSheetRunnable after the same delay. Passing false resets the status bar and
     * close-view colors, unlocks the drawer, slides the sheet out and shows the gallery button
     * except on tab 4. Both branches need an attached activity, or the finishing check throws.
     */
    fun toggleBottomSheet(bool: Boolean) {
        if (bool) {
            if (!activity?.isFinishing!!) {
                binding?.drawerLayout?.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                )
                binding?.include?.btnOpenGallery?.setVisibility(View.GONE)
                val slide = Slide(Gravity.BOTTOM)
                slide.addTarget(binding?.include?.bottomSheetContainer)
                slide.duration = 250
                TransitionManager.beginDelayedTransition(
                    binding?.include?.coordinatorLayout, slide
                )
                // The visibility is changed only when it differs, so the transition has a real
                // change to animate.
                if (binding?.include?.bottomSheetContainer?.visibility == View.GONE) {
                    binding?.include?.bottomSheetContainer?.visibility = View.VISIBLE
                }
                // The 250 ms delay matches the slide duration, so the runnable runs after the
                // sheet has finished sliding in.
                Handler(Looper.getMainLooper()).postDelayed(ShowSheetRunnable(this, 1), 250)
            }
        } else {
            val window = activity?.window
            // Runs before the finishing check and needs a context; !! throws without one.
            window?.statusBarColor =
                context?.getColor(R.color.colorPrimaryDark)!!
            binding?.include?.selectionBottomSheet?.vClose?.setBackgroundColor(
                context?.getColor(android.R.color.transparent)!!
            )
            if (!activity?.isFinishing!!) {
                binding?.drawerLayout?.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED
                )
                val slide = Slide(Gravity.BOTTOM)
                slide.addTarget(binding?.include?.bottomSheetContainer)
                slide.duration = 250
                TransitionManager.beginDelayedTransition(
                    binding?.include?.coordinatorLayout, slide
                )
                // Hides the sheet only if it is visible, as the opening branch does.
                if (binding?.include?.bottomSheetContainer?.visibility == View.VISIBLE) {
                    binding?.include?.bottomSheetContainer?.visibility = View.GONE
                }
                if (binding?.include?.viewPager?.currentItem != 4) {             //4 is Mine tab
                    binding?.include?.btnOpenGallery?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * On the "finish_activity" action, the pager switches to tab 4. Any other action is ignored.
     */
    val finishActivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("TAG", "onReceiveCalled: ${intent.action}")
            if(intent.action.equals("finish_activity")){
                binding?.include?.viewPager?.currentItem = 4
            }
        }
    }
}
