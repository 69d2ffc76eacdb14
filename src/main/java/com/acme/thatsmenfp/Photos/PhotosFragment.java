/*
 * Shows an image file named by the "photopath" argument, relative to the external storage root,
 * and lets the user replace it from the camera or the gallery; every replacement is written back
 * over that same file. The replacement arrives in onActivityResult, which stores it in bmp. When
 * the user confirms, the save handler can stamp the caption into a strip below bmp, overwrite the
 * file with the stamped copy, and insert a photo record. It then pops the back stack through the
 * entry named "photo_fragment". Storage, camera and gallery all depend on the permissions
 * requested in onCreateView.
 */
package com.acme.thatsmenfp.Photos;

import android.Manifest;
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acme.thatsmenfp.Bean.ImageCapture;
import com.acme.thatsmenfp.DataSouceLog.DataSourceLogPhotos;
import com.acme.thatsmenfp.Helper.DateTimeHelper;
import com.acme.thatsmenfp.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotosFragment extends Fragment {
    ImageView ic_edit,imv_pic,imv_cancel,imv_ok;
    SwitchCompat switchBtn;
    AppCompatEditText caption,description;
    RelativeLayout rl_dashboard_toolbar;
    /**
     * photopath is both the file read at start and the file every later save overwrites, so the
     * inserted record always names the last image written.
     */
    String photopath,marker_id;
    /**
     * bmp is the image currently shown and the input to stamping; new_bmp holds only the stamped
     * result from addStampToImage.
     */
    Bitmap bmp,new_bmp;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;
    Uri picUri;
    Bitmap thumbnail;
    /**
     * Empty caption or description fields are saved as these empty strings.
     */
    String caption_text="",description_text="";
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_photos, container, false);
        imv_pic=(ImageView)rootView.findViewById(R.id.imv_pic);
       ic_edit =(ImageView)rootView.findViewById(R.id.ic_edit);
       imv_cancel=(ImageView)rootView.findViewById(R.id.imv_cancel);
       imv_ok=(ImageView)rootView.findViewById(R.id.imv_done);
       switchBtn=(SwitchCompat)rootView.findViewById(R.id.switch_btn);
       caption=(AppCompatEditText)rootView.findViewById(R.id.caption);
       description=(AppCompatEditText)rootView.findViewById(R.id.description);
       // The result is not checked, so later file and camera calls run whether or not the user
       // granted access.
       Dexter.withActivity(getActivity())
               .withPermissions(
                       Manifest.permission.CAMERA,
                       Manifest.permission.READ_EXTERNAL_STORAGE,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE
               ).withListener(new MultiplePermissionsListener() {
           @Override public void onPermissionsChecked(MultiplePermissionsReport report) {}
           @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
               // Continues the request so the system dialog still appears without showing a
               // rationale first.
               token.continuePermissionRequest();
           }
       }).check();
       // Without arguments photopath and marker_id stay null, and later saves would have no target
       // file.
       if(getArguments()!=null)
       {
           photopath=getArguments().getString("photopath");
           marker_id=getArguments().getString("marker_id");
           System.out.println("picpath=="+photopath);
           System.out.println("photopath=="+photopath);
           // Returns null if the file is missing or cannot be decoded, which leaves the image view
           // empty.
           bmp=getImageFileFromSDCard(photopath);
           imv_pic.setImageBitmap(bmp);
           // The activity's dashboard toolbar is hidden while this screen is showing.
           rl_dashboard_toolbar = (RelativeLayout)getActivity().findViewById(R.id.rl_dashboard_toolbar);
           rl_dashboard_toolbar.setVisibility(View.GONE);
       }
       ic_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
       imv_cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Cancelling discards changes in the form, but any photo already taken or picked
               // has been written over photopath.
               getActivity().getSupportFragmentManager().popBackStack("photo_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
           }
       });
       imv_ok.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The data source is opened here and closed on both exit paths below, including the
               // early return for an empty caption.
               DataSourceLogPhotos dataSourceLogPhotos=DataSourceLogPhotos.getInstance(getActivity());
               dataSourceLogPhotos.open();
               // With the switch on, a caption is required and is drawn onto the saved image; with
               // it off, the image file is left as it is.
               if(switchBtn.isChecked()==true)
               {
                   if(caption.getText().toString()!=null && caption.getText().toString().length()>0)
                   {
                       // This stamps bmp, the image loaded from the arguments or the picture
                       // taken or picked in onActivityResult.
                       if(bmp!=null)
                       {
                           addStampToImage(bmp, caption.getText().toString());
                           // Writes the stamped copy over photopath, so the record inserted below
                           // points at the image with its caption.
                           storeCameraPhotoInSDCard(new_bmp);
                       }
                   }
                   else
                   {
                       caption.setError("Caption is empty");
                       dataSourceLogPhotos.close();
                       return;
                   }
               }
               // The caption is saved as record text whether or not it was stamped.
               if(caption.getText().toString()==null || caption.getText().toString().length()==0)
               {
                   caption_text="";
               }
               else
               {
                   caption_text=caption.getText().toString();
               }
               if(description.getText().toString()==null || description.getText().toString().length()==0)
               {
                   description_text="";
               }
               else
               {
                   description_text=description.getText().toString();
               }
               // Stores the path, texts, marker id, current date and time, and a constant "0" as
               // the last field.
               dataSourceLogPhotos.insert(photopath,caption_text,description_text,marker_id, DateTimeHelper.getCurrentDateTime(),"0");
               // Pops this screen before the data source is closed.
               getActivity().getSupportFragmentManager().popBackStack("photo_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
               dataSourceLogPhotos.close();
           }
       });
        return rootView;
    }

    /**
     * Builds a taller copy of the image, draws stampText centred in the added strip, shows it and
     * stores it in new_bmp; the input bitmap is not changed.
     */
    private void addStampToImage(Bitmap imageBitmap, String stampText) {

        // extra strip below the image that holds the caption
        int heightOffset = (int) (imageBitmap.getHeight() * 0.15);

        // For a 1000×800 image, heightOffset is 150, so the new bitmap is 1000 wide and 950 tall,
        // with the original drawn at the top.
        Bitmap newImage = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight() + heightOffset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newImage);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(imageBitmap, 0, 0, null);

        final float textSize = getResources().getDisplayMetrics().density;
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

        // Text is sized to 10% of the original height, while the strip is 15%; for 800 px that
        // gives 80 px of text in a 120 px strip.
        int tesxtHeight = (int) (imageBitmap.getHeight() * 0.1);
        setTextSizeForWidth(paint, tesxtHeight, stampText);

        Rect bounds = new Rect();
        paint.getTextBounds(stampText, 0, stampText.length(), bounds);
        String text = stampText;
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Horizontally centred; the baseline sits half a text height below the strip's middle.
        // Example: image height 800, offset 120, text height 80 gives y = 800 + 60 + 40 = 900.
        canvas.drawText(text, canvas.getWidth()/2 - textBounds.width()/2, imageBitmap.getHeight() + heightOffset/2 + textBounds.height()/2, paint);
        new_bmp=newImage;
        imv_pic.setImageBitmap(newImage);

    }

    /**
     * Sets the paint's text size so that stampText's measured height equals desiredHeight; the
     * width of the text is not considered.
     */
    private void setTextSizeForWidth(Paint paint, float desiredHeight, String stampText) {

        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(stampText, 0, stampText.length(), bounds);
        // Text height scales linearly with text size. Example: if the text measures 36 px at size
        // 48 and 80 px is wanted, the size becomes 48 × 80 / 36 ≈ 106.7.
        float desiredTextSize = testTextSize * desiredHeight / bounds.height();
        paint.setTextSize(desiredTextSize);
    }
    private Bitmap getImageFileFromSDCard(String filename) {
        Bitmap bitmap = null;
        // filename is taken as relative to the external storage root.
        File imageFile = new File(Environment.getExternalStorageDirectory()+"/"+filename);
        System.out.println("path=="+Environment.getExternalStorageDirectory()+"/"+filename);
        try {
            FileInputStream fis = new FileInputStream(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            } finally {
                fis.close();
            }
        }
        catch (FileNotFoundException e) {
            System.out.println("eerrr"+e.getMessage());
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the file is missing or cannot be read or decoded.
        return bitmap;
    }
    private void selectImage() {
          final CharSequence[] items={ "Take Photo", "Choose from Library","Cancel" };
          android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(getActivity());
          builder.setTitle("Set Profile Photo");
          builder.setItems(items, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int item) {
                  // Choices are told apart by their label text, so these strings must match the
                  // items array.
                  if(items[item].equals("Take Photo"))
                  {
                      openCamera();
                  }
                  else if(items[item].equals("Choose from Library"))
                  {
                      choosePhotoFromGallary();
                  }
                  else if(items[item].equals("Cancel"))
                  {
                      dialog.dismiss();
                  }
              }
          });
          builder.show();
      }
    public void choosePhotoFromGallary() {
        // The picked image's URI comes back in onActivityResult under GALLERY.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // If no output URI is returned, the extra is left off and the camera app returns only
            // a small bitmap in the result's "data" extra, which the fallback branch in
            // onActivityResult reads.
            Uri outputFileUri = new ImageCapture().getCaptureImageOutputUri(getActivity());
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            // Any exception here is printed and no capture starts.
            startActivityForResult(intent,CAMERA);
        }
        catch(Exception e)
        {
            System.out.println("camear eror=="+e.getMessage());
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("daata==="  );
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves bmp and the file unchanged.
        if (resultCode == getActivity().RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                final Uri contentURI = data.getData();
                picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                try {
                    // Decodes the picked image at full size from its content URI; unlike the
                    // camera path, it is not rotated or resized.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentURI);
                    imv_pic.setImageBitmap(bitmap);
                    bmp = bitmap;
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // Overwrites the photopath file at once, before the user confirms.
                    storeCameraPhotoInSDCard(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAMERA) {
            if (resultCode == getActivity().RESULT_OK) {
                // When ImageCapture returns a URI, the full captured image is loaded from it;
                // otherwise the small bitmap in the "data" extra is used.
                if(new ImageCapture().getPickImageResultUri(data, getActivity()) != null)
                {
                    picUri = new ImageCapture().getPickImageResultUri(data, getActivity());
                    System.out.println("picuri=="+picUri);
                    try {
                        thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri);
                        thumbnail = new ImageCapture().rotateImageIfRequired(getActivity(), thumbnail, picUri);
                        // Rotation is applied before resizing, and the resized bitmap is what gets
                        // shown, stamped and stored.
                        thumbnail = new ImageCapture().getResizedBitmap(thumbnail, 500);
                        System.out.println("bmp111=="+thumbnail);
                        System.out.println("onActivityResult getting uri");
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        imv_pic.setImageBitmap(thumbnail);
                        bmp = thumbnail;
                        storeCameraPhotoInSDCard(thumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else
                {

                    System.out.println("onActivityResult getting extras");
                    // In this branch the bitmap is stored and kept in bmp, but the image view is
                    // not updated.
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    bmp = thumbnail;
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    storeCameraPhotoInSDCard(thumbnail);

                }
            }
        }
    }
    private void storeCameraPhotoInSDCard(Bitmap bitmap) {
        System.out.println("bitmap1=="+bitmap);
        // The file is created or replaced under the external storage root.
        File outputFile = new File(Environment.getExternalStorageDirectory(), photopath);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                // JPEG at quality 100 is used whatever the file's extension; write failures are
                // printed and otherwise ignored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
