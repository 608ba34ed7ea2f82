/*
 * Static helpers for capturing, loading and converting images kept in the app's private files
 * folder "MyDistricom". Each capture method (camera, custom camera, signature, video) builds its
 * target File through createFile, which also records the file's Uri in the shared static
 * CURRENT_PATH. It then starts an activity for result with one of the public request codes, so the
 * calling Fragment's onActivityResult must match those codes. Afterwards getImageUri or
 * decodeBitmap read the result Intent, falling back to CURRENT_PATH when there is none, and
 * createBitmap downsamples to screen size and applies MediaStore rotation.
 */
package com.synoria.myfmg.ui.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.synoria.myfmg.ui.activity.CameraActivity;
import com.synoria.myfmg.ui.activity.SignatureActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureUtils {

    private static final String TAG = "PictureUtils";

    /**
     * Uri of the last File built by createFile, whichever capture method caused it. It is shared
     * by all callers, so a second capture started before the first result is handled overwrites
     * it; it is null until the first createFile call.
     */
    private static Uri CURRENT_PATH;

    /**
     * Request codes passed to startActivityForResult; the caller's onActivityResult compares
     * against them to tell gallery, photo, video and signature results apart.
     */
    public static final int GALLERY_REQUEST_CODE = 1337;
    public static final int CAMERA_PHOTO_REQUEST_CODE = 4242;
    public static final int CAMERA_VIDEO_REQUEST_CODE = 4243;
    public static final int SIGNATURE_REQUEST_CODE = 4244;

    /**
     * Folder name under the app files dir; each path helper reassigns it to "MyDistricom" before
     * use, so its value does not depend on call order.
     */
    private static String IMAGES_PATH = "";

    /**
     * Fallback target: a timestamp-named JPEG in the default image folder.
     */
    private static File createFile(Context ctx) throws IOException {

        return createFile(getImagePath(ctx), generateUniqueImageFileName());

    }

    private static File createFile(String _cheminPath, String _nom_fichier) throws IOException {

        File cheminImg = new File(_cheminPath);

        if (cheminImg.mkdirs())
            Log.w("CREATE FOLDER", _cheminPath + " folder created");

        File image = new File(cheminImg, _nom_fichier); // nom du fichier a stocker
        CURRENT_PATH = Uri.fromFile(image);

        return image;
    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio; a square image
     * takes the else branch. Example: 4000x2000 with maxSize 1000 gives ratio 2, width 1000,
     * height 500; 2000x4000 gives ratio 0.5, height 1000, width 500.
     */
    private static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    /**
     * Returns <files dir>/MyDistricom in the app's private storage; the folder itself is only
     * created later, by createFile.
     */
    public static String getImagePath(final Context ctx) {

        IMAGES_PATH = "MyDistricom";

        return ctx.getFilesDir() + "/" + IMAGES_PATH;
    }

    /**
     * Returns the shared public Documents directory, independent of IMAGES_PATH and of ctx.
     */
    public static String getDocumentPath(final Context ctx) {

        IMAGES_PATH = "MyDistricom";

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    /**
     * Timestamp has one-second resolution, giving JPEG_yyyyMMdd_HHmmss_.jpg, so two calls within
     * the same second produce the same name and target the same file.
     */
    public static String generateUniqueImageFileName() {
        String nom = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(new Date());
        return "JPEG_" + nom + "_.jpg";
    }

    public static String generateUniqueVideoFileName() {
        String nom = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(new Date());
        return "MP4_" + nom + "_.mp4";
    }

    /**
     * A missing folder and a missing file both give false.
     */
    public static boolean checkImageFileExists(Context ctx, String imageFileName) {

        IMAGES_PATH = "MyDistricom";

        final File dir = new File(ctx.getFilesDir(), IMAGES_PATH);

        if (!dir.exists())
            return false;

        return new File(dir, imageFileName).exists();
    }

    /**
     * No-op when the folder or file is absent; the boolean from delete is ignored, so a failed
     * delete goes unreported.
     */
    public static void removeImageFile(Context ctx, String imageFileName) {
        IMAGES_PATH = "MyDistricom";

        final File dir = new File(ctx.getFilesDir(), IMAGES_PATH);

        if (dir.exists()) {

            final File toto = new File(dir, imageFileName);
            if (toto.exists())
                toto.delete();
        }
    }

    /**
     * The picked item's content Uri comes back as the result Intent's data under
     * GALLERY_REQUEST_CODE; the chooser has no title.
     */
    public static void pickFromGallery(final Fragment ctx) {

        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        Intent result = Intent.createChooser(intent, null);

        ctx.startActivityForResult(result, GALLERY_REQUEST_CODE);
    }

    public static Uri pickFromCamera(final Fragment ctx, String nomFinal) {

        String extPath = getImagePath(ctx.getContext());
        String image_file = nomFinal + ".jpg";

        Intent intent = new Intent(ctx.getContext(), CameraActivity.class);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File imageFile = null;
            try {
                if (extPath != null && image_file != null) {
                    imageFile = createFile(extPath, image_file);
                } else {
                    imageFile = createFile(ctx.getContext());
                }

                intent.putExtra("photoFile", imageFile);

            } catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (imageFile != null) {
                intent.putExtra("drawing", "y");
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ctx.startActivityForResult(intent, CAMERA_PHOTO_REQUEST_CODE);
                return imageUri;
            }
        } else {
            Log.i(TAG, "No app to use as camera");
        }
        return null;
    }

    /**
     * Targets any external camera app, with a timestamped name in the base image folder.
     */
    public static Uri pickFromCamera(final Fragment ctx) {

        String extPath = getImagePath(ctx.getContext());
        String image_file = generateUniqueImageFileName();

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File imageFile = null;
            try {
                if (extPath != null && image_file != null)
                    imageFile = createFile(extPath, image_file);
                else
                    imageFile = createFile(ctx.getContext());
            }catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (imageFile != null) {

                Uri imageUri;

                // Version supérieure ou egale a 24
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(ctx.getContext(), "com.synoria.mydistricom.provider", imageFile);

                    // Version inferieur a 24
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ctx.startActivityForResult(intent, CAMERA_PHOTO_REQUEST_CODE);
                return imageUri;
            }
        }else{
            Log.i(TAG, "No app to use as camera");
        }
        return null;
    }

    /**
     * Same flow as pickFromCamera(Fragment), but the file is nomFinal.jpg in a subfolder of the
     * image folder, created by createFile if needed, and the File is also put in "photoFile".
     */
    public static Uri pickFromStandardCamera(final Fragment ctx, String nomFinal, String folder) {

        String extPath = getImagePath(ctx.getContext())+"/"+folder;
        String image_file = nomFinal + ".jpg";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File imageFile = null;
            try {
                if (extPath != null && image_file != null) {
                    imageFile = createFile(extPath, image_file);
                } else {
                    imageFile = createFile(ctx.getContext());
                }

                intent.putExtra("photoFile", imageFile);

            } catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (imageFile != null) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(ctx.getContext(), "com.synoria.mydistricom.provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ctx.startActivityForResult(intent, CAMERA_PHOTO_REQUEST_CODE);
                return imageUri;
            }
        } else {
            Log.i(TAG, "No app to use as camera");
        }
        return null;
    }

    public static Uri pickFromCustomCamera(final Fragment ctx, String nomFinal, String folder) {

        String extPath = getImagePath(ctx.getContext())+"/"+folder;
        String image_file = nomFinal + ".jpg";

        Intent intent = new Intent(ctx.getContext(), CameraActivity.class);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File imageFile = null;
            try {
                if (extPath != null && image_file != null) {
                    imageFile = createFile(extPath, image_file);
                } else {
                    imageFile = createFile(ctx.getContext());
                }

                intent.putExtra("photoFile", imageFile);

            } catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (imageFile != null) {
                intent.putExtra("drawing", "n");
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ctx.startActivityForResult(intent, CAMERA_PHOTO_REQUEST_CODE);
                return imageUri;
            }
        } else {
            Log.i(TAG, "No app to use as camera");
        }
        return null;
    }


    /**
     * Builds nomFinal.png in the subfolder and starts SignatureActivity. Besides the output Uri it
     * passes the folder as "path" and the bare name, without extension, as "filename". The result
     * arrives under SIGNATURE_REQUEST_CODE; null is returned when the activity does not resolve or
     * the file cannot be built.
     */
    public static Uri signAndSave(final Fragment ctx, String nomFinal, String folder) {

        String extPath = getImagePath(ctx.getContext())+"/"+folder;

        Intent intent = new Intent(ctx.getContext(), SignatureActivity.class);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File imageFile = null;
            try {
                if (extPath != null && nomFinal != null) {
                    imageFile = createFile(extPath, nomFinal + ".png");
                } else{
                    imageFile = createFile(ctx.getContext());
                }

                intent.putExtra("photoFile", imageFile);

            } catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (imageFile != null) {
                Uri imageUri = Uri.fromFile(imageFile);
                intent.putExtra("path", extPath);
                intent.putExtra("filename", nomFinal);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ctx.startActivityForResult(intent, SIGNATURE_REQUEST_CODE);
                return imageUri;
            }
        } else {
            Log.i(TAG, "No activity for signature");
        }
        return null;
    }

    /**
     * The created File only updates CURRENT_PATH: no EXTRA_OUTPUT is attached, so the recording
     * app chooses the location and returns its Uri in the result Intent. Nothing is returned to
     * the caller.
     */
    public static void pickVideoFromCamera(final Fragment ctx) {

        String extPath = getImagePath(ctx.getContext());
        String vid_file = generateUniqueVideoFileName();

        final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(ctx.getActivity().getPackageManager()) != null) {

            File videoFile = null;
            try {
                if (extPath != null && vid_file != null)
                    videoFile = createFile(extPath, vid_file);
                else
                    videoFile = createFile(ctx.getContext());
            }catch (IOException exception) {
                Log.i(TAG, "Can't create file for picture", exception);
            }

            if (videoFile != null) {
                ctx.startActivityForResult(intent, CAMERA_VIDEO_REQUEST_CODE);
            }
        }else{
            Log.i(TAG, "No app to use as camera");
        }
    }


    /**
     * A null Intent makes getData throw, which selects CURRENT_PATH, the Uri recorded by the last
     * createFile. An Intent that carries no data returns null here, with no fallback.
     */
    public static Uri getImageUri(Intent data) throws Exception {

        try {
            return data.getData();
        } catch (NullPointerException exception) {
            return PictureUtils.getCURRENT_PATH();
        }
    }

    /**
     * Resolves the Uri as getImageUri does, then loads it screen-sized and rotation-corrected
     * through createBitmap.
     */
    public static Bitmap decodeBitmap(Context context, Intent data) throws Exception{

        final Uri imageUri = getImageUri(data);

        return createBitmap(context, imageUri);
    }

    @Nullable
    public static Bitmap createBitmap(@NonNull final Context context,
                                      @NonNull final Uri uri) throws Exception {
        // The screen size in its current orientation is the target that the sample size is chosen
        // against.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();

        Point displaySize = new Point();
        display.getSize(displaySize);

        int reqWidth = displaySize.x;
        int reqHeight = displaySize.y;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //Just decode bounds
        int scale = 1;

        // Bounds-only pass: no pixels are allocated and only outWidth and outHeight are filled.
        // The stream is consumed, so the real decode below opens a second one.
        try (InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(boundsStream, null, options);
        }

        //Find the correct scale value. It should be a power of 2
        while(true){
            // Doubles scale while both halved sides still reach the screen size. Example:
            // 4320x7680 on a 1080x1920 screen: at scale 1, 2160 and 3840 pass, giving 2; then 1080
            // and 1920 pass, giving 4; then 540 fails and the loop stops, decoding at 1080x1920.
            // If the bounds pass failed, outWidth is -1, -1/1/2 is 0 and the loop stops at 1.
            if(options.outWidth / scale / 2 < reqWidth || options.outHeight / scale / 2 < reqHeight){
                break;
            }
            scale *= 2;
        }

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = scale;

        //This is the decoded bitmap
        Bitmap bitmap;
        // inSampleSize is a power of two here, so each side is divided by scale exactly as the
        // loop assumed.
        try (InputStream bitmapStream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(bitmapStream, null, o);
        }
        // Any non-zero orientation value turns the bitmap by that angle.
        int rotation = getImageRotation(context, uri);
        if (rotation != 0)
            bitmap = rotateBitmap(bitmap, rotation);

        return bitmap;
    }

    /**
     * Looks up the row by file path in the MediaStore DATA column, newest first. A Uri with no
     * matching row counts as not rotated (0).
     */
    private static int getImageRotation(final Context context, final Uri uri0) {

        String filePath = uri0.toString().replace("file://", "");

        int rotation = 0;

        String[] filePathColumn = {MediaStore.Images.ImageColumns.ORIENTATION};
        ContentResolver content = context.getContentResolver();

        Cursor cursor = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.MediaColumns.DATA + "=?",
                new String[]{filePath}, MediaStore.Images.Media.DATE_ADDED + " desc");
        // With DATE_ADDED descending the first row is the newest entry for that path; ORIENTATION
        // holds degrees.
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
            rotation = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();

        return rotation;
    }

    /**
     * Returns a new bitmap; createBitmap fits the bounds to the rotated image, so 90 or 270 swap
     * width and height, and filtering smooths the result. The source is not recycled.
     */
    @Nullable
    public static Bitmap rotateBitmap(final Bitmap source, final float angle) {

        Matrix m = new Matrix();
        m.postRotate(angle);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }


    /**
     * Null until createFile has run at least once in this process, since the field is static.
     */
    public static Uri getCURRENT_PATH() {
        return CURRENT_PATH;
    }

    /// recuperer le byte Array à partir d'un Bitmap
    public static byte[] getByteFromBitmap(@NonNull final Bitmap bitmap) {

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.toByteArray();

    }

    /// recuperer le Bitmap à partir d'un byte Array
    public static Bitmap getBitmapFromByteArray(@NonNull final byte[] picture) {

        // Returns null when the bytes do not decode as an image.
        return BitmapFactory.decodeByteArray(picture, 0, picture.length);
    }

    /// recuperer l'id d'un drawable à partir de son nom
    public static int getDrawableResourceIdByName(@NonNull final Context ctx, @NonNull final String name) {

        final String packageName = ctx.getPackageName();

        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return ctx.getResources().getIdentifier(name, "drawable", packageName);
    }

    public static String getBase64(final String path) {

        Bitmap bms = BitmapFactory.decodeFile(path.replace("file://", ""));
        if (bms != null) {
            return getBase64(bms);
        }
        return "";
    }

    /**
     * Uses JPEG at quality 80. Base64.DEFAULT inserts line breaks, so consumers expecting one
     * unbroken string must handle them.
     */
    public static String getBase64(Bitmap avatar) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Same as above with a caller-chosen JPEG quality, expected in 0..100.
     */
    public static String getBase64(Bitmap avatar, int compressionRate) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, compressionRate, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Round-trips through JPEG at the given quality and decodes back. The result keeps the same
     * dimensions but carries the JPEG artefacts, and the input bitmap is left as it was.
     */
    public static Bitmap compress(Bitmap avatar, int compressionRate) {

        Bitmap bm = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, compressionRate, baos);
        ByteArrayInputStream bis = new ByteArrayInputStream(baos.toByteArray());
        bm = BitmapFactory.decodeStream(bis);
        return bm;
    }

    /**
     * Measures with UNSPECIFIED so the view takes its own preferred size, then lays it out at the
     * origin, which changes its bounds if it is on screen. Bitmap.createBitmap builds the result
     * from the cache before the cache is disabled, which releases it.
     */
    public static Bitmap getBitmapFromView(View v) {

        v.setDrawingCacheEnabled(true);
        final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        final int width = v.getMeasuredWidth();
        final int height = v.getMeasuredHeight();
        v.layout(0, 0, width, height);        v.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Inserts the bitmap into the shared MediaStore images collection titled "avatar.jpg" and
     * parses the returned Uri string.
     */
    public static Uri getUriFromImageView(Context context,  Bitmap imageUri){

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageUri.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageUri, "avatar.jpg", null);
        return Uri.parse(path);
    }

    /**
     * Downsamples a photo file in place, keeping both sides at least 700 px when the source
     * allows, then applies EXIF rotation and overwrites the same file as JPEG quality 90. Returns
     * the same File, or null if any step throws.
     */
    public static File saveBitmapToFile(File file){
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // factor of downsizing the image
            o.inSampleSize = 1;

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE=700;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while both halved sides stay at or above 700. Example: for 4000x3000,
            // at scale 1, 2000 and 1500 pass, giving 2; then 1000 and 750 pass, giving 4; then 500
            // fails and the loop stops, decoding at 1000x750.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = null;
            int orientation = 1;
            // EXIF is read before the file is overwritten below; a missing tag gives
            // ORIENTATION_NORMAL (1).
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // EXIF values 3, 6 and 8 mean rotations of 180, 90 and 270 degrees clockwise; any
            // other value, mirrored ones included, leaves the bitmap as decoded.
            if (orientation == 3) {
                matrix.postRotate(180);
                Log.e("in orientation", "" + orientation);
                selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap
                        .getWidth(), selectedBitmap.getHeight(), matrix, true);
            } else if (orientation == 6) {
                matrix.postRotate(90);
                Log.e("in orientation", "" + orientation);
                selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap
                        .getWidth(), selectedBitmap.getHeight(), matrix, true);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.e("in orientation", "" + orientation);
                selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap
                        .getWidth(), selectedBitmap.getHeight(), matrix, true);
            }
            // createNewFile does nothing when the file already exists, and the stream below
            // truncates and rewrites it. compress writes no EXIF, so the rotation applied above is
            // not applied a second time by viewers.
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
            return file;
        } catch (Exception e) {
            Log.e("Error saving image", e.getMessage());
        }

        return null;
    }

}
