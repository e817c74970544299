/*
 * Loads an image from a URL on a background thread and shows it in the given ImageView, stretched
 * to fill. If the first load fails with img set to 1, the task builds a second URL and starts one
 * retry with img 2. If that retry also fails, or img has any other value, the view shows the
 * ic_playing drawable instead. Any download or decode error is swallowed and treated the same as a
 * failed load.
 */
package com.landenia.bwi.mp3sholawat.fungsi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.landenia.bwi.mp3sholawat.R;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
{
    ImageView bmImage;
    String urldisplay;
    int img;

    public DownloadImageTask(ImageView bmImage, int img)
    {
        this.bmImage = bmImage;
        this.img = img;
    }

    protected Bitmap doInBackground(String... urls)
    {
        // The URL is saved in a field so that onPostExecute can derive the retry URL from it.
        urldisplay = urls[0];
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            InputStream in = new URL(urldisplay).openStream();
            bitmap = BitmapFactory.decodeStream(in, null, opt);
            in.close();
        }
        catch (Exception e)
        {
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap result)
    {
        if(result != null)
        {
            bmImage.setImageBitmap(result);
            bmImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else if (this.img == 1)
        {
            // The retry URL is the text before the first "_-_" plus ".jpg", so "a_-_b.jpg" becomes
            // "a.jpg". With fewer than two parts the retry gets an empty URL, which fails to load,
            // so that pass shows the placeholder.
            String[] url_arr = urldisplay.split("_-_");
            String url = (url_arr.length >= 2)?url_arr[0]+".jpg":"";
            new DownloadImageTask(bmImage,2).execute(url); /*AsyncTask<> is not reusable, so we need to reinitialize it*/
        }
        else
        {
            Drawable drawable = bmImage.getContext().getResources().getDrawable(R.drawable.ic_playing);
            bmImage.setImageDrawable(drawable);
            bmImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
