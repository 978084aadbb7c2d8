package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Android-Image-Cropper's screen (com.theartofdev.edmodo.cropper, not served): a
 * CropImageView over a Crop button, set up from CropImage.activity(...). Crop writes the cropped
 * picture as a JPEG into the cache folder and returns its file Uri (RESULT_OK), or the error
 * (CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE). Back returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CropImageView cropImageView = new CropImageView(this);
        cropImageView.setImageUriAsync(intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        String shape = intent.getStringExtra(CropImage.EXTRA_SHAPE);
        if (shape != null) cropImageView.setCropShape(CropImageView.CropShape.valueOf(shape));

        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> {
            Intent result = new Intent();
            try {
                Bitmap bitmap = cropImageView.getCroppedImage();
                if (bitmap == null) throw new IOException("no picture to crop");
                File file = new File(getCacheDir(), "cropped.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                setResult(RESULT_OK, result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
            }
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
