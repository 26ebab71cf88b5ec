/*
 * Shows a fixed list of animated sticker categories in a RecyclerView and opens
 * AnimatedStickersActivity when one is tapped. onCreateView builds the view binding by hand.
 * onViewCreated then uses a stored flag and the network state to choose between the no-internet
 * panel and a loading dialog, fills the adapter, and observes the view model's loading state and
 * the home screen's search query. The view model is resolved lazily through Koin against the
 * hosting activity's ViewModelStore. The loading dialog field is shared by onViewCreated, onResume
 * and the observers, and each of them checks it for null first.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.stickersforwhatsapp.models.CategoryPack;
import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import java.util.ArrayList;

import app.ui.adapters.CategoryAdapter;
import databinding.FragmentAnimatedCategoriesBinding;
import app.listeners.ActionClickHandler;
import app.stickers.RepositoryViewModel;
import databinding.NoInternetBinding;
import decorations.SpacingItemDecoration;
import network.NetworkUtils;
import prefs.AppPreferences;
import app.stickers.StickerViewModel;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class AnimatedCategoriesFragment extends Fragment implements CategoryAdapter.ItemClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Created once per fragment instance, so the same adapter is attached again to each new
     * RecyclerView that onViewCreated sets up.
     */
    public final CategoryAdapter adapter = new CategoryAdapter();
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; it is
     * used only for the delayed dismissal of the loading dialog.
     */
    public final Handler handler = new Handler();
    /**
     * Null until onCreateView succeeds, which is why every use below reads it into a local and
     * checks it first.
     */
    public FragmentAnimatedCategoriesBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * Stays null unless the online branch of onViewCreated builds it. onResume and the observers
     * only show or dismiss it when it is set.
     */
    public AlertDialog loadingDialog;

    /**
     * Every producer here is deferred in a Function0, because requireActivity() throws if the
     * fragment is not yet attached. Nothing runs until the first getValue().
     */
    public AnimatedCategoriesFragment() {
        final Function0 ownerProducer = new Function0() {
            @Override
            public final Object invoke() {
                return requireActivity();
            }
        };
        final org.koin.core.scope.Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(this);
        final Function0 factory = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
                // The factory and the store both come from the activity's ViewModelStore, so the
                // StickerViewModel instance lives as long as the activity does, not this fragment.
                return new DefaultViewModelFactory(scope, new ViewModelParameter(Reflection.getOrCreateKotlinClass(StickerViewModel.class), null, null, null, owner.getViewModelStore(), null));
            }
        };
        final Function0 storeProducer = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                return store;
            }
        };
        this.viewModel = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickerViewModel.class), storeProducer, factory);
        new ArrayList<>();
    }

    /**
     * The first call creates the view model, so this must only be called once the fragment is
     * attached to an activity.
     */
    public final StickerViewModel getCategoriesViewModel() {
        return (StickerViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_animated_categories, container, false);
        // id always holds the view currently being looked up. If a lookup returns null, the
        // exception below names that view. For example, a missing mViewSerach leaves id at
        // R.id.mViewSerach.
        int id = R.id.ImgNoData;
        ImageView imgNoData = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ImgNoData);
        if (imgNoData != null) {
            id = R.id.mAnimatedCategoriesList;
            RecyclerView animList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mAnimatedCategoriesList);
            if (animList != null) {
                id = R.id.mNoInternetView;
                View noInternet = ViewBindings.findChildViewById(rootView, R.id.mNoInternetView);
                if (noInternet != null) {
                    NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternet);
                    id = R.id.mViewSerach;
                    ConstraintLayout searchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mViewSerach);
                    if (searchBar != null) {
                        // textView4 must exist for the binding to be built, but it is only checked
                        // and is not stored in the binding.
                        id = R.id.textView4;
                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4);
                        if (label != null) {
                            id = R.id.txtNoData;
                            TextView txtNoData = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtNoData);
                            if (txtNoData != null) {
                                binding = new FragmentAnimatedCategoriesBinding(
                                        (ConstraintLayout) rootView,
                                        imgNoData,
                                        animList,
                                        noInternetBinding,
                                        searchBar,
                                        txtNoData);
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups above returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // When the stored flag is true, the no-internet panel is hidden and no loading dialog is
        // built at all.
        if (AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult")) {
            FragmentAnimatedCategoriesBinding b = binding;
            View v = null;
            if (b != null && b.noInternet != null) {
                v = b.noInternet.root;
            }
            if (v != null) {
                v.setVisibility(8);
            }
        } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            FragmentAnimatedCategoriesBinding b = binding;
            View v = null;
            if (b != null && b.noInternet != null) {
                v = b.noInternet.root;
            }
            if (v != null) {
                v.setVisibility(0);
            }
            Activity act = getActivity();
            // The dialog is dismissed only while the activity is not finishing. In this branch it
            // is normally still null, since only the online branch creates it.
            if (act != null && !act.isFinishing() && loadingDialog != null) {
                Dialog d2 = loadingDialog;
                if (d2 != null) {
                    d2.dismiss();
                }
            }
        } else {
            // Online case: builds a loading dialog that can't be cancelled by touch or back. Any
            // exception is swallowed so the list setup below still runs.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getLayoutInflater();
                builder.setView(inflater.inflate(R.layout.loading_dailaog, null));
                loadingDialog = builder.create();
                AlertDialog alertDialog = loadingDialog;
                if (alertDialog != null) {
                    alertDialog.setCanceledOnTouchOutside(false);
                }
                AlertDialog alertDialog2 = loadingDialog;
                if (alertDialog2 != null) {
                    alertDialog2.setCancelable(false);
                }
                if (loadingDialog != null) {
                    Activity act2 = getActivity();
                    Boolean isFinishing = act2 != null ? Boolean.valueOf(act2.isFinishing()) : null;
                    // If the fragment has no activity, checkNotNull throws, and the catch below
                    // absorbs it without showing the dialog.
                    Intrinsics.checkNotNull(isFinishing);
                    if (!isFinishing.booleanValue()) {
                        Dialog d2 = loadingDialog;
                        if (d2 != null) {
                            d2.show();
                        }
                    }
                }
                Dialog dh = loadingDialog;
                if (dh != null) {
                    Window w = dh.getWindow();
                    if (w != null) {
                        // A transparent window background leaves only the inflated layout's own
                        // content visible.
                        w.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        FragmentAnimatedCategoriesBinding b1 = binding;
        RecyclerView l1 = b1 != null ? b1.animatedCategoriesList : null;
        if (l1 != null) {
            l1.setLayoutManager(manager);
        }
        FragmentAnimatedCategoriesBinding b2 = binding;
        RecyclerView l2 = b2 != null ? b2.animatedCategoriesList : null;
        if (l2 != null) {
            l2.setAdapter(adapter);
        }
        FragmentAnimatedCategoriesBinding b3 = binding;
        if (b3 != null && b3.animatedCategoriesList != null) {
            b3.animatedCategoriesList.setItemAnimator(new DefaultItemAnimator());
        }
        FragmentAnimatedCategoriesBinding b4 = binding;
        if (b4 != null && b4.animatedCategoriesList != null) {
            // Each onViewCreated gets a new RecyclerView, so this decoration (spacing argument 10)
            // is added once per view, not stacked.
            SpacingItemDecoration deco = new SpacingItemDecoration(getContext(), 10);
            b4.animatedCategoriesList.addItemDecoration(deco);
        }

        // The list is built here with four entries, so the size check below always passes and the
        // empty-state views are always hidden.
        ArrayList categories = new ArrayList();
        categories.add(new CategoryPack("Animal", "drawable1", 0, false, null));
        categories.add(new CategoryPack("Funny", "drawable2", 0, false, null));
        categories.add(new CategoryPack("Meme", "drawable3", 0, false, null));
        categories.add(new CategoryPack("Trending", "drawable4", 0, false, null));

        if (categories.size() > 0) {
            FragmentAnimatedCategoriesBinding b7 = binding;
            ImageView imgNoData = b7 != null ? b7.imgNoData : null;
            if (imgNoData != null) {
                imgNoData.setVisibility(8);
            }
            FragmentAnimatedCategoriesBinding b8 = binding;
            View txtNoData = b8 != null ? b8.txtNoData : null;
            if (txtNoData != null) {
                txtNoData.setVisibility(8);
            }
            FragmentAnimatedCategoriesBinding b9 = binding;
            View noInternetRoot = b9 != null && (b9.noInternet) != null ? b9.noInternet.root : null;
            if (noInternetRoot != null) {
                noInternetRoot.setVisibility(8);
            }
            // The lambda reads loadingDialog when it runs, 500 ms later, not when it is posted.
            handler.postDelayed(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }, 500L);
        }

        // Passing this registers the fragment as the adapter's click listener, which leads to
        // onItemClick.
        adapter.setCategories(categories, this);

        // Observers are tied to the view lifecycle via getViewLifecycleOwner(), so they stop when the view is
        // destroyed.
        getCategoriesViewModel().loadingLiveData.observe(getViewLifecycleOwner(), success -> {
            // Only a false value dismisses the dialog here. A true value leaves the dismissal to
            // the delayed post above.
            if (!success && loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });

        // The search query of this tab, stored by the home screen on its view model: an empty one
        // restores every category; the empty-result view shows when a query matches nothing.
        RepositoryViewModel.homeOf(this).queryTab3.observe(getViewLifecycleOwner(), filter -> {
            if ("".equals(filter)) {
                adapter.resetCategories(false);
            } else {
                adapter.filter(filter);
            }
            if (binding != null) {
                // For example, filter "xyz" with 0 matching items makes the view VISIBLE, while an
                // empty filter keeps it GONE even when the adapter is empty.
                binding.searchBar.setVisibility(adapter.getItemCount() == 0 && !"".equals(filter) ? View.VISIBLE : View.GONE);
            }
        });

        FragmentAnimatedCategoriesBinding b13 = binding;
        View retryButton = b13 != null && (b13.noInternet) != null ? b13.noInternet.btnTryAgain : null;
        if (retryButton != null) {
            // The retry button delegates to ActionClickHandler with this fragment and the argument
            // 3.
            retryButton.setOnClickListener(new ActionClickHandler(this, 3));
        }
    }

    @Override
    public final void onResume() {
        try {
            // When the flag is false and the network is available, the no-internet panel is hidden
            // and an existing dialog that isn't showing is shown again. Exceptions are swallowed
            // so super.onResume still runs.
            if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult") && NetworkUtils.isNetworkAvailable(getActivity())) {
                FragmentAnimatedCategoriesBinding b = binding;
                View v = null;
                if (b != null && (b.noInternet) != null) {
                    v = b.noInternet.root;
                }
                if (v != null) {
                    v.setVisibility(8);
                }
                Activity act = getActivity();
                if (act != null && loadingDialog != null) {
                    Dialog d2 = loadingDialog;
                    if (d2 != null && !d2.isShowing() && !act.isFinishing()) {
                        Dialog d3 = loadingDialog;
                        if (d3 != null) {
                            d3.show();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        super.onResume();
    }

    @Override
    public final void onItemClick(String json, Integer index) {
        // The category JSON and its index reach the detail activity as the extras "mPackListJson"
        // and "mParentIndex".
        Intent detailPage = new Intent(getContext(), AnimatedStickersActivity.class);
        detailPage.putExtra("mPackListJson", json);
        detailPage.putExtra("mParentIndex", index);
        startActivity(detailPage);
    }
}
