/*
 * Static helpers that put remote or local images into ImageViews and that decode, downsample and
 * shrink bitmaps. The loaders share one pattern. An empty source (Utils.checkNUll true, or a null
 * or zero-length File) shows the placeholder and stops. Otherwise Glide or Picasso loads
 * asynchronously, reusing the placeholder as the error image when it is nonzero. Decoding runs
 * getImageBitmap into decodeBitmapFromFile, which reads the dimensions first, asks
 * calculateInSampleSize for a power-of-two factor, then decodes for real, going through decodeUrl
 * when the name holds http: or https:.
 */
package com.alrira.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MyImageUtils {

    /**
     * Picks the library by extension. A trimmed, lower-cased path ending in .jpg, .jpeg or .png
     * goes through Picasso with JImageTransformation. Anything else, such as a .gif or a URL with
     * no extension, goes through Glide.
     */
    public static void loadImage(final Context context , final String path , final int placeHolder, final ImageView view){
        if(Utils.checkNUll(path)){
            // The placeholder is set only for a positive resource id; zero leaves the view as it
            // was.
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if (context == null) {
            return;
        }
        // Glide rejects a load started for a destroyed Activity, so bail out before handing it the
        // context; an Application context has no lifecycle to check.
        if (!(context instanceof Application)) {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed())
                    return;
            }
        }
        if (path.trim().toLowerCase().endsWith(".jpg") || path.trim().toLowerCase().endsWith(".jpeg") || path.trim().toLowerCase().endsWith(".png")){
            if(placeHolder != 0)
                Picasso.with(context).load(path).transform(new JImageTransformation()).placeholder(placeHolder).error(placeHolder).into(view);
            else
                Picasso.with(context).load(path).transform(new JImageTransformation()).into(view);
        }
        else {
            if(placeHolder != 0)
                Glide.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
            else
                Glide.with(context).load(path).into(view);
        }
    }

    /**
     * Always uses Glide with CircleCrop, whatever the extension, so the image is cut to a circle.
     */
    public static void loadPeopleCircleImage(Context context , final String path , final int placeHolder, final ImageView view){
        if(Utils.checkNUll(path)){
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if(placeHolder != 0)
            Glide.with(context).load(path).transform(new CircleCrop()).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(path).transform(new CircleCrop()).into(view);
    }

    /**
     * A null file counts as empty, and so does a file whose length() is 0, which is also what
     * length() returns for a missing file; either case shows the placeholder.
     */
    public static void loadPeopleCircleImageFile(Context context , final File file , final int placeHolder, final ImageView view ){
        if(file == null || file.length() == 0){
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if(placeHolder != 0)
            Glide.with(context).load(file).transform(new CircleCrop()).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(file).transform(new CircleCrop()).into(view);
    }

    /**
     * Loads exactly as the four-argument overload does, with CircleCrop through Glide.
     */
    public static void loadPeopleCircleImage(Context context , final String path , final int placeHolder, final ImageView view , int radius){
        if(Utils.checkNUll(path)){
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if(placeHolder != 0)
            Glide.with(context).load(path).transform(new CircleCrop()).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(path).transform(new CircleCrop()).into(view);
    }

    /**
     * Plain Glide load with no transformation, used for every extension.
     */
    public static void loadFeedImage(Context context , final String path , final int placeHolder, final ImageView view){
        if(Utils.checkNUll(path)){
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if(placeHolder != 0)
            Glide.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(path).into(view);
    }



    /**
     * Uses the same extension split as loadImage, but without JImageTransformation and without the
     * destroyed-Activity check. A null or empty path returns before touching the view, so no
     * placeholder is shown.
     */
    public static void loadFullImage(Context context , final String path , final int placeHolder, final ImageView view) {
        if(path == null || path.length() == 0)
            return;
        if (path.trim().toLowerCase().endsWith(".jpg") || path.trim().toLowerCase().endsWith(".jpeg") || path.trim().toLowerCase().endsWith(".png")) {
            if(placeHolder != 0)
                Picasso.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
            else
                Picasso.with(context).load(path).into(view);
        } else {
            if(placeHolder != 0){
                Glide.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
            }else
                Glide.with(context).load(path).into(view);
        }
    }


    /**
     * Delegates unchanged to decodeBitmapFromFile, so it returns null in the same cases.
     */
    public static Bitmap getImageBitmap(final String filename, final int reqWidth, final int reqHeight) {
        return decodeBitmapFromFile(filename, reqWidth, reqHeight);
    }

    /**
     * Two-pass decode. The first pass sets inJustDecodeBounds, so only outWidth and outHeight are
     * filled and no pixels are allocated. The second pass decodes at the computed inSampleSize.
     * Returns null when the image cannot be decoded or a URL fetch throws, because those
     * exceptions are printed and swallowed.
     */
    public static Bitmap decodeBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options); // this is so the bitmap doesn't get allocated

        // load bitmap based on size
        if (filename.contains("http:") || filename.contains("https:")) {
            try {
                // Each pass opens a fresh stream through decodeUrl, because a stream consumed by
                // the bounds pass cannot be reread; a URL is therefore fetched twice.
                decodeUrl(filename, options);

                // now that we have the dimensions, we can resample the bitmap
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

                // bitmap recalculated now
                options.inJustDecodeBounds = false;
                bitmap = decodeUrl(filename, options);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Local file: this bounds pass fills the options so calculateInSampleSize can read the
            // real dimensions.
            BitmapFactory.decodeFile(filename, options);

            // now that we have the dimensions, we can resample the bitmap
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // bitmap recalculated now
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filename, options);
        }
        return bitmap;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request.
     * Example: a 4000x3000 image for 500x500 has halves 2000 and 1500. At 1 both exceed 500, so it
     * goes to 2. At 2 the values are 1000 and 750, so it goes to 4. At 4 the height gives 500,
     * which is not above 500, so it stops at 4 and the decode is 1000x750. An image already within
     * the request keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // load up the bitmap dimensions
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // keep doubling while both halves still exceed the requested size
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Scales by a single ratio, so the aspect is kept and the result fits both bounds. A 2000x1000
     * bitmap with max 800x800 gets min(0.4, 0.8) = 0.4 and becomes 800x400. The ratio can exceed
     * 1, so small images are enlarged, and the int casts truncate.
     */
    public static Bitmap scaleBimtap(Bitmap realImage, int maxWidth, int maxHeight) {
        int width = realImage.getWidth();
        int height = realImage.getHeight();
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = (int) (ratio * width);
        int newHeight = (int) (ratio * height);
        return Bitmap.createScaledBitmap(realImage, newWidth, newHeight, true);
    }

    /**
     * Uses the same fit as scaleBimtap, then encodes the result as JPEG at quality 100; returns an
     * empty array if the scaled bitmap is null.
     */
    public static byte[] getScaledImageBytes(Bitmap realImage, int maxWidth, int maxHeight) {
        int width = realImage.getWidth();
        int height = realImage.getHeight();
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int newWidth = (int) (ratio * width);
        int newHeight = (int) (ratio * height);
        Bitmap bitmap = Bitmap.createScaledBitmap(realImage, newWidth, newHeight, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if(bitmap != null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }


    /**
     * Tries a full-size decode first. On OutOfMemoryError it asks for garbage collection and
     * retries at inSampleSize 2 (half width and height), then at 4. Any other exception, or a
     * third out-of-memory error, is printed and null is returned.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        Bitmap bitmap = null;
        try {
            // Raises the calling thread to maximum priority before the blocking network read.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            bitmap = decodeUrl(url, null);
        } catch (OutOfMemoryError e) {
            System.gc();
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = 2;
            try {
                bitmap = decodeUrl(url, options1);
            } catch (OutOfMemoryError e1) {
                System.gc();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                try {
                    bitmap = decodeUrl(url, options);

                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** Decodes the image at url, closing its stream. */
    public static Bitmap decodeUrl(String url, BitmapFactory.Options options) throws IOException {
        // Opens a network connection, so it blocks and must not run on Android's main thread. When
        // options has inJustDecodeBounds set, decodeStream returns null and only fills the
        // dimensions; null options decode at full size.
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * A null, missing or empty file returns without touching the view, so no placeholder is shown
     * in that case.
     */
    public static void loadImage(final Context context , final File path , final int placeHolder, final ImageView view){
        if(path == null || !path.exists() || path.length() <= 0)
            return;
        if(placeHolder != 0)
            Glide.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(path).into(view);
    }

    /**
     * Same empty-path handling and plain Glide load as loadFeedImage.
     */
    public static void loadGalleryImage(final Context context , final String path , final int placeHolder, final ImageView view){
        if(Utils.checkNUll(path)){
            if(placeHolder > 0){
                view.setImageResource(placeHolder);
            }
            return;
        }
        if(placeHolder != 0)
            Glide.with(context).load(path).placeholder(placeHolder).error(placeHolder).into(view);
        else
            Glide.with(context).load(path).into(view);
    }

}
