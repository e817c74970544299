/*
 * Serves generated PNG images from a local HTTP server and checks that DownloadImageTask puts the
 * fetched bitmap into an ImageView, falls back to another address when the first is missing, and
 * shows a placeholder when nothing can be read. The background work runs inline and the main
 * looper is drained, so each result is in the view when show returns.
 */
package com.landenia.bwi.mp3sholawat.fungsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.landenia.bwi.mp3sholawat.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageTaskTest
{
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception
    {
        images.put("/cover.png", png(7, 5));
        // The two images differ in size, so the checked width and height tell which address was
        // used; these PNG bytes still decode under a .jpg name.
        images.put("/album.jpg", png(3, 4));
        // Port 0 lets the system choose a free port, read back into base below; unknown paths get
        // a 404 with no body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange ->
        {
            byte[] body = images.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                if (body != null) out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Runs AsyncTask background work on the calling thread, so show only needs to drain the
        // main looper to get onPostExecute.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void tearDown()
    {
        server.stop(0);
    }

    private static byte[] png(int width, int height)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private ImageView show(String url)
    {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new DownloadImageTask(view, 1).execute(url);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void assertBitmap(ImageView view, int width, int height)
    {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
    }

    @Test
    public void showsImageAtUrl()
    {
        assertBitmap(show(base + "/cover.png"), 7, 5);
    }

    @Test
    public void missingImageFallsBackToPartBeforeSeparator()
    {
        // No image is served at this path; the task ends up showing the 3 by 4 image served at
        // /album.jpg, named by the part before _-_.
        assertBitmap(show(base + "/album_-_track1.png"), 3, 4);
    }

    @Test
    public void unreadableUrlShowsPlaceholder()
    {
        ImageView view = show(base + "/none.png");
        // Failure shows the ic_playing resource centred, whereas downloaded images are stretched
        // with FIT_XY.
        assertEquals(R.drawable.ic_playing, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
    }
}
