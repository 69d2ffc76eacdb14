package com.acme.thatsmenfp.DashBoard.Markers_Screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.DashBoard.My_Memory.My_Memory;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Gallery.GalleryActivity;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity form of PhotosFragment: shows the image at the "photopath" extra (relative to the
 * external storage root), lets it be retaken or stamped with its caption, and logs a Photos row
 * with "marker_id". Done and cancel both go to the photos of that marker ("0": My memories), since
 * the screen that opened this one has finished.
 */
public class PhotosActivity extends AppCompatActivity {
    ImageView ic_edit, imv_pic, imv_cancel, imv_ok;
    SwitchCompat switchBtn;
    AppCompatEditText caption, description;
    String photopath, marker_id;
    Bitmap bmp;
    private int GALLERY = 1, CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        imv_pic = (ImageView) findViewById(R.id.imv_pic);
        ic_edit = (ImageView) findViewById(R.id.ic_edit);
        imv_cancel = (ImageView) findViewById(R.id.imv_cancel);
        imv_ok = (ImageView) findViewById(R.id.imv_done);
        switchBtn = (SwitchCompat) findViewById(R.id.switch_btn);
        caption = (AppCompatEditText) findViewById(R.id.caption);
        description = (AppCompatEditText) findViewById(R.id.description);

        photopath = getIntent().getStringExtra("photopath");
        marker_id = getIntent().getStringExtra("marker_id");
        bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + photopath);
        imv_pic.setImageBitmap(bmp);

        ic_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        imv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhotos();
            }
        });
        imv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in PhotosFragment: with the switch on, a non-empty caption is stamped under
                // the image and the file is overwritten before the row is logged.
                if (switchBtn.isChecked()) {
                    if (caption.getText().toString().length() > 0) {
                        storeCameraPhotoInSDCard(addStampToImage(bmp, caption.getText().toString()));
                    } else {
                        caption.setError("Caption is empty");
                    }
                }
                DataSourceLogPhotos dataSourceLogPhotos = DataSourceLogPhotos.getInstance(PhotosActivity.this);
                dataSourceLogPhotos.open();
                dataSourceLogPhotos.insert(photopath, caption.getText().toString(), description.getText().toString(),
                        marker_id, DateTimeHelper.getCurrentDateTime(), "0");
                dataSourceLogPhotos.close();
                openPhotos();
            }
        });
    }

    private void openPhotos() {
        Intent intent;
        if ("0".equals(marker_id)) {
            intent = new Intent(PhotosActivity.this, My_Memory.class);
        } else {
            intent = new Intent(PhotosActivity.this, GalleryActivity.class);
            intent.putExtra("marker_id", marker_id);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Copy 15% taller with the caption centred in the added strip; shown in the preview.
     */
    private Bitmap addStampToImage(Bitmap imageBitmap, String stampText) {
        int heightOffset = (int) (imageBitmap.getHeight() * 0.15);
        Bitmap newImage = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight() + heightOffset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newImage);
        canvas.drawBitmap(imageBitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);
        paint.setTextSize(48f);
        Rect bounds = new Rect();
        paint.getTextBounds(stampText, 0, stampText.length(), bounds);
        if (bounds.height() > 0) {
            paint.setTextSize(48f * (imageBitmap.getHeight() * 0.1f) / bounds.height());
            paint.getTextBounds(stampText, 0, stampText.length(), bounds);
        }
        canvas.drawText(stampText, canvas.getWidth() / 2 - bounds.width() / 2, imageBitmap.getHeight() + heightOffset / 2 + bounds.height() / 2, paint);
        imv_pic.setImageBitmap(newImage);
        return newImage;
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Take a snap");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri outputFileUri = new ImageCapture().getCaptureImageOutputUri(PhotosActivity.this);
                    if (outputFileUri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    }
                    startActivityForResult(intent, CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * A retaken or picked picture replaces the file at photopath and becomes the image a caption
     * is stamped on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == GALLERY && data != null) {
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } else if (requestCode == CAMERA) {
                Uri picUri = new ImageCapture().getPickImageResultUri(data, PhotosActivity.this);
                if (picUri != null) {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    bmp = new ImageCapture().rotateImageIfRequired(PhotosActivity.this, bmp, picUri);
                    bmp = new ImageCapture().getResizedBitmap(bmp, 500);
                } else {
                    bmp = (Bitmap) data.getExtras().get("data");
                }
            } else {
                return;
            }
            imv_pic.setImageBitmap(bmp);
            storeCameraPhotoInSDCard(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void storeCameraPhotoInSDCard(Bitmap bitmap) {
        try {
            FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), photopath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
