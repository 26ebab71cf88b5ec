package app.editor.listeners;

import android.util.Log;

import com.zaltevio.stickersforwhatsapp.minovan.videostickermaker.activities.QuanoTiaActivity;

import j8.s_2;

import java.util.List;

import n8.w_2;

import x6.d1_2;
import x6.g1_2;
import x6.j2_2;
import x6.k2_2;
import x6.o_2;
import x6.q1_2;
import x6.t1_2;
import x6.u1_2;

import x7.i0_2;

/**
 * Player listener that handles only video size changes by logging them; every other event is
 * ignored.
 */
public final class VideoPlayerEventListener implements u1_2.c_2 {

    @Override
    public final void C(int state) {
    }

    @Override
    public final void P(int i) {
    }

    @Override
    public final void U(int i) {
    }

    @Override
    public final void V(boolean playWhenReady, int i) {
    }

    @Override
    public final void W(j2_2 timeline, int i) {
    }

    @Override
    public final void Z(q1_2 mediaMetadata) {
    }

    @Override
    public final void b0(t1_2 parameters) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d(o7.a_2 metadata) {
    }

    @Override
    public final void d0(u1_2 player, u1_2.b_2 events) {
    }

    @Override
    public final void f0(boolean isPlaying) {
    }

    @Override
    public final void g0(int width, int height) {
    }

    @Override
    public final void i0(u1_2.d_2 oldPosition, u1_2.d_2 newPosition, int reason) {
    }

    @Override
    public final void j0(d1_2 mediaItem, int reason) {
    }

    @Override
    public final void k() {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m(boolean isLoading) {
    }

    @Override
    public final void m0(int i, boolean flag) {
    }

    @Override
    public final void n0(boolean enabled) {
    }

    @Override
    public final void s(List cues) {
    }

    @Override
    public final void v() {
    }

    @Override
    public final void O(i0_2 trackGroups, s_2 trackSelections) {
    }

    @Override
    public final void B(w_2 videoSize) {
        z9.i_2.B(videoSize, "videoSize");

        int defaultFlag = QuanoTiaActivity.zero;
        Log.d("PreviewVideoActivity", "onVideoSizeChangedCheckWidth: " + videoSize.w);

        Log.d("PreviewVideoActivity", "onVideoSizeChangedCheckWidth: " + videoSize.t);
        Log.d("PreviewVideoActivity", "onVideoSizeChangedCheckheight: " + videoSize.u);
    }

    @Override
    public final void T(u1_2.a_2 commands) {
    }

    @Override
    public final void S(float f) {
    }

    @Override
    public final void Q(g1_2 deviceInfo) {
    }


    @Override
    public final void J(boolean playWhenReady, int i) {
    }

    @Override
    public final void R(boolean enabled) {
    }

    @Override
    public final void K(k2_2 error) {
    }


    @Override
    public final void L(q1_2 metadata) {
    }

    @Override
    public final void l0(o_2 tracksInfo) {
    }
}
