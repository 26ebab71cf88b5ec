/*
 * Handles three click actions keyed by caseId on an untyped target. Case 0 collects the selected,
 * enabled videos of a VideoPickerFragment and returns them to the calling activity as its result,
 * or shows a toast when none qualify. Case 1 sends a RenameCurrentPackActivity back. Every other
 * value opens a fixed web address from a PackDetailActivity. The class of target must match
 * caseId.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zaltevio.stickersforwhatsapp.minovan.views.RenameCurrentPackActivity;
import com.zaltevio.stickersforwhatsapp.views.activities.PackDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.logging.Logger;
import app.models.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public final class MiscClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public MiscClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                VideoPickerFragment videoPickerFragment = (VideoPickerFragment) target;
                Intrinsics.checkNotNullParameter(videoPickerFragment, "this$0");
                ArrayList arrayList = new ArrayList();
                Iterator<MediaItem> it = videoPickerFragment.videos.iterator();
                while (it.hasNext()) {
                    MediaItem mediaItem = it.next();
                    // An item counts only when both flags are true; a selected but disabled item
                    // is left out.
                    if (mediaItem.isSelected && mediaItem.enabled) {
                        arrayList.add(mediaItem);
                    }
                }
                // An empty selection keeps the picker open and only shows the prompt toast.
                if (arrayList.size() == 0) {
                    Toast.makeText(videoPickerFragment.getContext(), videoPickerFragment.getString(R.string.txt_please_image), Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent();
                    // The whole list goes back to the caller under the MEDIA key.
                    intent.putParcelableArrayListExtra("MEDIA", arrayList);
                    StringBuilder m = new StringBuilder("EXTRA_URI  {");
                    // Only the first item's path is logged; a three-item selection still logs one
                    // path.
                    MediaItem mediaItem2 = (MediaItem) arrayList.get(0);
                    m.append(mediaItem2 != null ? mediaItem2.path : null);
                    m.append('}');
                    Logger.logInfo(m.toString());
                    arrayList.size();
                    // Requires the fragment to be attached, since getActivity is used without a
                    // check for both setResult and finish.
                    videoPickerFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    videoPickerFragment.getActivity().finish();
                }
                return;
            case 1:
                RenameCurrentPackActivity renameCurrentPackActivity = (RenameCurrentPackActivity) target;
                int i = RenameCurrentPackActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(renameCurrentPackActivity, "this$0");
                renameCurrentPackActivity.onBackPressed();
                return;
            default:
                PackDetailActivity packDetalActivity = (PackDetailActivity) target;
                int i2 = PackDetailActivity.ZERO;
                Intrinsics.checkNotNullParameter(packDetalActivity, "this$0");
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.addCategory("android.intent.category.BROWSABLE");
                    intent2.setData(Uri.parse("https://www.whatsapp.com/android/"));
                    // Any exception from startActivity, such as no app being able to handle the
                    // intent, is swallowed and the click does nothing.
                    packDetalActivity.startActivity(intent2);
                }
                catch (Exception e6) {
                }
                return;
        }
    }
}
