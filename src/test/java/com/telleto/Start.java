package com.telleto;

import static com.telleto.Screen.screenshot;
import static com.telleto.Screen.shown;
import static com.telleto.Screen.showsPicture;
import static com.telleto.Screen.tap;
import static com.telleto.Screen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleto.ui.MainActivity;
import com.telleto.ui.Utils.Constant;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start on this machine: the stand-in server and the launcher activity in Robolectric.
 * Shows the memes grid, printing the URL that each cell shows, opens the first meme full size,
 * downloads and shares it, then does the same with the picture quotes; each screen is saved as a
 * PNG under target/. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + Screen.serve().getAddress());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View meme = fullSize(activity, grid(activity, "memes", Constant.imageData));

        meme.findViewById(R.id.downloadImage).performClick();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf((DownloadManager) activity
                .getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0));
        System.out.println("Download queued: " + request.getUri() + " as " + request.getDestination()
                + ", titled " + request.getTitle());
        // The ad's show() is logged on a later pass of the main loop.
        waitFor(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        System.out.println("Interstitial ad (stand-in): " + ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

        meme.findViewById(R.id.setWallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Chooser \"" + chooser.getStringExtra(Intent.EXTRA_TITLE) + "\": " + send.getType() + " "
                + send.getParcelableExtra(Intent.EXTRA_STREAM) + "\n" + send.getStringExtra(Intent.EXTRA_TEXT));

        // Back pops the full-size screen and returns to the memes grid before the switch.
        activity.onBackPressed();
        activity.findViewById(R.id.quotes).performClick();
        fullSize(activity, grid(activity, "quotes", Constant.quotesData));
    }

    /** Waits for the grid's pictures, prints what each cell shows and saves the screen. */
    private static RecyclerView grid(final MainActivity activity, final String folder, final List<String> list) throws Exception {
        // Counts every entry in the folder, so a non-picture file there makes the count differ
        // from the server's list and the wait fail.
        RecyclerView grid = Screen.grid(activity, new File(Screen.PICTURES, folder).list().length);
        // Only laid-out cells are children; cells off screen are not checked.
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (!showsPicture((ImageView) grid.getChildAt(i))) {
                    return false;
                }
            }
            return true;
        });
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A child's index is not its adapter position once cells are recycled, hence the
            // lookup.
            int position = grid.getChildAdapterPosition(grid.getChildAt(i));
            System.out.println(folder + " cell " + position + ": " + list.get(position));
        }
        // Saved as target/memes.png or target/quotes.png.
        screenshot(activity, folder);
        return grid;
    }

    /** Taps the first cell and waits for the picture full size. */
    private static View fullSize(final MainActivity activity, final RecyclerView grid) throws Exception {
        tap(grid, 0);
        View view = shown(activity).getView();
        // showsPicture rejects the placeholder, so this waits for the real picture.
        waitFor(() -> showsPicture(view.findViewById(R.id.iv_image)));
        System.out.println(shown(activity).getClass().getSimpleName() + " shows the picture full size");
        // Named after the screen's class, for example target/SingleImage_fragnent.png.
        screenshot(activity, shown(activity).getClass().getSimpleName());
        return view;
    }
}
