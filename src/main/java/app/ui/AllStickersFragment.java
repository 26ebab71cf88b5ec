package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.zaltevio.stickersforwhatsapp.models.StickerPackInCategory;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerBook;
import com.zaltevio.stickersforwhatsapp.wsapputils.StickerPack;

import java.util.ArrayList;
import java.util.List;

import app.feed.adapter.AdsRatio;
import callbacks.ItemClickListener;
import clicks.ClickHandler;
import common.ErrorLogger;
import common.FailureListener;
import databinding.AllStickersBinding;
import databinding.NoInternetBinding;
import decorations.ListItemDecoration;
import logging.Logger;
import observers.PackListObserver;
import packs.PackStatusChecker;
import prefs.AppPreferences;
import results.StickersObserver;
import updates.StatusObserver;
import viewmodel.OfflineStickerItem;
import viewmodel.StickerViewModel;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Fragment listing sticker packs; it is the adapter's item callback, so it builds, binds and
 * handles clicks on each row itself.
 */
public final class AllStickersFragment extends Fragment implements ItemClickListener {
    /**
     * Download count of the last clicked pack, sent back to the repository when WhatsApp reports
     * success.
     */
    public Integer packCount;
    /**
     * Id of the last clicked pack; only read in onActivityResult, so it must be set before the
     * enable intent starts.
     */
    public Integer packId;
    public ArrayList<OfflineStickerItem> packs;

    public final ViewModelLazy<StickerViewModel> viewModelLazy;
    public final StickerListAdapter adapter;
    public FirebaseAuth firebaseAuth;
    public AlertDialog loadingDialog;
    public AllStickersBinding binding;
    /**
     * Adapter position of the last clicked row; -1 means nothing to refresh in onResume.
     */
    public int lastPosition;
    public static final int DEFAULT_POSITION;
    public final s3.k_2 bitmapPool;
    public ArrayList<Integer> positions;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * The view model is scoped to the host activity, so it is shared with other fragments of that
     * activity.
     */
    @SuppressWarnings("unchecked")
    public AllStickersFragment() {
        AllStickersFragment$FragmentOwnerProducer ownerProducer = new AllStickersFragment$FragmentOwnerProducer(this);
        yj.a_2 scope = androidx.activity.k_2.i(this);
        AllStickersFragment$ViewModelFactoryProducer factoryProducer = new AllStickersFragment$ViewModelFactoryProducer(ownerProducer, scope);
        this.viewModelLazy = (ViewModelLazy<StickerViewModel>) vb.x0.g(this, ei.n_2.a(StickerViewModel.class), new AllStickersFragment$ViewModelStoreProducer(ownerProducer), factoryProducer);
        // The Handler is created and dropped; nothing keeps a reference to it.
        new Handler();
        this.adapter = new StickerListAdapter(false);
        this.packs = new ArrayList<>();
        this.positions = new ArrayList<>();
        this.bitmapPool = new s3.k_2();
        // Both pack fields start at 0 so the counter update never receives null before a click.
        this.packId = DEFAULT_POSITION;
        this.packCount = DEFAULT_POSITION;
    }

