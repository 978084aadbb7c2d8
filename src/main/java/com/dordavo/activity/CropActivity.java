/*
 * Lets the user crop an image, passed as a URI string in the "cropUri" extra, to a 9:16 frame,
 * rotate it in 90-degree steps and save it. Saving scales the cropped bitmap to the screen size on
 * a background thread and writes it as bg.png in the app's files directory. It then returns to the
 * main thread to close the progress dialog and leave through onBackPressed, which records
 * preference flags on every exit.
 */
package com.dordavo.activity;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dordavo.R;
import com.dordavo.databinding.ElActivityCropBinding;
import com.dordavo.utils.AppUtils;
import com.dordavo.utils.PrefManager;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropActivity extends AppCompatActivity {

    private CropImageView cropView;
    private Bitmap bitmap;
    private ProgressDialog dialog;
    private int width,height;

    private ElActivityCropBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ElActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The theme comes from a static flag on EdgeMainActivity, read once here; when it is false
        // the layout's own colors stay.
        if(EdgeMainActivity.isLightMode){
            binding.back.setImageResource(R.drawable.edge_light_back_ic);

            binding.rotate.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.edge_main_bg_color)));
            binding.header.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_main_bg_color_light));
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.edge_main_bg_color));
            binding.setTxt.setTextColor(ContextCompat.getColor(this, R.color.edge_main_bg_color));
        }

        cropView = findViewById(R.id.cropView);

        String sUri = getIntent().getStringExtra("cropUri");
        Uri uri = Uri.parse(sUri);
        cropView.setImageUriAsync(uri);
        cropView.setAspectRatio(9,16);
        cropView.setAutoZoomEnabled(true);

        findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });
        findViewById(R.id.rotate).setOnClickListener(view -> {
            cropView.setRotatedDegrees(cropView.getRotatedDegrees()+90);
        });
        // Index 0 is taken as height and index 1 as width; both are read once here and kept in
        // fields for the save task.
        height = AppUtils.getScreenHeightAndWidth(this)[0];
        width = AppUtils.getScreenHeightAndWidth(this)[1];
        findViewById(R.id.setTxt).setOnClickListener(view -> {
            bitmap = cropView.getCroppedImage();
            // With no crop result the handler returns before the dialog is shown, so nothing is
            // written.
            if (bitmap == null) {
                return;
            }
            dialog = new ProgressDialog(CropActivity.this);
            dialog.setMessage(getString(R.string.edge_set_image));
            dialog.setCancelable(false);
            dialog.show();

            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            // The file write runs off the main thread; shutting the executor down right after
            // queuing still lets this one task finish.
            executor.execute(() -> {
                String imagePath;
                imagePath = getFilesDir()+ File.separator+"bg.png";

                File file = new File(imagePath);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);

                    // Screens taller than 1900 px get 200 px more in each dimension, e.g.
                    // 1080x2000 becomes 1280x2200.
                    if(height > 1900){
                        width+=200;
                        height+=200;
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,width,height,true);
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG,95,fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Dialog and activity calls must run on the main thread, so they are posted
                // through the main-looper handler.
                handler.post(() -> {
                    dialog.dismiss();
                    onBackPressed();

                });
            });
            executor.shutdown();

        });
    }

    @Override
    public void onBackPressed() {
        // Runs for the back button, the system back and after a save, so these flags are written
        // even when no image was saved; hasnewimage is written last as true.
        PrefManager.saveBoolean("enableimage",true);
        PrefManager.saveBoolean("hasnewimage",false);
        PrefManager.saveBoolean("hasnewimage",true);
        super.onBackPressed();
    }
}
