/*
 * One shared click handler whose action is chosen by the kind code given at construction. Kind 0
 * dismisses the edit-pack delete dialog. Kind 1 shows a dialog from the alert_convert layout in
 * the video crop screen and starts an FFmpeg crop job. Any other value marks the app as rated and
 * opens its store page. The target field is cast to the activity type that the chosen branch
 * expects, so a mismatched pair throws ClassCastException on click. The crop branch reads the crop
 * view, the trim seek bar and the formatter, which the crop activity must have set before the
 * click.
 */
package app.stickers.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.core2.CallbackAdapter;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.util.Util;
import com.zaltevio.stickersforwhatsapp.minovan.views.EditStickerPackActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.VideoCropActivity;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.cropview.window.CropVideoView;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.view.VideoSliceSeekBarH;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import java.util.Formatter;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class DialogClickListener implements View.OnClickListener {
    public final AppCompatActivity target;
    /**
     * Selects the branch in onClick. Values other than 0 and 1 fall through to the default branch.
     */
    public final int kind;

    public DialogClickListener(AppCompatActivity target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // This cast succeeds only when the listener was built with an
                // EditStickerPackActivity.
                EditStickerPackActivity this_with = (EditStickerPackActivity)this.target;
                int noFlags = EditStickerPackActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                Dialog deleteDialog = this_with.deleteDialog;
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                break;
            }
            case 1: {
                VideoCropActivity videoCropActivity = (VideoCropActivity)this.target;
                int i = VideoCropActivity.ZERO;
                Intrinsics.checkNotNullParameter(videoCropActivity, "this$0");
                // The layout is inflated with no parent. The dialog's size therefore comes from
                // the window attributes set below.
                AlertDialog.Builder builder = new AlertDialog.Builder(videoCropActivity);
                LayoutInflater layoutInflater = videoCropActivity.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                builder.setView(layoutInflater.inflate(R.layout.alert_convert, null));
                videoCropActivity.convertDialog = builder.create();
                Dialog dialog = videoCropActivity.convertDialog;
                if (dialog != null) {
                    // Tapping outside cannot close the dialog, so a stray touch does not dismiss
                    // it while FFmpeg runs.
                    dialog.setCanceledOnTouchOutside(false);
                }
                if (videoCropActivity.convertDialog != null) {
                    // Show is skipped while the activity is finishing. The window sizing below
                    // still runs in that case.
                    if (!videoCropActivity.isFinishing()) {
                        Dialog dialog2 = videoCropActivity.convertDialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                    DisplayMetrics displayMetrics = videoCropActivity.getResources().getDisplayMetrics();
                    Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
                    int i2 = displayMetrics.widthPixels;
                    int i3 = displayMetrics.heightPixels;
                    Dialog dialog3 = videoCropActivity.convertDialog;
                    WindowManager.LayoutParams layoutParams;
                    Window window = dialog3 != null ? dialog3.getWindow() : null;
                    if (window != null) {
                        layoutParams = window.getAttributes();
                    } else {
                        layoutParams = null;
                    }
                    // checkNotNull throws if the dialog has no window, because the sizing below
                    // needs its attributes.
                    Intrinsics.checkNotNull(layoutParams);
                    // Sizes the dialog to 65% of the screen width and 35% of its height. On a 1080
                    // x 2340 screen that gives 702 x 819 pixels.
                    layoutParams.width = (int) (((double) i2) * 0.65d);
                    layoutParams.height = (int) (((double) i3) * 0.35d);
                    Dialog dialog5 = videoCropActivity.convertDialog;
                    if (dialog5 != null) {
                        dialog5.setCanceledOnTouchOutside(false);
                    }
                    Dialog dialog6 = videoCropActivity.convertDialog;
                    if (dialog6 != null) {
                        Window window3 = dialog6.getWindow();
                        if (window3 != null) {
                            // Changes to the attributes take effect only after they are written
                            // back with setAttributes.
                            window3.setAttributes(layoutParams);
                        }
                    }
                    Dialog dialog7 = videoCropActivity.convertDialog;
                    Window window4 = dialog7 != null ? dialog7.getWindow() : null;
                    Intrinsics.checkNotNull(window4);
                    window4.setBackgroundDrawableResource(android.R.color.transparent);
                    // Gravity 17 is Gravity.CENTER, so the sized dialog sits in the middle of the
                    // screen.
                    window4.setGravity(17);
                }
                CropVideoView cropVideoView = videoCropActivity.cropView;
                Intrinsics.checkNotNull(cropVideoView);
                Rect cropRect = cropVideoView.getCropRect();
                VideoSliceSeekBarH videoSliceSeekBarH = videoCropActivity.seekBar;
                Intrinsics.checkNotNull(videoSliceSeekBarH);
                // Seek bar values are treated as milliseconds. The left thumb gives the start, and
                // right minus left gives the duration. For example, left 1500 and right 4200 give
                // a start of 1500 and a duration of 2700.
                long leftProgress = videoSliceSeekBarH.getLeftProgress();
                VideoSliceSeekBarH videoSliceSeekBarH2 = videoCropActivity.seekBar;
                Intrinsics.checkNotNull(videoSliceSeekBarH2);
                long rightProgress = videoSliceSeekBarH2.getRightProgress();
                VideoSliceSeekBarH videoSliceSeekBarH3 = videoCropActivity.seekBar;
                Intrinsics.checkNotNull(videoSliceSeekBarH3);
                long leftProgress2 = rightProgress - videoSliceSeekBarH3.getLeftProgress();
                StringBuilder sb = videoCropActivity.formatBuilder;
                Intrinsics.checkNotNull(sb);
                Formatter formatter = videoCropActivity.formatter;
                Intrinsics.checkNotNull(formatter);
                String t = Util.getStringForTime(sb, formatter, leftProgress);
                Intrinsics.checkNotNullExpressionValue(t, "getStringForTime(formatB\u2026, formatter!!, startCrop)");
                StringBuilder sb2 = videoCropActivity.formatBuilder;
                Intrinsics.checkNotNull(sb2);
                Formatter formatter2 = videoCropActivity.formatter;
                Intrinsics.checkNotNull(formatter2);
                String t2 = Util.getStringForTime(sb2, formatter2, leftProgress2);
                Intrinsics.checkNotNullExpressionValue(t2, "getStringForTime(formatB\u2026ormatter!!, durationCrop)");
                // The millisecond remainder is appended after the formatted time. A start of 1500
                // formats as "0:01" and becomes "0:01.500". These strings are only logged below.
                String str = t + "." + (leftProgress % ((long) 1000));
                String str2 = t2 + "." + (leftProgress2 % ((long) 1000));
                // FFmpeg arguments: -y overwrites any existing output file, -i names the input,
                // and -vf applies a crop filter built from the crop rectangle's four edge values.
                // The result is written to outputPath.
                String[] strArr = {"-y", "-i", videoCropActivity.inputPath, "-vf",
                        new StringBuilder("crop=").append(cropRect.right).append(':')
                        .append(cropRect.bottom).append(':').append(cropRect.left).append(':').append(cropRect.top)
                        .toString(), videoCropActivity.outputPath};
                Log.d("TAG", "handleCropStartCheck 1: " + str);
                Log.d("TAG", "handleCropStartCheck 2: " + str2);
                Log.d("TAG", "handleCropStartCheck 2: " + str2);
                // executeAsync returns at once and reports completion to a CallbackAdapter built
                // around the activity.
                CallbackAdapter callbackAdapter = new CallbackAdapter(videoCropActivity);
                FFmpeg.executeAsync(strArr, callbackAdapter);
                return;
            }
            default:
                PackDetailActivity packDetailActivity = (PackDetailActivity)this.target;
                int defaultFlag = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(packDetailActivity, "this$0");
                try {
                    // The rated flag is saved before the intent is started. It stays set even if
                    // launching fails and the exception is swallowed.
                    AppPreferences.getInstance(packDetailActivity).putBoolean("isAlreadyRated", true);
                    // Builds the store details address from this app's package name and opens it
                    // with a generic VIEW intent.
                    Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + packDetailActivity.getPackageName());
                    packDetailActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                }catch (Exception ignored){}
        }
    }
}
