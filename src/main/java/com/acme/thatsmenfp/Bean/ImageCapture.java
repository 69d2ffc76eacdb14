package com.acme.thatsmenfp.Bean;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery helpers shared by the photo screens. The camera writes its picture to one
 * fixed file in the app's external cache, which getPickImageResultUri hands back after the shot.
 */
public class ImageCapture {

    /**
     * Null when external storage is not available; the camera then returns only a thumbnail.
     */
    public Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            return null;
        }
        return Uri.fromFile(new File(dir, "capture.jpg"));
    }

    /**
     * A camera result (no intent, no data, or an IMAGE_CAPTURE action) gives the capture file; a
     * gallery pick gives the picked item's URI.
     */
    public Uri getPickImageResultUri(Intent data, Context context) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            isCamera = MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        }
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the image at uri.
     */
    public Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri uri) throws IOException {
        ExifInterface ei;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            InputStream input = context.getContentResolver().openInputStream(uri);
            try {
                ei = new ExifInterface(input);
            } finally {
                input.close();
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            File tmp = File.createTempFile("exif", ".jpg", context.getCacheDir());
            try {
                InputStream input = context.getContentResolver().openInputStream(uri);
                try {
                    copyToFile(input, tmp);
                } finally {
                    input.close();
                }
                ei = new ExifInterface(tmp.getPath());
            } finally {
                tmp.delete();
            }
        } else {
            ei = new ExifInterface(uri.getPath());
        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    private static void copyToFile(InputStream input, File file) throws IOException {
        OutputStream output = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        } finally {
            output.close();
        }
    }

    private Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap so its longer side is maxSize, keeping its proportions.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }
}
