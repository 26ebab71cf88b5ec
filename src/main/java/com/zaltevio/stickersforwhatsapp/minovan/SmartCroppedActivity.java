/*
 * Screen with one button that opens a system chooser for any image. When a picked item returns,
 * its URI is turned into a file path with FileUtils and the whole image is decoded through a
 * BitmapRegionDecoder. A cancelled pick, or a path the decoder cannot open, ends the handler
 * early.
 */
package com.zaltevio.stickersforwhatsapp.minovan;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import utils.FileUtils;

import java.io.IOException;

import ralnodor.zaltevio.stickersforwhatsapp.R;

public class SmartCroppedActivity extends AppCompatActivity {
    public int requestCode = 1;
    public String selectedPath ="";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // nothing was picked, e.g. the chooser was cancelled
        if (data == null || data.getData() == null) {
            return;
        }

        FileUtils fileUtils = new FileUtils(this);
        selectedPath = fileUtils.getPath(data.getData());
        Log.d("TAG", "onActivityResultCheck: "+selectedPath);

        BitmapRegionDecoder decoder = null;
        try {
            // An IOException from opening the path is printed and leaves decoder null, which the
            // next check turns into an early return.
            decoder = BitmapRegionDecoder.newInstance(selectedPath, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (decoder == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The region spans the full image, for example 0,0 to 512,512 for a 512x512 picture, and
        // uses default decode options.
        decoder.decodeRegion(new Rect(0, 0, decoder.getWidth(), decoder.getHeight()), options);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_cropped);

        findViewById(R.id.btnPickImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
            }
        });
    }

}
