/*
 * Shows sticker categories in a RecyclerView fed by a StickerViewModel held in the host activity's
 * ViewModelStore. onCreateView binds the layout into a CategoriesBinding. onViewCreated then uses
 * the stored firstTimeServerResult flag and the network state to show either the no-internet panel
 * or a blocking loading dialog, and wires LiveData observers that fill the adapter and close the
 * dialog. onResume shows an existing dialog again when the network is available, and onDestroyView
 * dismisses and drops it. Tapping a category opens PackListActivity with the pack JSON and parent
 * index the adapter reports.
 */
package app.ui;

import android.app.Activity;
import app.listeners.FinishClickListener;
import android.app.AlertDialog;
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

import app.core2.VisibilityCallback;
import app.packdetail.ActivityResultHandler;
import app.stickers.RepositoryViewModel;
import app.ui.adapters.CategoryAdapter;

import com.zaltevio.stickersforwhatsapp.views.activities.PackListActivity;

import databinding.CategoriesBinding;
import databinding.NoInternetBinding;
import decorations.SpacingItemDecoration;
import kotlin.jvm.functions.Function0;
import network.NetworkUtils;
import kotlin.jvm.internal.Reflection;
import prefs.AppPreferences;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.core.scope.Scope;
import app.stickers.StickerViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;
import com.zaltevio.stickersforwhatsapp.models.CategoryPack;

import java.util.ArrayList;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * The fragment is handed to the adapter as its click listener each time categories are set.
 */
