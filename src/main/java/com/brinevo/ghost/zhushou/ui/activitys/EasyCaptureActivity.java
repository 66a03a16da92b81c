/*
 * Runs a camera preview on a SurfaceView and feeds each preview frame to a ZXing MultiFormatReader
 * until one yields text, then returns that text and closes. The camera is held from onResume to
 * onPause, while the surface arrives separately through the SurfaceHolder callbacks. hasSurface
 * and the null check on camera let the preview start in whichever of the two comes second. The
 * heading is taken from the starting intent's ZuoyeFragment.KEY_TITLE extra.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.brinevo.ghost.zhushou.R;
import com.brinevo.ghost.zhushou.ui.fragments.ZuoyeFragment;

import java.io.IOException;

/**
 * 扫描条码: decodes the camera's preview frames and returns the first code found as SCAN_RESULT.
 */
public class EasyCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    TextView tv_title;
    SurfaceView surface_view;
    Camera camera;
    Camera.Size previewSize;
    /**
     * Set by the surface callbacks; tells onResume whether the display target already exists.
     */
    boolean hasSurface = false;
    /**
     * One reader reused for every frame and for both orientations.
     */
    MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_capture);
        tv_title = findViewById(R.id.tv_title);
        surface_view = findViewById(R.id.surface_view);
        tv_title.setText(getIntent().getStringExtra(ZuoyeFragment.KEY_TITLE));
        surface_view.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened again on each resume, because onPause releases it.
        camera = Camera.open();
        // Turns only the on-screen preview a quarter clockwise; the frames handed to
        // onPreviewFrame stay unturned, which is why decoding also tries a turned copy.
        camera.setDisplayOrientation(90);
        // Read once per resume and taken as the size of every frame that follows.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(surface_view.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is removed before release so no frame arrives for a released camera;
            // nulling camera keeps surfaceCreated from starting a preview on it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed setPreviewDisplay is only logged, and startPreview is still called.
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // If the camera is not open yet, only the flag is set, and onResume starts the preview
        // later.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * A frame is NV21: its first width*height bytes are the luminance. The preview is shown turned
     * a quarter, so a code not found as the camera sees it is tried again turned the same way.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewSize.width;
        int height = previewSize.height;
        String text = decode(data, width, height);
        if (text == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the luminance plane a quarter clockwise. In a 4x3 frame, (x=0,y=0)
                    // goes to 0*3+2 = 2, which is row 0, column 2 of the 3-wide result; (x=3,y=2)
                    // goes to 3*3+0 = 9, which is row 3, column 0.
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height swap for the turned copy.
            text = decode(rotated, height, width);
        }
        if (text != null) {
            // The first frame that decodes wins: the text goes back under SCAN_RESULT and the
            // activity finishes at once.
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
            finish();
        }
    }

    private String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame with no mirroring, and only the first width*height
        // bytes, the luminance plane, are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
