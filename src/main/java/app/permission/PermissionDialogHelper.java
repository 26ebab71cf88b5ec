package app.permission;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Date;
import java.util.TreeMap;

import app.ui.DialogCloseClickListener;
import app.ui.DialogDismissClickListener;
import app.ui.StoragePermissionClickListener;

import ralnodor.zaltevio.stickersforwhatsapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds static permission-dialog and logging helpers plus shared constant tables; the instance
 * methods serve the implemented interfaces.
 */
public class PermissionDialogHelper /* [library piece merged in (not served, no caller): implements ja.DataProvider, app.input.LifecycleListener, app.core3.Resettable, ye.ViewListener] */ {

    // [library piece merged in (not served, no caller)] public static l5.SessionHelper sessionHelper;

    public static boolean dialogShown;
    public static Dialog permissionDialog;

    public static final int defaultMode = 0;

    public void onViewEvent(View view) {

    }

    /**
     * The message is formatted only when isLoggable allows the given level.
     */
    public static void logFormatted(String str, Object obj, Object obj2, Object obj3) {
        if (isLoggable(2)) {
            String.format(null, str, new Object[]{obj, obj2, obj3});
        }
    }

    /**
     * Only levels 5 and above count as loggable.
     */
    public static boolean isLoggable(int i) {
        return 5 <= i;
    }

    // [library piece merged in (SpinKit styleable, not served, no caller)] public static final int[] spinKitAttrs = {R.attr.SpinKit_Color, R.attr.SpinKit_Style};

    public static final PermissionDialogHelper instance = new PermissionDialogHelper();
    /**
     * This array and reservedEventPrefixes are read by index, so both must keep the same length
     * and order (15 entries each).
     */
    public static final String[] reservedEventNames = new String[]{"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};

    public static final String[] reservedEventPrefixes = new String[]{"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    public static final int[] recyclerViewAttrs = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

    public static void logUnknown(Class cls, String str) {
        Log.println(5, "unknown:" + cls.getSimpleName(), str);
    }

    /* [library piece merged in (not served, no caller)]
    // Fills a 7-byte header: fixed prefix, then the value as three big-endian bytes.
    public static void writeTaggedInt(int i, PacketWriter packetWriter) {
        // Sizes the writer to exactly seven bytes before data is filled in.
        packetWriter.reset(7);
        byte[] bArr = packetWriter.data;
        bArr[0] = -84;
        bArr[1] = 64;
        bArr[2] = -1;
        bArr[3] = -1;
        bArr[4] = (byte) ((i >> 16) & 255);
        bArr[5] = (byte) ((i >> 8) & 255);
        bArr[6] = (byte) (i & 255);
    }
    */

    public PermissionDialogHelper() {
    }

    /**
     * The arguments are iterated but not stored. A null array is accepted and skipped.
     */
    public PermissionDialogHelper(String[] args) {
        Date time = new Date();
        // [library piece merged in (not served, no caller)] AtomicLong atomicLong = e3.ClockSource.counter;
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                String argName = args[i];
            }
        }
    }

    public void onReset() {

    }

    /* [library piece merged in (not served, no caller)]
    public Object getConfigValue() {
        VariantHolder variantHolder = ConfigHolder.current;
        return AppConfigProvider.instance.get().value();
    }
    */

    public Object createEmptyMap() {
        // A TreeMap keeps its keys in sorted order instead of hash order.
        return new TreeMap();
    }

    public static void logError(String tag, String message, Throwable tr) {
        // Level 6 is Android's ERROR priority.
        Log.e(tag, message, tr);
    }

    public static final byte[] byteValues = new byte[]{0, 0, 0, 1};

    /**
     * Read by index, so the entry order must be kept.
     */
    public static final float[] scaleFactors = new float[]{1.0f, 1.0f, 1.0909091f, 0.90909094f, 1.4545455f, 1.2121212f, 2.1818182f, 1.8181819f, 2.909091f, 2.4242425f, 1.6363636f, 1.3636364f, 1.939394f, 1.6161616f, 1.3333334f, 1.5f, 2.0f};

    /* [library piece merged in (not served, no caller)]
    public static final ValueFactory firstFactory = new ValueFactory(0);
    public static final ValueFactoryC secondFactory = new ValueFactoryC(1);
    public static final ValueFactoryB thirdFactory = new ValueFactoryB(1);
    public static final ValueFactory fourthFactory = new ValueFactory(2);
    public static final ValueFactoryD fifthFactory = new ValueFactoryD(4);
    */

