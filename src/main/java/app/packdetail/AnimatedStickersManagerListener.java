/*
 * Reacts to a d_2 update for the activity's category. For each string from state.h() for which
 * z9.i_2.t with categoryName returns true, it branches on state.k(): code 2 shows the loading
 * dialog, 5 reloads the animated stickers and dismisses it, 6 and 7 only dismiss it, and any other
 * code is skipped. Each handled code also writes its own Logcat line under the tag TAG.
 */
package app.packdetail;

import android.app.Dialog;
import android.util.Log;

import app.splitinstall.d_2;
import app.splitinstall.e_2;

import com.zaltevio.stickersforwhatsapp.views.activities.AnimatedStickersActivity;

import java.util.Iterator;

public final class AnimatedStickersManagerListener implements e_2 {

    public final AnimatedStickersActivity activity;

    public AnimatedStickersManagerListener(AnimatedStickersActivity animatedStickersActivity) {
        this.activity = animatedStickersActivity;
    }

    @Override
    public final void a(Object o) {
        AnimatedStickersActivity activity = this.activity;
        d_2 state = (d_2) o;
        int initialFlag = AnimatedStickersActivity.INITIAL_INDEX;
        z9.i_2.B(activity, "this$0");
        z9.i_2.B(state, "it");
        // state.k() is read at each match, so two matching entries with code 5 call
        // loadAnimatedStickers twice.
        Iterator<String> iterator = state.h().iterator();
        while (iterator.hasNext()) {
            if (z9.i_2.t((String) iterator.next(), activity.categoryName)) {
                int k = state.k();
                if (k != 2) {
                    if (k != 5) {
                        if (k != 6) {
                            if (k != 7) {
                                // Codes other than 2, 5, 6 and 7, such as 3, leave the dialog
                                // untouched and move to the next string.
                                continue;
                            } else {
                                // The dialog is changed only while it exists and the activity is
                                // not finishing.
                                if ((activity.loadingDialog != null) && (!activity.isFinishing())) {
                                    Dialog dialog = activity.loadingDialog;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                                Log.d("TAG", "ManagerListnerCanceled: ");
                            }
                        } else {
                            if ((activity.loadingDialog != null) && (!activity.isFinishing())) {
                                Dialog dialog = activity.loadingDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            Log.d("TAG", "ManagerListnerFailed: ");
                        }
                    } else {
                        // Code 5 is the only branch that reloads content; the others only change
                        // the dialog.
                        activity.loadAnimatedStickers();
                        if ((activity.loadingDialog != null) && (!activity.isFinishing())) {
                            Dialog dialog = activity.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        Log.d("TAG", "ManagerListnerInstalled: ");
                    }
                } else {
                    if (activity.loadingDialog != null && !activity.isFinishing()) {
                        Dialog dialog = activity.loadingDialog;
                        if (dialog != null) {
                            // show is called on every code-2 match, even when the dialog is
                            // already showing.
                            dialog.show();
                        }
                    }
                    Log.d("TAG", "ManagerListnerDownloading: ");
                }
            }
        }
    }
}
