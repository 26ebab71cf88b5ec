/*
 * Converts the trim handles' positions and the frame strip's scroll into millisecond trim bounds,
 * and forwards them to the optional TrimListener. Handle fractions are scaled by windowLength into
 * startOffset and endOffset. The scroll fraction is scaled by videoLength into scrollOffset.
 * Reported bounds are each offset plus scrollOffset, capped at videoLength. Several callbacks
 * report nothing when windowLength equals videoLength. Both lengths must be set before any
 * callback arrives.
 */
package app.videotrim;

import android.util.Log;

import androidx.annotation.Nullable;

import app.videotrimmer.frames.ScrollPositionListener;

import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.VideoTrimmerView;
import com.zaltevio.stickersforwhatsapp.videotrimmerfinal.slidingwindow.SlidingWindowView;

import java.io.File;

public final class TrimRangeController implements SlidingWindowView.SlidingCallback, ScrollPositionListener.ScrollCallback {
    public File file;

    public long videoLength;

    public long startOffset;

    public long endOffset;

    public long maxDuration;

    public long minDuration;

    public int frameCount;

    public long windowLength;
    public long scrollOffset;
     public int firstVisible;
     public int lastVisible;

    @Nullable
    public VideoTrimmerView.TrimListener trimListener;

    public TrimmerCallback callback;
    /**
     * The defaults are a 30000 maximum, a minimum of 1 and 10 frames.
     */
    public TrimRangeController() {
        this.maxDuration = 30000L;
        this.minDuration = 1L;
        this.frameCount = 10;
    }
    @Override
    public boolean onDragRangeCheck(float lhs, float rhs) {
        updateRange(lhs,rhs);
         long length =endOffset - startOffset;
        Log.d("TAG", "onDragRangeBarCheck: " + minDuration);

        if (length  < minDuration){
            return false;
        }else {
            VideoTrimmerView.TrimListener listener = this.trimListener;
            if (listener != null) {
                // With endOffset 9000, scrollOffset 4000 and videoLength 12000, the reported end
                // is 12000, not 13000.
                long start = Math.min(this.startOffset + this.scrollOffset, this.videoLength);
                long end = Math.min(this.endOffset + this.scrollOffset, this.videoLength);
                listener.onTrimEnded(start,end);
            }
            return true;
        }

    }
    @Override
    public void onSettled() {
        // Nothing is reported when the window covers exactly videoLength.
        if (this.windowLength != this.videoLength) {
            VideoTrimmerView.TrimListener listener = this.trimListener;
            if (listener != null) {
                listener.onRangeChanged(Math.min(this.startOffset + this.scrollOffset, this.videoLength), Math.min(this.endOffset + this.scrollOffset,this.videoLength));
            }

        }
    }
    @Override
    public void onPositionChanged(float vOff, int firstVisible, int lastVisible) {
        Log.d("TAG", "onScrollVideoFramesCehck: " + windowLength);
        Log.d("TAG", "onScrollVideoFramesCehck: " + videoLength);
        if ( this.windowLength != this.videoLength) {
             // vOff is scaled by videoLength, not windowLength: with videoLength 60000 and vOff
             // 0.25, scrollOffset becomes 15000.
             this.scrollOffset = Math.round((double)(this.videoLength * vOff));
           long offset = this.scrollOffset ;
           VideoTrimmerView.TrimListener listener = this.trimListener;
            if (listener != null) {
                listener.onTrimEnded(Math.min(this.startOffset + offset, this.videoLength), Math.min(this.endOffset + scrollOffset,this.videoLength));
            }


            // The visible frame indices are recorded only in this branch, where the lengths
            // differ.
            this.firstVisible = firstVisible;
            this.lastVisible = lastVisible;
        }
    }

    @Override
    public void onDragStart() {
        if (this.windowLength != this.videoLength){
            VideoTrimmerView.TrimListener listener = this.trimListener;
            if (listener != null) {
                listener.onTrimStarted();
            }
        }
    }
    @Override
    public void onScrollEnd() {
        // Unlike onDragStart, this notifies without comparing windowLength and videoLength.
        VideoTrimmerView.TrimListener listener = this.trimListener;
        if (listener != null) {
            listener.onTrimStarted();
        }
    }

    @Override
    public void onRangeDragged(float lhs, float rhs) {
            updateRange(lhs, rhs);

        VideoTrimmerView.TrimListener listener = this.trimListener;
        if (listener != null) {
            listener.onRangeChanged(Math.min(this.startOffset + this.scrollOffset, this.videoLength), Math.min(this.endOffset + this.scrollOffset, this.videoLength));
        }
    }
    /**
     * Rounds each fraction of windowLength to a whole millisecond: 0.333 of 9000 gives 2997.
     */
    public final void updateRange(float lhs,float rhs){
        this.startOffset =  Math.round((double) (windowLength * lhs));
        this.endOffset = Math.round((double) (windowLength * rhs));
    }
}
