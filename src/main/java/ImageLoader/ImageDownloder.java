package ImageLoader;

import Global.Global_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads an image with Volley, saves it to app storage and shows it from that file.
 */
public class ImageDownloder {

    private static RequestQueue mRequestQueue;
    private ImageLoader imageLoader;
    ImageView imgview;

    public void makeImageRequest(final String img_url, final Context context, final View img_view) {


        // One queue serves every call; a new bitmap cache is made on every call, so no bitmap
        // carries over between calls.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(context);
        imageLoader  = new ImageLoader(mRequestQueue, new LruBitmapCache());
        // The view passed in must be an ImageView, or this cast throws.
        imgview=(ImageView)img_view;

        imageLoader.get(img_url,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response,
                                           boolean arg1) {
                        // Responses without a bitmap are ignored.
                        if (response.getBitmap() != null) {
                            // load image into imageview
                            Log.e("ImageDownloader","Image Load Response: "+response.toString());

                            Activity activity = (Activity) Global_2.context ;
                            String classname=activity.getLocalClassName();
                            Log.e("ClassName", classname);
                            // The downloaded bitmap is set directly only when the current activity
                            // is MainActivity.
                            if(classname.equalsIgnoreCase("MainActivity"))
                                imgview.setImageBitmap(response.getBitmap());

                            //save to device
                            String imagePath=ImageDownloder.SaveImage(response.getBitmap(),context);
                            // SaveImage returns the directory, so the file path replaces it.
                            // The view is then loaded from the file in every activity.
                            imagePath=ImageDownloder.GetAppPath(Global_2.context);
                            LoadImageInternal(imagePath,imgview);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("ImageDownloader","Image Load Error: "+error.getMessage());
                    }
                });
    }

    /**
     * Writes the bitmap to profile.jpg in the private "Image" directory and returns the directory
     * path, not the file path.
     */
    public static String SaveImage(Bitmap bitmapImage,Context context){
        ContextWrapper cw = new ContextWrapper(context);
        String imagePath =GetAppPath(Global_2.context);
        // path to the app's private app_Image directory
        File directory = cw.getDir("Image", Context.MODE_PRIVATE);
        // Same file name every time, so each save overwrites the previous image.
        File mypath=new File(directory,"profile.jpg");

        FileOutputStream fos = null;
        try {
            // The data is written as PNG despite the .jpg name. PNG is lossless, so the quality
            // value 100 has no effect.
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Returns the path of the image written by SaveImage, in the folder that getDir("Image") gives.
     */
    public static String GetAppPath(Context context)
    {
        String appPath="";

        try
        {
            // path of the image written by SaveImage
            appPath=new File(context.getDir("Image", Context.MODE_PRIVATE),"profile.jpg").getAbsolutePath();
            Log.e("GetAppPath",appPath);
        }
        catch (Exception ex)
        {
            Log.e("GetAppPath",ex.toString());
        }

        return appPath;
    }

    /**
     * Shows the image file in the view. img_View must be an ImageView.
     */
    public static void LoadImageInternal(String imagePath,View img_View)
    {
        File imgFile = null;
        try {
            imgFile = new File(imagePath);
            // A missing file is only logged, and the view keeps whatever it showed before.
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                ImageView myImage = (ImageView) img_View;
                myImage.setImageBitmap(myBitmap);
                Log.e("Is File Exists","true");

            }
            else
            {
                Log.e("Is File Exists","False");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
