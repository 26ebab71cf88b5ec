/*
 * Gives the trimmer screen typed references to its views: inflate builds the layout with no
 * parent, and the constructor looks each view up once by id. getRoot hands back the root for the
 * caller to show.
 */
package ralnodor.zaltevio.stickersforwhatsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.VideoTrimmerView;

import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * View binding of layout/act_video_trimmer.xml, the trimmer screen.
 */
public final class ActVideoTrimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button btnBack;
    public final Button btnDone;
    public final PlayerView playerView;
    public final TextView startTimeView;
    public final TextView endTimeView;
    public final VideoTrimmerView videoTrimmerView;

    /**
     * An id that the layout lacks leaves its field null, since findViewById returns null and
     * nothing here checks for it.
     */
    private ActVideoTrimmerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btn_back_trim);
        btnDone = rootView.findViewById(R.id.btn_done_trim);
        playerView = rootView.findViewById(R.id.player_view_trim);
        startTimeView = rootView.findViewById(R.id.txt_start_duration);
        endTimeView = rootView.findViewById(R.id.txt_end_duration);
        videoTrimmerView = rootView.findViewById(R.id.video_trimmer_view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActVideoTrimmerBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller adds getRoot() itself; the cast needs the
        // layout's root element to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.act_video_trimmer, null, false);
        return new ActVideoTrimmerBinding((ConstraintLayout) root);
    }
}