    public static final int[] imageSizes = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
  public static final PermissionDialogHelper placeholder = new PermissionDialogHelper();

    /**
     * Builds a new dialog on every call and stores it in the static permissionDialog, replacing
     * any earlier reference. Any exception is logged and not rethrown.
     */
    public static final void showStoragePermissionDialog(Activity activity, int promptType, Function2<? super Boolean, ? super Dialog, Unit> callback) {
        Log.d("TAG", "dialogPermissionStorageCalled: ");
        try {
            View layout = activity.getLayoutInflater().inflate(R.layout.permission_dialog, null);
            Intrinsics.checkNotNullExpressionValue(layout, "layoutInflater.inflate(R….permission_dialog, null)");
            permissionDialog = new Dialog(activity);
            permissionDialog.setContentView(layout);
            Dialog dialog = permissionDialog;
            if (dialog != null) {
                // Dismissing first means show() starts from a closed dialog.
                dialog.dismiss();
                Dialog dialog2 = permissionDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                Dialog dialog3 = permissionDialog;
                Window window;
                if (dialog3 == null) {
                    window = null;
                } else {
                    window = dialog3.getWindow();
                }
                // The window exists only after show(), so this check comes after showing.
                Intrinsics.checkNotNull(window);
                // -1 is MATCH_PARENT in both directions, and gravity 17 is CENTER, so the
                // transparent layer covers the screen.
                window.setLayout(-1, -1);
                window.setGravity(17);
                Dialog dialog4 = permissionDialog;
                if (dialog4 != null) {
                    Window window2 = dialog4.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            }
            Dialog dialog5 = permissionDialog;
            if (dialog5 != null) {
                dialog5.setCanceledOnTouchOutside(true);
            }
            View findViewById = layout.findViewById(R.id.textView5);
            Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.textView5)");
            TextView textView = (TextView) findViewById;
            View findViewById2 = layout.findViewById(R.id.cv_btn_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.cv_btn_ok)");
            ConstraintLayout constraintLayout = (ConstraintLayout)findViewById2;
            View findViewById3 = layout.findViewById(R.id.tv_dialog);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.tv_dialog)");
            TextView textView2 = (TextView) findViewById3;
            View findViewById4 = layout.findViewById(R.id.tv_per_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "dialogView.findViewById(R.id.tv_per_ok)");
            TextView textView3 = (TextView) findViewById4;
            View findViewById5 = layout.findViewById(R.id.btnDeny);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "dialogView.findViewById(R.id.btnDeny)");
            ConstraintLayout constraintLayout2 = (ConstraintLayout)findViewById5;

            textView.setText(activity.getString(R.string.txt_enable_storage));
            constraintLayout2.setOnClickListener(DialogDismissClickListener.INSTANCE);
            String okText;
            // Prompt type 1 sends the user to the settings screen; every other value asks for the
            // permission directly.
            if (promptType == 1) {
                textView3.setText(activity.getString(R.string.txt_go_to_setting));
                okText = activity.getString(R.string.txt_go_to_setting_prompt_storage);

            }else {
                textView3.setText(activity.getString(R.string.txt_allow_permission));
                okText = activity.getString(R.string.txt_storage_promt_string);

            }
            textView2.setText(okText);


                // The callback gets false and the dialog before any button listener is attached,
                // so it is told once up front that permission is not yet granted.
                callback.invoke(Boolean.FALSE, permissionDialog);

            // The dialog is not shown again for a finishing activity.
            if (permissionDialog != null && !activity.isFinishing()) {
                Dialog dialog6 = permissionDialog;
                if (dialog6 != null) {
                    dialog6.dismiss();
                }
                Dialog dialog7 = permissionDialog;
                if (dialog7 != null) {
                    dialog7.show();
                }
            }
            View findViewById6 = layout.findViewById(R.id.touch_outside_permission_dialog);
            ((FrameLayout)findViewById6).setOnClickListener(DialogCloseClickListener.INSTANCE);
            // The OK listener gets the label view, the activity and the callback so it can act on
            // whichever prompt type was chosen.
            constraintLayout.setOnClickListener(new StoragePermissionClickListener(textView3, activity, callback));
        } catch (Exception e) {
            String str2 = "TAG";
            Log.e(str2, "dialogPermissionStorageException: " + e);
        }
    }

}
