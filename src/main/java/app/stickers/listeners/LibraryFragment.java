/*
 * Shows the packs returned by getUserCreatedPacks in a RecyclerView and routes the actions taken
 * on each pack. The list is bound to a LiveData from the StickerViewModel repository. Tapping a
 * row opens MyStickerPackActivity. The row's menu button first stores the pack in selectedPack,
 * packId and packIndex; MenuItemClickListener then reads that shared state to show a delete
 * confirmation dialog or to launch the edit or rename screen through launchers registered in the
 * constructor. Both view models are created lazily through Koin factories from the hosting
 * activity's ViewModelStore.
 */
package app.stickers.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentMyLibraryBinding;
import app.editor.listeners.MultiActionClickListener;
import app.editor.listeners.SwitchClickListener;
import app.stickers.listeners.PackActionClickListener;
import app.sticker.model.UserStickerPack;

import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.MyStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.minovan.views.RenameCurrentPackActivity;


import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

import viewmodels.EditStickerPackViewModel;

import results.PackEditResultCallback;
import sticker.ui.LibraryAdapter;

import app.stickers.StickerViewModel;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * LibraryFragment
 *
 * <p>This Fragment is responsible for loading all the created packs and displaying them in a
 * RecyclerView
 */
public final class LibraryFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onCreateView only when all three required views are found, so later code still
     * null-checks it before use.
     */
    public FragmentMyLibraryBinding binding;
    public LibraryAdapter adapter;

    /**
     * Set by onMenuClick just before the popup is shown, because the menu handlers run later and
     * need to know which pack the menu belongs to.
     */
    public UserStickerPack selectedPack;
    public AlertDialog deleteDialog;
    public PopupMenu popupMenu;
    /**
     * Not created until getValue() is first called in onViewCreated; its store comes from
     * requireActivity(), so the instance is shared with the activity rather than scoped to this
     * fragment.
     */
    public final ViewModelLazy userPacksViewModel;
    /**
     * packId and packIndex copy selectedPack.packID and selectedPack.id at menu-click time; the
     * edit action reads these copies, while the rename action reads selectedPack again.
     */
    public long packId;
    public long packIndex;
    public final ViewModelLazy renameViewModel;

    /**
     * Both launchers are registered in the constructor, because Activity Result API registration
     * must happen before the fragment is created.
     */
    public ActivityResultLauncher renameLauncher;
    public ActivityResultLauncher editLauncher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_library, container, false);
        // id tracks whichever lookup is in progress, so the exception names the first missing
        // view; for example, if the RecyclerView is absent, id is listCreatedPacks when the throw
        // is reached.
        int id = R.id.btnCreateNewPack;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.btnCreateNewPack);
        if (frameLayout != null) {
            id = R.id.listCreatedPacks;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listCreatedPacks);
            if (recyclerView != null) {
                id = R.id.textView22;
                TextView textView22 = (TextView) view.findViewById(R.id.textView22);
                if (textView22 != null) {
                    // The layout's root must be a ConstraintLayout, because this cast fails
                    // otherwise; the same root is both stored in the binding and returned as the
                    // fragment's view.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    binding = new FragmentMyLibraryBinding(constraintLayout, frameLayout, recyclerView, textView22);
                    return constraintLayout;
                }
            }
        }
        // Reached only when one of the three findViewById calls returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LibraryFragment() {
        super();

        // View models are resolved lazily; each one shares its owner provider between store and factory
        ParentFragmentOwnerProvider ownerProvider = new ParentFragmentOwnerProvider(this);
        // The store provider and the factory provider share one ownerProvider, so both resolve
        // requireActivity() at the first getValue(); calling it before the fragment is attached
        // throws IllegalStateException.
        userPacksViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickerViewModel.class), new ViewModelStoreProvider(ownerProvider), new UserPacksViewModelProvider(ownerProvider, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()));
        ParentFragmentOwnerProviderAlt renameOwnerProvider = new ParentFragmentOwnerProviderAlt(this);
        renameViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditStickerPackViewModel.class), new ViewModelStoreProviderAlt(renameOwnerProvider), new RenamePackViewModelProvider(renameOwnerProvider, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()));
        // Rename results are delivered to this lambda, which takes no action on them.
        renameLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // Edit results go to PackEditResultCallback, which is given this fragment so it can act on
        // it.
        editLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PackEditResultCallback(this));
    }


    /**
     * Listener method that gets fired when this fragment's view is created
     *
     * @param view               the containing View for this fragment
     * @param savedInstanceState Bundle
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // onViewCreated runs after onCreateView has returned normally, so the binding is normally
        // set here.
        FragmentMyLibraryBinding binding = this.binding;
        if (binding != null) {
            FrameLayout btnCreate = (FrameLayout) binding.btnCreateNewPack;
            if (btnCreate != null) {
                // The create-pack button gets a SwitchClickListener built with this fragment and
                // the value 1.
                btnCreate.setOnClickListener(new SwitchClickListener(this, 1));
            }
        }


        // This constructs the LibraryAdapter that takes in a block for what to do when the View is
        // clicked
        adapter = new LibraryAdapter(new LibraryAdapter.LibraryActionListener() {
            // Opens the pack screen, passing the pack's id as "index", its packID, and its
            // animated flag; the stickerPath is empty and "isFrom" tells the receiver which screen
            // started it.
            @Override
            public final void onItemClick(UserStickerPack selectedPack) {
                Intent myPackIntent;
                myPackIntent = new Intent(getActivity(), MyStickerPackActivity.class);
                myPackIntent.putExtra("stickerPath", "");
                myPackIntent.putExtra("isAnimated", selectedPack.animatedPack);
                myPackIntent.putExtra("index", selectedPack.id);
                myPackIntent.putExtra("packID", selectedPack.packID);
                myPackIntent.putExtra("isFrom", "FragmentMain");
                startActivity(myPackIntent);

            }

            // Records the tapped pack in the fragment fields before the menu appears, because
            // MenuItemClickListener reads them only when an item is chosen; any exception while
            // building or showing the popup is caught and no menu is shown.
            @Override
            public final void onMenuClick(View view, UserStickerPack selectedPack) {

                Log.d("TAG", "onThreeDotMenuClick: " + selectedPack);
                LibraryFragment.this.selectedPack = selectedPack;
                packId = LibraryFragment.this.selectedPack.packID;
                packIndex = LibraryFragment.this.selectedPack.id;
                try {
                    // The popup is anchored to the tapped menu view and is kept in the popupMenu
                    // field; the null checks below always pass because the field was just
                    // assigned.
                    PopupMenu popup = new PopupMenu(view.getContext(), view, 48);
                    popupMenu = popup;
                    MenuInflater inflater = popup.getMenuInflater();
                    Intrinsics.checkNotNull(inflater);
                    PopupMenu popupMenu2 = popupMenu;
                    inflater.inflate(R.menu.pack_menu, popupMenu2 == null ? null : popupMenu2.getMenu());
                    PopupMenu popupMenu3 = popupMenu;
                    if (popupMenu3 != null) {
                        // A new inner listener is created for each popup; it reads the fragment's
                        // selectedPack, packId and packIndex fields at click time.
                        popupMenu3.setOnMenuItemClickListener(new MenuItemClickListener());
                    }
                    PopupMenu popupMenu4 = popupMenu;
                    if (popupMenu4 != null) {
                        popupMenu4.show();
                    }
                } catch (Exception e) {
                }
            }
        }, false
        );

        // Update RecyclerView
        FragmentMyLibraryBinding binding2 = this.binding;
        // The RecyclerView is read from the binding twice, and each step is skipped when the
        // binding is null.
        RecyclerView recycler = null;
        RecyclerView recyclerView = binding2 == null ? null : (RecyclerView) binding2.listCreatedPacks;


        if (recyclerView != null) {
            // The layout manager gives a vertical, single-column list and is set before the
            // adapter is attached.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        FragmentMyLibraryBinding binding3 = this.binding;
        if (binding3 != null) {
            recycler = (RecyclerView) binding3.listCreatedPacks;
        }
        // Once the adapter is attached, the next statement observes the repository's pack LiveData
        // with the view lifecycle owner, so each emitted list replaces the adapter's data and
        // observation stops when the view is destroyed.
        if (recycler != null) {
            recycler.setAdapter(adapter);
        }
        ((StickerViewModel) userPacksViewModel.getValue()).repository.getUserCreatedPacks().observe(getViewLifecycleOwner(), packs -> adapter.setList(packs));
    }

    /**
     * Notifies the adapter that its data changed before calling super.onDestroyView(); the adapter
     * field itself is kept, and onViewCreated replaces it with a new one.
     */
    @Override
    public final void onDestroyView() {
        RecyclerView.Adapter<?> libraryAdapter = adapter;
        if (libraryAdapter != null) {
            libraryAdapter.notifyDataSetChanged();
        }
        super.onDestroyView();

    }

    /**
     * Handles the three pack menu items; only the edit branch returns true, while delete and
     * rename break out and fall through to return false.
     */
    public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // Builds the confirmation dialog from dialog_delete_pack. Deny gets a
                // MultiActionClickListener and Remove gets a PackActionClickListener, each built
                // with this fragment and an int; the dialog is kept in the deleteDialog field.
                case R.id.menuItemDelete:
                    LibraryFragment libraryFragment = LibraryFragment.this;
                    Objects.requireNonNull(libraryFragment);
                    // Delete confirmation dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(libraryFragment.getActivity());
                    LayoutInflater inflater = libraryFragment.getLayoutInflater();
                    Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
                    View view = inflater.inflate(R.layout.dialog_delete_pack, null);
                    Intrinsics.checkNotNull(view);
                    builder.setView(view);
                    ConstraintLayout btnDeny = view.findViewById(R.id.btnDeny);
                    btnDeny.setOnClickListener(new MultiActionClickListener(libraryFragment, 1));
                    ConstraintLayout btnRemove = view.findViewById(R.id.btnRemove);
                    btnRemove.setOnClickListener(new PackActionClickListener(libraryFragment, 0));
                    deleteDialog = builder.create();
                    if (deleteDialog != null) {
                        deleteDialog.setCanceledOnTouchOutside(false);
                    }

                    if (deleteDialog != null) {
                        Activity activity = libraryFragment.getActivity();
                        // If the fragment has no activity, isFinishing is null and checkNotNull
                        // throws; otherwise the dialog is shown only while the activity is not
                        // finishing.
                        Boolean isFinishing = activity == null ? null : activity.isFinishing();
                        Intrinsics.checkNotNull(isFinishing);
                        if (!isFinishing) {
                            Dialog dialog = deleteDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                        // The window is resized after the dialog is built, to 85% of the screen
                        // width; for example, a 1080-pixel-wide display gives (int)(1080 * 0.85) =
                        // 918 pixels, stored in the variable named height and assigned to
                        // params.width.
                        int deviceWidth = libraryFragment.getResources().getDisplayMetrics().widthPixels;
                        Dialog dialog2 = deleteDialog;
                        Window dialogWindow;

                        // params is null when the dialog or its window is missing, and the
                        // checkNotNull below then throws instead of going on.
                        WindowManager.LayoutParams params = dialog2 != null && (dialogWindow = dialog2.getWindow()) != null ? dialogWindow.getAttributes() : null;
                        Intrinsics.checkNotNull(params);
                        int height = (int) (deviceWidth * 0.85);
                        params.width = height;
                        Dialog dialog3 = deleteDialog;
                        if (dialog3 != null) {
                            dialog3.setCanceledOnTouchOutside(false);
                        }
                        Dialog dialog4 = deleteDialog;
                        if (dialog4 != null) {
                            Window mwindow = dialog4.getWindow();
                            if (mwindow != null) {
                                // The changed attributes take effect only when they are written
                                // back with setAttributes.
                                mwindow.setAttributes(params);
                            }
                        }
                        Dialog dialog5 = deleteDialog;
                        Window window = (dialog5 == null ? null : dialog5.getWindow());
                        Intrinsics.checkNotNull(window);
                        // Replaces the window's default background with a transparent colour, so
                        // only the inflated layout is drawn; the gravity is set right after.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setGravity(17);
                    }
                    break;


                // Starts the edit screen with the packIndex and packId captured when the menu was
                // opened; isAnimated is null if no pack is selected.
                case R.id.menuItemEdit:
                    // EditStickerPackActivity
                    Intent editPackIntent = new Intent(requireContext(), EditStickerPackActivity.class);
                    editPackIntent.putExtra("index", packIndex);
                    editPackIntent.putExtra("packID", packId);
                    Boolean mainAnimate = (selectedPack == null) ? null : selectedPack.animatedPack;
                    editPackIntent.putExtra("isAnimated", mainAnimate);
                    // The result comes back through editLauncher to PackEditResultCallback;
                    // returning true marks the menu click as handled.
                    editLauncher.launch(editPackIntent);
                    return true;


                // Reads selectedPack again for each extra; if no pack is selected, packID, index
                // and isAnimated are all null.
                case R.id.menuItemRename:
                    // RenameCurrentPackActivity
                    Intent renameIntent = new Intent(requireContext(), RenameCurrentPackActivity.class);
                    renameIntent.putExtra("stickerPath", "");
                    UserStickerPack selectedPack = LibraryFragment.this.selectedPack;
                    Boolean isAnimated = null;
                    Long packIdValue = (selectedPack == null) ? null : Long.valueOf(selectedPack.packID);
                    renameIntent.putExtra("packID", packIdValue);
                    UserStickerPack selectedPack2 = LibraryFragment.this.selectedPack;
                    Long indexValue = (selectedPack2 == null) ? null : Long.valueOf(selectedPack2.id);
                    renameIntent.putExtra("index", indexValue);
                    UserStickerPack selectedPack1 = LibraryFragment.this.selectedPack;
                    if (selectedPack1 != null) {
                        isAnimated = selectedPack1.animatedPack;
                    }
                    renameIntent.putExtra("isAnimated", isAnimated);

                    // After launching, the branch breaks and the method returns false.
                    renameLauncher.launch(renameIntent);
                    break;
            }

            return false;
        }
    }

    /**
     * Deletes depth-first, so every child is removed before its directory; File.delete() does not
     * remove a directory that still has entries.
     */
    public final void deleteRecursively(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) for (File child : fileOrDirectory.listFiles())
            deleteRecursively(child);

        fileOrDirectory.delete();
    }
}