public final class CategoriesFragment extends Fragment
        implements CategoryAdapter.ItemClickListener {
    public static final int FLAGS = 0;
    /**
     * Built only in onViewCreated when the flag is unset and the network is up, and nulled in
     * onDestroyView, so it always belongs to the current view.
     */
    public AlertDialog loadingDialog;
    /**
     * Set by onCreateView and not cleared in this class, hence the null checks at each use.
     */
    public CategoriesBinding binding;
    /**
     * Resolved on the first getValue. Both the store producer and the factory producer call
     * requireActivity, so the first access must happen while the fragment is attached.
     */
    public final ViewModelLazy viewModel;
    /**
     * Created with the fragment and reused when the view is recreated.
     */
    public final CategoryAdapter adapter;
    public final Handler handler;

    public CategoriesFragment() {
        Function0 ownerProducer = () -> requireActivity();
        // The Koin scope is read once, at construction, and captured by the factory producer
        // below.
        Scope scope = org.koin.android.ext.android.ComponentCallbackExtKt.getDefaultScope(this);
        viewModel =
                (ViewModelLazy)
                        FragmentViewModelLazyKt.createViewModelLazy(
                                this,
                                Reflection.getOrCreateKotlinClass(StickerViewModel.class),
                                new Function0() {
                                    @Override
                                    public Object invoke() {
                                        // Using the activity's store lets the view model outlive
                                        // this fragment's views and be shared with other users of
                                        // that activity's store.
                                        ViewModelStore viewModelStore =
                                                ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                                        // A null store fails here with a NullPointerException
                                        // naming the expression.
                                        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                                        return viewModelStore;
                                    }
                                },
                                new Function0() {
                                    @Override
                                    public Object invoke() {
                                        return new DefaultViewModelFactory(scope, new ViewModelParameter(
                                                Reflection.getOrCreateKotlinClass(StickerViewModel.class),
                                                null,
                                                null,
                                                null,
                                                ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(),
                                                null));
                                    }
                                });
        adapter = new CategoryAdapter();
        handler = new Handler();
        new ArrayList<>();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = getLayoutInflater().inflate(R.layout.fragment_catagories, viewGroup, false);

        // Bind the required child views; a missing one fails with its resource name.
        int missingId = R.id.ImgNoData;
        // Each lookup records its id in missingId first, so the error below names the first absent
        // view; for example, with ImgNoData present but mAllCategoriesList absent, it names
        // mAllCategoriesList.
        ImageView imgNoData = (ImageView) ViewBindings.findChildViewById(root, R.id.ImgNoData);
        if (imgNoData != null) {
            missingId = R.id.mAllCategoriesList;
            RecyclerView allCategoriesList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.mAllCategoriesList);
            if (allCategoriesList != null) {
                missingId = R.id.mNoInternetView;
                View noInternetView = ViewBindings.findChildViewById(root, R.id.mNoInternetView);
                if (noInternetView != null) {
                    NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);
                    missingId = R.id.mViewSerach;
                    ConstraintLayout viewSearch = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.mViewSerach);
                    if (viewSearch != null) {
                        missingId = R.id.textView4;
                        // textView4 must exist but is not kept in the binding.
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.textView4) != null) {
                            missingId = R.id.txtNoData;
                            TextView txtNoData = (TextView) ViewBindings.findChildViewById(root, R.id.txtNoData);
                            if (txtNoData != null) {
                                // The layout's root itself must be a ConstraintLayout, otherwise
                                // this cast throws ClassCastException.
                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                this.binding = new CategoriesBinding(
                                        rootLayout, imgNoData, allCategoriesList, noInternetBinding, viewSearch, txtNoData);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of that id.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        // Any exception from preferences, the network check or the dialog is dropped, so
        // super.onResume is still reached.
        try {
            // Network recovery only matters here while no server result has been stored.
            if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult")) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    CategoriesBinding categoriesBinding = this.binding;
                    View noInternetView = null;
                    if (categoriesBinding != null && categoriesBinding.noInternetLayout != null) {
                        noInternetView = categoriesBinding.noInternetLayout.root;
                    }
                    if (noInternetView != null) {
                        noInternetView.setVisibility(View.GONE);
                    }
                    Activity activity = getActivity();
                    // The dialog is only shown again here, never created: if onViewCreated found
                    // no network, loadingDialog stays null and nothing appears. The isShowing
                    // check keeps the first resume from showing the dialog onViewCreated already
                    // showed.
                    if (activity != null
                            && (loadingDialog != null)
                            && (!loadingDialog.isShowing())
                            && (!activity.isFinishing())) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = null;
        // Three cases: flag unset and offline shows the no-internet panel; flag unset and online
        // builds and shows the loading dialog; flag set just hides the panel and relies on the
        // observers.
        if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult")) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                CategoriesBinding categoriesBinding = this.binding;
                View noInternetView = null;
                if (categoriesBinding != null && categoriesBinding.noInternetLayout != null) {
                    noInternetView = categoriesBinding.noInternetLayout.root;
                }
                if (noInternetView != null) {
                    noInternetView.setVisibility(View.VISIBLE);
                }
                Activity activity = getActivity();
                if (activity != null && (!activity.isFinishing()) && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            } else {
                // A failure while building or showing the dialog is ignored, leaving either no
                // dialog or one that is not shown.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View view2;
                    LayoutInflater inflater;
                    inflater = getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                    view2 = inflater.inflate(R.layout.loading_dailaog, null);
                    builder.setView(view2);
                    loadingDialog = builder.create();
                    if (loadingDialog != null) {
                        // Neither a touch outside nor back closes it; in this class only the
                        // observers and onDestroyView dismiss it.
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(false);
                    }
                    if (loadingDialog != null) {
                        Activity activity2 = getActivity();
                        // Throws if the fragment has no activity at this point, which the catch
                        // below then absorbs.
                        Intrinsics.checkNotNull(activity2);
                        if (!activity2.isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                        }
                    }
                    AlertDialog alertDialog = loadingDialog;
                    if (alertDialog != null) {
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            // Removes the dialog window's default background behind the inflated
                            // loading layout.
                            window.setBackgroundDrawableResource(
                                    android.R.color.transparent
                            );
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // With a stored server result no dialog is created, so loadingDialog stays null for
            // this view.
            CategoriesBinding categoriesBinding2 = this.binding;
            View noInternetView = null;
            if (categoriesBinding2 != null && categoriesBinding2.noInternetLayout != null) {
                noInternetView = categoriesBinding2.noInternetLayout.root;
            }
            if (noInternetView != null) {
                noInternetView.setVisibility(View.GONE);
            }
        }

        // Observers use the view lifecycle owner, so they stop when the view is destroyed, not the
        // fragment.
        // The loading dialog closes when loading reports failure.
        getViewModel().loadingLiveData.observe(
                getViewLifecycleOwner(),
                success -> {
                    // A true value leaves the dialog alone; the pack list observer dismisses it on
                    // any emission.
                    if (!success && loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        CategoriesBinding categoriesBinding3 = this.binding;

        // Each RecyclerView setup step repeats the binding null check, so with a null binding all
        // four steps are skipped.
        RecyclerView recyclerView1 = null;
        if (categoriesBinding3 != null) {
            recyclerView1 = categoriesBinding3.allCategoriesList;
        }
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(layoutManager);
        }
        CategoriesBinding categoriesBinding4 = this.binding;
        if (categoriesBinding4 != null) {
            recyclerView = categoriesBinding4.allCategoriesList;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        CategoriesBinding categoriesBinding5 = this.binding;
        if (categoriesBinding5 != null && categoriesBinding5.allCategoriesList != null) {
            categoriesBinding5.allCategoriesList.setItemAnimator(new DefaultItemAnimator());
        }
        CategoriesBinding categoriesBinding6 = this.binding;
        if (categoriesBinding6 != null && categoriesBinding6.allCategoriesList != null) {
            // Each view creation inflates a new RecyclerView, so this decoration does not pile up
            // across recreations.
            categoriesBinding6.allCategoriesList.addItemDecoration(new SpacingItemDecoration(getContext(), 10));
        }

        // The server's categories fill the list; the loading dialog and the no-data views go once
        // there is one.
        getViewModel().repository.getPacks_list().observe(
                getViewLifecycleOwner(),
                categories -> {
                    // The list is copied before reaching the adapter, so later changes to the list
                    // held by the LiveData do not reach the adapter's copy.
                    adapter.setCategories(new ArrayList<CategoryPack>(categories), this);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // An empty list keeps the no-data views as they were, though the dialog has
                    // still been dismissed above.
                    if (binding != null && !categories.isEmpty()) {
                        binding.imgNoData.setVisibility(View.GONE);
                        binding.txtNoData.setVisibility(View.GONE);
                        binding.noInternetLayout.root.setVisibility(View.GONE);
                    }
                });

        // The search query of this tab, stored by the home screen on its view model.
        RepositoryViewModel.homeOf(this).queryTab2.observe(
                getViewLifecycleOwner(),
                new ActivityResultHandler(this, 1));

        getViewModel().visibilityLiveData.observe(
                getViewLifecycleOwner(),
                new VisibilityCallback(this, 3));

        CategoriesBinding categoriesBinding7 = this.binding;

        if (categoriesBinding7 != null
                && categoriesBinding7.noInternetLayout != null
                && categoriesBinding7.noInternetLayout.btnTryAgain != null) {
            categoriesBinding7.noInternetLayout.btnTryAgain.setOnClickListener(new FinishClickListener(this, 4));
        }
    }

    @Override
    public final void onDestroyView() {
        // Dismissing here keeps the dialog from staying on screen after its view is gone, and the
        // null reset makes onResume skip it until a new view builds one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Goes through the lazy on each call; the instance is created once and then returned from the
     * activity's store.
     */
    public final StickerViewModel getViewModel() {
        return (StickerViewModel) viewModel.getValue();
    }

    @Override
    public final void onItemClick(final String mPackListJson, final Integer mParentIndex) {
        // Both values travel as extras keyed by their parameter names.
        Intent intent = new Intent(getContext(), PackListActivity.class);
        intent.putExtra("mPackListJson", mPackListJson);
        // An Integer argument resolves to the Serializable overload of putExtra, so a null index
        // is stored as null rather than failing on unboxing.
        intent.putExtra("mParentIndex", mParentIndex);
        startActivity(intent);
    }
}
