/*
 * On click, has the held activity show its saving dialog and then save the sticker image, in that
 * order, so the dialog is up before saving starts.
 */
package app.editor.listeners;

import android.view.View;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

public final class EditorPlaybackClickListener implements View.OnClickListener {

    public final QuanoTiaActivity activity;


    @Override
    public final void onClick(View view) {
        QuanoTiaActivity this$0 = this.activity;

        int defaultFlag = QuanoTiaActivity.zero;
        z9.i_2.B(this$0, "this$0");
        this$0.showSavingDialog();
        this$0.saveStickerImage();
    }


    public EditorPlaybackClickListener(QuanoTiaActivity activity) {
        this.activity = activity;
    }
}