    // Asks WhatsApp to add the given sticker pack; the result arrives in onActivityResult with request code 200
    public final void enableStickerPack(StickerPack pack) {
        String json = new we.j_2().g(pack);
        Logger.log("StickersPackString " + json);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        Log.w("IS IT A NEW IDENTIFIER?", pack.getIdentifier());
        intent.putExtra("sticker_pack_id", pack.getIdentifier());
        intent.putExtra("sticker_pack_authority",
                "ralnodor.zaltevio.stickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", pack.getName());
        // Without WhatsApp installed no activity matches the action and startActivity throws; the
        // toast covers that case.
        try {
            startActivityForResult(intent, 200);
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, 1).show();
        }
    }

    public final StickerViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled or failed add leaves the row and counters
        // untouched.
        if (requestCode == 200 && resultCode == -1) {
            try {
                // Redraws the clicked row so its added state is looked up again.
                this.adapter.refreshPosition(this.lastPosition);
                // Counter updates depend on a server ad setting; failures here are swallowed so
                // the result callback never crashes.
                if (getViewModel().repository.getAdSettings().getLikesCounterEnable()) {
                    StickerViewModel viewModel = getViewModel();
                    Integer num = this.packId;
                    Integer num2 = this.packCount;
                    viewModel.repository.updateDownloadCounterForPack(num, num2);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each lookup records its id first, so the exception below names the first view missing
        // from the layout.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_all_stickers, viewGroup, false);
        int missingId = R.id.ImgNoData;
        ImageView imageView = (ImageView) z9.i_2.H(inflate, R.id.ImgNoData);
        if (imageView != null) {
            missingId = R.id.mAllStickersList;
            RecyclerView recyclerView = (RecyclerView) z9.i_2.H(inflate, R.id.mAllStickersList);
            if (recyclerView != null) {
                missingId = R.id.mNoInternetView;
                View noInternetView = z9.i_2.H(inflate, R.id.mNoInternetView);
                if (noInternetView != null) {
                    NoInternetBinding bind = NoInternetBinding.bind(noInternetView);
                    missingId = R.id.mViewSerach;
                    ConstraintLayout constraintLayout = (ConstraintLayout) z9.i_2.H(inflate, R.id.mViewSerach);
                    if (constraintLayout != null) {
                        missingId = R.id.textView4;
                        TextView textView = (TextView) z9.i_2.H(inflate, R.id.textView4);
                        if (textView != null) {
                            missingId = R.id.txtNoData;
                            TextView textView2 = (TextView) z9.i_2.H(inflate, R.id.txtNoData);
                            if (textView2 != null) {
                                // textView4 is checked for presence but not kept in the binding.
                                this.binding = new AllStickersBinding((ConstraintLayout) inflate, imageView, recyclerView, bind, constraintLayout, textView2);
                                return inflate;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        NoInternetBinding noInternetBinding;
        RecyclerView recyclerView;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        this.firebaseAuth = firebaseAuth;
        // Sign-in and the first fetch start before the list is wired; results arrive through the
        // observers registered below.
        signInAnonymously();
        getViewModel().fetchStickers();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        AllStickersBinding allStickersBinding2 = this.binding;
        if (!(allStickersBinding2 == null || (recyclerView = allStickersBinding2.mAllStickersList) == null)) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        AllStickersBinding allStickersBinding3 = this.binding;
        if (!(allStickersBinding3 == null || (recyclerView = allStickersBinding3.mAllStickersList) == null)) {
            recyclerView.setAdapter(this.adapter);
        }
        AllStickersBinding allStickersBinding4 = this.binding;
        if (!(allStickersBinding4 == null || (recyclerView = allStickersBinding4.mAllStickersList) == null)) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        AllStickersBinding allStickersBinding5 = this.binding;
        if (!(allStickersBinding5 == null || (recyclerView = allStickersBinding5.mAllStickersList) == null)) {
            recyclerView.setDrawingCacheEnabled(true);
        }
        AllStickersBinding allStickersBinding6 = this.binding;
        if (!(allStickersBinding6 == null || (recyclerView = allStickersBinding6.mAllStickersList) == null)) {
            recyclerView.setDrawingCacheQuality(1048576);
        }
        AllStickersBinding allStickersBinding7 = this.binding;
        if (!(allStickersBinding7 == null || (recyclerView = allStickersBinding7.mAllStickersList) == null)) {
            recyclerView.addItemDecoration(new ListItemDecoration(getContext(), 0));
        }
        AllStickersBinding allStickersBinding8 = this.binding;
        if (!(allStickersBinding8 == null || (noInternetBinding = allStickersBinding8.mNoInternetView) == null || noInternetBinding.btnTryAgain == null)) {
            // Action code 3 selects the retry behaviour for the no-internet button inside
            // ClickHandler.
            noInternetBinding.btnTryAgain.setOnClickListener(new ClickHandler(this, 3));
        }
        // Observers use the view lifecycle so they stop when the view is destroyed, not the
        // fragment.
        getViewModel().repository.getPacks_list().observe(getViewLifecycleOwner(), new PackListObserver(this, 5));
        getViewModel().stickersState.observe(getViewLifecycleOwner(), new StickersObserver(this));
        getViewModel().serverState.observe(getViewLifecycleOwner(), new StatusObserver(this));
        ConstraintLayout noInternetLayout = null;
        // Until the server has answered once, the screen shows either the offline panel or a
        // blocking loading dialog; after that the offline panel stays hidden.
        if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult")) {
            if (!m4.a_2.k(getActivity())) {
                AllStickersBinding allStickersBinding9 = this.binding;
                if (!(allStickersBinding9 == null || (noInternetBinding = allStickersBinding9.mNoInternetView) == null)) {
                    noInternetLayout = noInternetBinding.layout;
                }
                if (noInternetLayout != null) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                Dialog dialog = this.loadingDialog;
                // Offline: no request will finish, so any loading dialog left showing is closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater layoutInflater = getLayoutInflater();
                    builder.setView(layoutInflater.inflate(R.layout.loading_dailaog, (ViewGroup) null));
                    AlertDialog create = builder.create();
                    this.loadingDialog = create;
                    if (create != null) {
                        // The dialog cannot be dismissed by the user; only code that sees the data
                        // or the offline state closes it.
                        create.setCanceledOnTouchOutside(false);
                    }
                    AlertDialog alertDialog = this.loadingDialog;
                    if (alertDialog != null) {
                        alertDialog.setCancelable(false);
                    }
                    if (this.loadingDialog != null) {
                        Activity activity = getActivity();
                        // If there is no activity, valueOf is null and unboxing throws; the catch
                        // below then skips the dialog.
                        Boolean valueOf = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
                        if (!valueOf.booleanValue()) {
                            Dialog dialog = this.loadingDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                    Dialog shownDialog = this.loadingDialog;
                    if (shownDialog != null) {
                        Window window = shownDialog.getWindow();
                        if (window != null) {
                            // Android's transparent colour resource, so only the inflated loading
                            // layout is visible.
                            window.setBackgroundDrawableResource(17170445);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            AllStickersBinding allStickersBinding9 = this.binding;
            if (!(allStickersBinding9 == null || (noInternetBinding = allStickersBinding9.mNoInternetView) == null)) {
                noInternetLayout = noInternetBinding.layout;
            }
            if (noInternetLayout != null) {
                noInternetLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the clicked pack before any early return so onActivityResult and onResume act on
     * this row.
     */
    public final void onListItemClick(Boolean isDownload, Object item, String json, Boolean flag, String categoryName, int position) {
        Boolean bool3 = Boolean.FALSE;
        try {
            OfflineStickerItem stickerItem = (OfflineStickerItem) item;
            this.lastPosition = position;
            this.packId = stickerItem.packId;
            this.packCount = stickerItem.packCount;
            Logger.log("CategoryName " + categoryName);
            StickerPackInCategory category = stickerItem.category;
            StickerPack stickerPackByName = StickerBook.getStickerPackByName(category != null ? category.getSticker_pack_name() : null);
            // A pack not held locally has to be fetched, so without a connection the click stops
            // with a message.
            if (stickerPackByName == null && !m4.a_2.k(getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.no_internet), 0).show();
                return;
            }
            Intent intent;
            // A locally held pack goes straight to WhatsApp on download; otherwise both paths open
            // the detail screen with the pack JSON.
            if (isDownload) {
                if (stickerPackByName != null) {
                    enableStickerPack(stickerPackByName);
                    return;
                }
                intent = new Intent(getContext(), PackDetailActivity.class);
                intent.putExtra("animated_sticker", bool3);
                intent.putExtra("mJson", json);
            } else {
                intent = new Intent(getContext(), PackDetailActivity.class);
                intent.putExtra("animated_sticker", bool3);
                intent.putExtra("mJson", json);
            }
            // The value 2 tells the detail screen which fragment opened it.
            intent.putExtra("isFromFragment", 2);
            intent.putExtra("CategoryName", categoryName);
            startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("onListItemClickException: "), "TAG");
        }
    }

    /**
     * Does nothing until the fragment is attached and firebaseAuth has been set in onViewCreated.
     */
    public final void signInAnonymously() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAuth firebaseAuth = this.firebaseAuth;
            if (firebaseAuth != null) {
                Task<AuthResult> task = firebaseAuth.signInAnonymously();
                if (task != null) {
                    // Passing the activity makes the completion listener stop when that activity
                    // stops.
                    task.addOnCompleteListener(activity, new SignInCompleteListener(this));
                    task.addOnFailureListener(new FailureListener(this, 1));
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        Dialog dialog;
        try {
            Log.d("TAG", "onResumeposition: " + this.lastPosition);
            int position = this.lastPosition;
            // Refreshes the row opened before leaving, then resets to -1 so repeated resumes do
            // not refresh it again.
            if (position != -1) {
                this.adapter.refreshPosition(position);
            }
            this.lastPosition = -1;
            // Connection restored before the first server answer: hide the offline panel and retry
            // if nothing has loaded yet.
            if (!AppPreferences.getInstance(getActivity()).getBoolean("firstTimeServerResult") && m4.a_2.k(getActivity())) {
                AllStickersBinding allStickersBinding = this.binding;
                if (!(allStickersBinding == null || allStickersBinding.mNoInternetView == null || allStickersBinding.mNoInternetView.layout == null)) {
                    allStickersBinding.mNoInternetView.layout.setVisibility(View.GONE);
                }
                // An empty list means the first load failed, so fetching and sign-in run again
                // behind the loading dialog.
                if (this.packs.size() == 0) {
                    if (this.loadingDialog != null) {
                        Activity activity = getActivity();
                        Boolean valueOf = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
                        if (!valueOf.booleanValue() && (dialog = this.loadingDialog) != null) {
                            dialog.show();
                        }
                    }
                    getViewModel().fetchStickers();
                    signInAnonymously();
                } else {
                    dialog = this.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Called after the try so errors above never skip the superclass resume.
        super.onResume();
    }

    @Override
    public final void onInflateDataItem(final Object item, View view, int position) {
        Log.d("TAG", "onInflateDataItemPos: " + position);
        try {
            // Mutable holder so the click listeners read the position through one shared
            // reference.
            ei.l_2 positionRef = new ei.l_2();
            positionRef.t = position;
            OfflineStickerItem offlineStickerItem = (OfflineStickerItem) item;
            TextView nameText = (TextView) view.findViewById(R.id.txtNameOfCat);
            TextView sizeText = (TextView) view.findViewById(R.id.txtSizeOfPack);
            TextView publisherText = (TextView) view.findViewById(R.id.txtPublisherName);
            ImageView demoIcon1 = (ImageView) view.findViewById(R.id.demoIcon1);
            ImageView demoIcon2 = (ImageView) view.findViewById(R.id.demoIcon2);
            ImageView demoIcon3 = (ImageView) view.findViewById(R.id.demoIcon3);
            ImageView demoIcon4 = (ImageView) view.findViewById(R.id.demoIcon4);
            ImageView deleteButton = (ImageView) view.findViewById(R.id.itemBtnDelete);
            ImageView animatedBadge = (ImageView) view.findViewById(R.id.imageView9);
            final AppCompatButton downloadButton = (AppCompatButton) view.findViewById(R.id.itemBtnDownload);
            final ConstraintLayout addedLayout = (ConstraintLayout) view.findViewById(R.id.itemBtnAdded);
            // The added-state lookup runs off the main thread; only the visibility change goes
            // back to the main dispatcher.
            mi.u_2 scope = ob.e_2.c(mi.d0_2.b);

            // Looks up in the background whether the pack is already added, then switches the download and added views
            final class InflateCoroutine extends yh.g_2 implements di.p {
                @Override
                public final Object g(Object obj, Object obj2) {
                    wh.d_2 completion = (wh.d_2) obj2;
                    InflateCoroutine coroutine = new InflateCoroutine(completion);
                    uh.i_2 unit = uh.i_2.a;
                    coroutine.i(unit);
                    return unit;
                }

                @Override
                public final Object i(Object obj) {
                    j4.d_2.p(obj);
                    try {
                        Context context = AllStickersFragment.this.getContext();
                        Boolean isAdded;
                        if (context != null) {
                            // The lookup key is the item's keyPrefix, a dash, then the pack name,
                            // e.g. prefix "a" and pack "Cats" give "a-Cats".
                            StringBuilder key = new StringBuilder().append(((OfflineStickerItem) item).keyPrefix).append('-');
                            OfflineStickerItem stickerItem = (OfflineStickerItem) item;
                            StickerPackInCategory category;
                            String stickerPackName;
                            if (stickerItem != null && (category = stickerItem.category) != null) {
                                stickerPackName = category.getSticker_pack_name();
                            } else {
                                stickerPackName = null;
                            }
                            isAdded = PackStatusChecker.isPackAdded(context, key.append(stickerPackName).toString());
                        } else {
                            isAdded = null;
                        }
                        si.c_2 dispatcher = mi.d0_2.a;
                        // Row visibility is changed on the main dispatcher because views may only
                        // be touched there.
                        m4.a_2.m(ob.e_2.c(ri.n_2.a), null, new AllStickersFragment$InflateCoroutine$UpdateVisibility(AllStickersFragment.this, isAdded, addedLayout, downloadButton, null), 3);
                    } catch (Exception unused) {
                    }
                    return uh.i_2.a;
                }

                public InflateCoroutine(wh.d_2<? super InflateCoroutine> completion) {
                    super(completion);
                }

                @Override
                public final wh.d_2<uh.i_2> b(Object obj, wh.d_2<?> completion) {
                    return (wh.d_2<uh.i_2>) (wh.d_2) new InflateCoroutine((wh.d_2) completion);
                }
            }

            InflateCoroutine coroutine = new InflateCoroutine(null);
            String fourthSticker = null;
            // Launched before the rest of the row is bound, so the added state may appear after
            // the text and images.
            m4.a_2.m(scope, null, coroutine, 3);
            StickerPackInCategory animatedCategory = offlineStickerItem.category;
            Boolean isAnimated;
            if (animatedCategory != null) {
                isAnimated = animatedCategory.getAnimated_sticker();
            } else {
                isAnimated = null;
            }
            // A null category leaves isAnimated null and unboxing throws, ending the bind early.
            if (isAnimated) {
                if (animatedBadge != null) {
                    animatedBadge.setVisibility(0);
                }
            } else if (animatedBadge != null) {
                animatedBadge.setVisibility(8);
            }
            view.setOnClickListener(new PackItemClickListener(item, this, positionRef));
            View downloadView = downloadButton;
            if (downloadView != null) {
                downloadView.setOnClickListener(new DownloadClickListener(item, this, positionRef));
            }
            if (nameText != null) {
                StickerPackInCategory nameCategory = offlineStickerItem.category;
                nameText.setText(nameCategory != null ? nameCategory.getSticker_pack_name() : null);
            }
            StringBuilder downloadsLog = new StringBuilder().append("onInflateDataItemDownloadsCheck: ");
            StickerPackInCategory downloadsCategory = offlineStickerItem.category;
            Log.d("TAG", downloadsLog.append(downloadsCategory != null ? Long.valueOf(downloadsCategory.getDownloads()) : null).toString());
            if (publisherText != null) {
                StickerPackInCategory publisherCategory = offlineStickerItem.category;
                publisherText.setText(publisherCategory != null ? publisherCategory.getPublisher() : null);
            }
            StickerPackInCategory sizeCategory = offlineStickerItem.category;
            String packSize = sizeCategory != null ? sizeCategory.getSticker_pack_size() : null;
            if (sizeText != null) {
                // String.valueOf turns a missing size into the text "null".
                sizeText.setText(String.valueOf(packSize));
            }
            Context context = getContext();
            if (context != null) {
                // One rounding transform and the shared bitmap pool serve all four preview icons.
                i3.m_2 drawableTransformation = new i3.m_2(this.bitmapPool);
                com.bumptech.glide.i_2 firstRequests = com.bumptech.glide.b_2.g(context.getApplicationContext());
                StickerPackInCategory firstCategory = offlineStickerItem.category;
                List<String> firstStickers;
                String firstSticker;
                // The four previews read indexes 0 to 3; a pack with fewer stickers throws and
                // leaves later icons unloaded.
                if (firstCategory != null && (firstStickers = firstCategory.getStickers()) != null) {
                    firstSticker = firstStickers.get(0);
                } else {
                    firstSticker = null;
                }
                com.bumptech.glide.h_2 firstRequest = (com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) firstRequests.p(firstSticker)
                        .c()).j(R.drawable.ic_sticker_placeholder))
                        .a(new b4.h_2().i(300, 300)).p(this.bitmapPool, false)).q(i3.j_2.class, drawableTransformation, false);
                firstRequest.A(demoIcon1);
                com.bumptech.glide.i_2 secondRequests = com.bumptech.glide.b_2.g(context.getApplicationContext());
                StickerPackInCategory secondCategory = offlineStickerItem.category;
                List<String> secondStickers;
                String secondSticker;
                if (secondCategory != null && (secondStickers = secondCategory.getStickers()) != null) {
                    secondSticker = secondStickers.get(1);
                } else {
                    secondSticker = null;
                }
                com.bumptech.glide.h_2 secondRequest = (com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) secondRequests.p(secondSticker)
                        .c()).j(R.drawable.ic_sticker_placeholder))
                        .a(new b4.h_2().i(300, 300)).p(this.bitmapPool, false)).q(i3.j_2.class, drawableTransformation, false);
                secondRequest.A(demoIcon2);
                com.bumptech.glide.i_2 thirdRequests = com.bumptech.glide.b_2.g(context.getApplicationContext());
                StickerPackInCategory thirdCategory = offlineStickerItem.category;
                List<String> thirdStickers;
                String thirdSticker;
                if (thirdCategory != null && (thirdStickers = thirdCategory.getStickers()) != null) {
                    thirdSticker = thirdStickers.get(2);
                } else {
                    thirdSticker = null;
                }
                com.bumptech.glide.h_2 thirdRequest = (com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) thirdRequests.p(thirdSticker)
                        .c()).j(R.drawable.ic_sticker_placeholder))
                        .a(new b4.h_2().i(300, 300)).p(this.bitmapPool, false)).q(i3.j_2.class, drawableTransformation, false);
                thirdRequest.A(demoIcon3);
                com.bumptech.glide.i_2 fourthRequests = com.bumptech.glide.b_2.g(context.getApplicationContext());
                StickerPackInCategory fourthCategory = offlineStickerItem.category;
                if (fourthCategory != null) {
                    List<String> fourthStickers = fourthCategory.getStickers();
                    if (fourthStickers != null) {
                        fourthSticker = fourthStickers.get(3);
                    }
                }
                com.bumptech.glide.h_2 fourthRequest = (com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) fourthRequests.p(fourthSticker)
                        .c()).j(R.drawable.ic_sticker_placeholder))
                        .p(this.bitmapPool, false)).a(new b4.h_2().i(300, 300)).q(i3.j_2.class, drawableTransformation, false);
                fourthRequest.A(demoIcon4);
            }
        } catch (Exception unused) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_stickerlist_item, viewGroup, false);
        return inflate;
    }

    @Override
    public final AdsRatio getAdsConfig() {
        // When ads are shown the ratio is 5 with no second value; otherwise both values are 0.
        if (getViewModel().getAdStatus().getToShow()) {
            return new AdsRatio(5, null);
        }
        return new AdsRatio(0, 0);
    }

    @Override
    public final int getPreloadCount() {
        // Number of items the adapter loads ahead.
        return 10;
    }

    @Override
    public final void onDataRefresh(Object data) {
    }
}
