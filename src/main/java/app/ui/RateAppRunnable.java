/*
 * Acts on a rating from the exit dialog. Ratings below 0.5 are ignored. Any other rating dismisses
 * the exit dialog, stores "isAlreadyRated" as true, opens either a feedback e-mail or the app's
 * store page, and then finishes the activity. The rating is truncated to an int to choose the
 * branch. Both branches sit in try blocks, so if starting the intent fails, the activity stays
 * open.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zaltevio.stickersforwhatsapp.views.fragments.FragmentMain;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;
import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class RateAppRunnable implements Runnable
{
    /**
     * Fractions matter only for the 0.5 cut-off, since the branches use the truncated int.
     */
    public final float rating;
    public final FragmentMain fragment;

    public RateAppRunnable(final float rating, final FragmentMain fragment) {
        this.rating = rating;
        this.fragment = fragment;
    }
    
    @Override
public final void run() {
            float rating = this.rating;
            FragmentMain fragment = this.fragment;
            int default_TAB = FragmentMain.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Log.d("TAG", "showExitRateDialog: " + rating);
            // Below 0.5, nothing is stored, dismissed or opened.
            if (rating < 0.5) {
                return;
            }
            // The rating is truncated, not rounded. For example, 3.5 becomes 3 and 0.5 becomes 0,
            // and both take the e-mail branch, while 4.0 and 4.5 become 4 and open the store page.
            final int n = (int)rating;
            // low ratings open a feedback e-mail, high ratings open the store page
            if (n < 4) {
                final FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                final FragmentActivity activity2 = fragment.getActivity();
                Boolean b = null;
                if (activity2 != null) {
                    b = activity2.isFinishing();
                }
                // If the fragment has lost its activity, b stays null and the rest is skipped.
                if (b == null) {
                    return;
                }
                if (!b) {
                    try {
                        final Dialog exitDialog = fragment.exitDialog;
                        if (exitDialog != null) {
                            exitDialog.dismiss();
                        }
                        // The flag is stored before the intent starts, so it stays set even if no
                        // e-mail app can handle the intent and the catch swallows the error.
                        AppPreferences.getInstance(fragment.getContext()).putBoolean("isAlreadyRated", true);
                        final Intent intent = new Intent("android.intent.action.SENDTO");
                        // A SENDTO intent with a bare mailto: URI limits the choice to e-mail
                        // apps; the address, subject and empty body come from the extras.
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra("android.intent.extra.EMAIL", new String[] { fragment.getString(R.string.app_feedback_email) });
                        intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name) + " Feedback");
                        intent.putExtra("android.intent.extra.TEXT", "");
                        fragment.startActivity(intent);
                        final FragmentActivity activity3 = fragment.getActivity();
                        if (activity3 != null) {
                            // The activity is finished only after the hand-off, and this step is
                            // skipped if startActivity threw.
                            activity3.finish();
                        }
                    }
                    catch (Exception ex) {}
                }
            }
            else if (n >= 4) {
                try {
                    final FragmentActivity activity4 = fragment.getActivity();
                    if (activity4 != null) {
                        activity4.invalidateOptionsMenu();
                    }
                    final Dialog exitDialog2 = fragment.exitDialog;
                    if (exitDialog2 != null) {
                        exitDialog2.dismiss();
                    }
                    AppPreferences.getInstance(fragment.getContext()).putBoolean("isAlreadyRated", true);
                    final StringBuilder sb = new StringBuilder();
                    sb.append("https://play.google.com/store/apps/details?id=");
                    final FragmentActivity packageActivity = fragment.getActivity();
                    String packageName2;
                    if (packageActivity != null) {
                        // The package name completes the store listing address, so the link opens
                        // this app's own page.
                        final String packageName = packageActivity.getPackageName();
                        packageName2 = packageName;
                    }
                    else {
                        packageName2 = null;
                    }
                    sb.append(packageName2);
                    final Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                    final FragmentActivity activity5 = fragment.getActivity();
                    Boolean b2 = null;
                    if (activity5 != null) {
                        b2 = activity5.isFinishing();
                    }
                    // If the activity is gone, b2 is null and this check throws; the catch below
                    // logs it, and no store page opens.
                    Intrinsics.checkNotNull(b2);
                    if (!b2) {
                        final Dialog exitDialog3 = fragment.exitDialog;
                        if (exitDialog3 != null) {
                            exitDialog3.cancel();
                        }
                    }
                    // The store intent starts even when the activity is finishing; only the second
                    // close of the dialog depends on that state.
                    fragment.startActivity(intent2);
                    final FragmentActivity activity6 = fragment.getActivity();
                    if (activity6 != null) {
                        activity6.finish();
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
}
