package com.telleto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telleto.utils.RetrofitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.ImageServer;

/**
 * What the start and the tests do as a user would: run the stand-in server, wait for the screen,
 * tap a grid cell, look at a picture.
 */
public final class Screen {
    /**
     * Relative to the working directory, which is the project root under Maven.
     */
    public static final File PICTURES = new File("stubs/server");

    public static HttpServer serve() throws IOException {
        // Port 0 lets the system pick a free port.
        HttpServer server = ImageServer.start(0, PICTURES);
        // This must happen before the activity starts, because api() reads baseUrl on every call.
        RetrofitHelper.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    /** Runs the main looper until done holds, letting network and Glide threads work meanwhile. */
    public static void waitFor(final BooleanSupplier done) throws InterruptedException {
        // Robolectric's paused looper runs main-thread posts, including Retrofit and Glide
        // callbacks, only on idle().
        shadowOf(Looper.getMainLooper()).idle();
        // At most 1000 rounds of 10 ms, about 10 seconds, before the assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static Fragment shown(final FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The grid on screen once its adapter holds count cells. */
    public static RecyclerView grid(final FragmentActivity activity, final int count) throws InterruptedException {
        waitFor(() -> shown(activity).getView() instanceof RecyclerView
                && ((RecyclerView) shown(activity).getView()).getAdapter() != null
                && ((RecyclerView) shown(activity).getView()).getAdapter().getItemCount() == count);
        return (RecyclerView) shown(activity).getView();
    }

    public static void tap(final RecyclerView grid, final int position) {
        // Gives null, and so a NullPointerException, if that position is not laid out on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the transaction that the tap committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The top-left pixel that the view shows, or 0 before a picture is there. */
    public static int pixel(final ImageView view) {
        // Also 0 for drawables that are not bitmaps, and for a fully transparent top-left pixel.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** Whether the view shows a picture rather than nothing or the loader_image placeholder. */
    public static boolean showsPicture(final ImageView view) {
        ImageView placeholder = new ImageView(view.getContext());
        placeholder.setImageResource(R.drawable.loader_image);
        // Compared with a freshly drawn placeholder, so changing loader_image needs no change
        // here.
        return pixel(view) != 0 && pixel(view) != pixel(placeholder);
    }

    public static void screenshot(final Activity activity, final String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist, since FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + name + ".png");
    }
}
