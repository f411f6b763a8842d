/*
 * Drives MainActivity under Robolectric against a local HTTP server that lists and serves the
 * picture files under Screen.PICTURES. The tests check what a user would see: which fragment is
 * shown, the grids' lists and pictures, the full-size screens, downloads and sharing. Before each
 * test the shared Constant lists are reset and a new server is started, and baseUrl is pointed at
 * its port. Waits go through Screen.waitFor, which idles the main looper while network and Glide
 * threads finish. Full-size and shared pictures are identified by comparing their top-left pixel
 * with the file's.
 */
package com.telleto;

import static com.telleto.Screen.grid;
import static com.telleto.Screen.pixel;
import static com.telleto.Screen.shown;
import static com.telleto.Screen.showsPicture;
import static com.telleto.Screen.tap;
import static com.telleto.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telleto.ui.MainActivity;
import com.telleto.ui.Utils.Constant;
import com.telleto.ui.fragment.MemeFregment;
import com.telleto.ui.fragment.QuotesFregment;
import com.telleto.ui.fragment.SingleImageQuotes_fragnent;
import com.telleto.ui.fragment.SingleImage_fragnent;
import com.telleto.utils.RetrofitHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private HttpServer server;
    private String files;

    @Before
    public void serve() throws Exception {
        // The lists are static, so they are emptied before each test to keep one test's entries
        // out of another's assertions.
        Constant.imageData.clear();
        Constant.quotesData.clear();
        server = Screen.serve();
        // Taken after serve() so that it carries the port just assigned to baseUrl.
        files = RetrofitHelper.baseUrl + "files/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static int filePixel(final File file) throws IOException {
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }

    /** The picture file's own top-left pixel, for the URL that the server gave for it. */
    private static int filePixel(final String url) throws IOException {
        // 7 is the length of "/files/": for files + "memes/meme2.png" this leaves memes/meme2.png,
        // which is resolved under PICTURES.
        return filePixel(new File(Screen.PICTURES, url.substring(url.indexOf("/files/") + 7)));
    }

    /** Taps the cell at position of a grid of count cells; waits until the list's picture shows full size. */
    private static SingleImage_fragnent openFullSize(final MainActivity activity, final int count, final List<String> list,
                                                     final int position) throws Exception {
        tap(grid(activity, count), position);
        SingleImage_fragnent fragment = (SingleImage_fragnent) shown(activity);
        int picture = filePixel(list.get(position));
        // Polls until the full-size view's top-left pixel matches the file's, since Glide loads
        // off the main thread.
        waitFor(() -> pixel(fragment.getView().findViewById(R.id.iv_image)) == picture);
        return fragment;
    }

    @Test
    public void startOpensMemesAndSwitchesToQuotesAndBack() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(MemeFregment.class, shown(activity).getClass());
        activity.findViewById(R.id.quotes).performClick();
        // The fragment transaction commits asynchronously, so the check polls instead of asserting
        // at once.
        waitFor(() -> shown(activity) instanceof QuotesFregment);
        activity.findViewById(R.id.memes).performClick();
        waitFor(() -> shown(activity) instanceof MemeFregment);
    }

    @Test
    public void memesGridShowsTheServersListLastFirst() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView memes = grid(activity, 3);
        // The server lists the files in sorted order, meme1 to meme3, and the app's list holds
        // them reversed.
        assertEquals(List.of(files + "memes/meme3.png", files + "memes/meme2.png", files + "memes/meme1.png"), Constant.imageData);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The progress dialog was shown for the fetch and has been closed once the list arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> showsPicture((ImageView) memes.getChildAt(0)));
    }

    @Test
    public void quotesGridShowsTheServersListLastFirst() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.quotes).performClick();
        RecyclerView quotes = grid(activity, 2);
        assertEquals(List.of(files + "quotes/quote2.png", files + "quotes/quote1.png"), Constant.quotesData);
        waitFor(() -> showsPicture((ImageView) quotes.getChildAt(0)));
    }

    @Test
    public void gridsKeepTheirListsOnServerErrorsAndFailedCalls() throws Exception {
        MockWebServer mock = new MockWebServer();
        // Answers go out in queue order: 500 to the memes fetch at start, a status-false body to
        // the second memes fetch, and 503 to the quotes fetch.
        mock.enqueue(new MockResponse().setResponseCode(500));
        mock.enqueue(new MockResponse().setBody("{\"status\":false,\"data\":[\"http://other/x.png\"]}"));
        mock.enqueue(new MockResponse().setResponseCode(503));
        // Set before the activity starts because api() reads baseUrl on each call.
        RetrofitHelper.baseUrl = mock.url("/").toString();
        // These preset entries show that failed fetches leave the lists as they were.
        Constant.imageData.add("kept");
        Constant.quotesData.add("kept");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "Server error 500, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.memes).performClick();
        // A count of two means the status-false answer was consumed.
        waitFor(() -> mock.getRequestCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("kept"), Constant.imageData);
        activity.findViewById(R.id.quotes).performClick();
        waitFor(() -> "Server error 503, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("kept"), Constant.quotesData);

        // With the server down, the next fetch fails without a response and takes the onFailure
        // path.
        mock.shutdown();
        activity.findViewById(R.id.memes).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("kept"), Constant.imageData);
    }

    @Test
    public void tappedMemeOpensFullSizeAndBackReturnsToTheGrid() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(SingleImage_fragnent.class, openFullSize(activity, 3, Constant.imageData, 1).getClass());
        // The adapter put the full-size transaction on the back stack, so back pops it and the
        // memes grid returns.
        activity.onBackPressed();
        waitFor(() -> shown(activity) instanceof MemeFregment);
    }

    @Test
    public void tappedQuoteOpensFullSize() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.quotes).performClick();
        // QuotesAdaapter's open() yields the quotes subclass rather than SingleImage_fragnent.
        assertSame(SingleImageQuotes_fragnent.class, openFullSize(activity, 2, Constant.quotesData, 1).getClass());
    }

    @Test
    public void downloadQueuesTheRequestThenShowsTheAd() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Position 1 of the reversed list [meme3, meme2, meme1] is meme2, which the download URI
        // and file name below expect.
        openFullSize(activity, 3, Constant.imageData, 1).getView().findViewById(R.id.downloadImage).performClick();
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(files + "memes/meme2.png"), request.getUri());
        assertEquals("Telleto", request.getTitle());
        // The destination is Download/Telleto/ followed by digits, an underscore and the file's
        // own name.
        assertTrue(request.getDestination().getPath().matches(".*/Download/Telleto/\\d+_meme2\\.png"));
        // InterstitialAd.show() writes one log line under this tag, so one entry means the ad was
        // shown once.
        waitFor(() -> ShadowLog.getLogsForTag("InterstitialAd").size() == 1);
    }

    @Test
    public void shareOpensTheChooserWithThePictureAsPng() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking setWallpaper is expected to start a share chooser, as the next assertions
        // check.
        openFullSize(activity, 3, Constant.imageData, 0).getView().findViewById(R.id.setWallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        String png = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        assertTrue(png.endsWith(".png"));
        // The shared PNG must carry the same top-left pixel as the picture file at position 0.
        assertEquals(filePixel(Constant.imageData.get(0)), filePixel(new File(png)));
    }
}
