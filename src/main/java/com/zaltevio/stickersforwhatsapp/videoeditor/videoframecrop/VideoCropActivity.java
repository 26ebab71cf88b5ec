package com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;

import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.cropview.window.CropVideoView;
import com.zaltevio.stickersforwhatsapp.videoeditor.videoframecrop.view.VideoSliceSeekBarH;

import java.util.Formatter;
import java.util.Locale;

import app.listeners.DialogDismissClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.StickerActionClickListener;
import app.stickers.listeners.DialogClickListener;
import base.BaseActivity;
import ralnodor.zaltevio.stickersforwhatsapp.R;

/**
 * Crops the video's frame: the editor starts it with VIDEO_CROP_INPUT_PATH and
 * VIDEO_CROP_OUTPUT_PATH. The 8:16 and 16:8 buttons fix the crop window's ratio; Crop runs FFmpeg's
 * crop filter into the output path (DialogClickListener) and the activity ends with RESULT_OK when it
 * succeeds (CallbackAdapter).
 */
public class VideoCropActivity extends BaseActivity {
    public static final int ZERO = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;

    public String inputPath;
    public String outputPath;
    public CropVideoView cropView;
    public VideoSliceSeekBarH seekBar;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /** The "converting" dialog the crop shows and its result closes. */
    public Dialog convertDialog;
    private View portraitButton;
    private View landscapeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        cropView = findViewById(R.id.crop_video_view);
        seekBar = findViewById(R.id.seek_bar_crop);
        portraitButton = findViewById(R.id.btn_crop_portrait);
        landscapeButton = findViewById(R.id.btn_crop_landscape);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputPath);
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            cropView.initBounds(width, height, rotation == null ? 0 : Integer.parseInt(rotation));
            cropView.setFrame(retriever.getFrameAtTime(0));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            seekBar.setMaxValue(duration == null ? 0 : Long.parseLong(duration));
        } catch (Exception e) {
            // an unreadable video leaves an empty frame; cropping it fails in FFmpeg
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        findViewById(R.id.btn_back_crop).setOnClickListener(new MultiActionClickListener(this, 3));
        findViewById(R.id.btn_crop_done).setOnClickListener(new DialogClickListener(this, 1));
        landscapeButton.setOnClickListener(new StickerActionClickListener(this, 3));
        portraitButton.setOnClickListener(new DialogDismissClickListener(this, 2));
    }

    /** 1: the 8:16 window, 2: the 16:8 window; the chosen button shows as selected. */
    public void setCropMode(int mode) {
        portraitButton.setSelected(mode == 1);
        landscapeButton.setSelected(mode == 2);
    }

    @Override
    protected void onDestroy() {
        if (convertDialog != null) {
            convertDialog.dismiss();
        }
        super.onDestroy();
    }
}
