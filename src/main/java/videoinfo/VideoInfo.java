package videoinfo;

/**
 * Asks the trimmer to re-encode the clip it cuts (frame size halved from 800 px wide, 30 fps,
 * MPEG-4) instead of copying the selected part as it is.
 */
public final class VideoInfo {
}
