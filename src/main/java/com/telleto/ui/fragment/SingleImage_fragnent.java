/*
 * Displays the picture at a stored position and acts on it. newInstance puts the position in the
 * arguments, and onViewCreated binds the views, reads that position into index, loads the picture
 * with Glide, and wires the two buttons and the ad listener. Download hands the picture URL to the
 * system DownloadManager. Share writes the bitmap currently shown in ivImage to a PNG in the
 * public Downloads folder and sends its file URI through a chooser. Each action then starts a new
 * ad request and installs a listener that shows the ad once it loads, unless isAdDisplaying is
 * set.
 */
package com.telleto.ui.fragment;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telleto.R;
import com.telleto.ui.Utils.Constant;
import com.telleto.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Full-size view of one entry of images(), picked by the index in the arguments, with
 * download and share actions and an interstitial ad.
 */
public class SingleImage_fragnent extends Fragment{
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.downloadImage)
    LinearLayout downloadImage;
    @BindView(R.id.setWallpaper)
    LinearLayout setWallpaper;

    Bitmap bitmap;
    private BottomSheetDialog dialog;
    /**
     * Holds the URL of the last picture sent to download.
     */
    public String image_url;
    /*GETTING INDEX*/
    int index = 0;

    /* FUNCTION TO PASS INDEX */
    public static SingleImage_fragnent newInstance(final int position) {
        SingleImage_fragnent fragment = new SingleImage_fragnent();
        Bundle bundle = new Bundle();
        // The position is stored under Constant.TAG_IMAGE and read back into index in
        // onViewCreated.
        bundle.putInt(Constant.TAG_IMAGE, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ProgressDialog progressDialog;

    /** The list whose picture at index is shown. */
    List<String> images() {
        // This is the list MemeFregment fills from the server, so the position must refer to that
        // list as it stood when the position was passed.
        return Constant.imageData;
    }


    /*    ____AD SHOW VAR______*/
    private InterstitialAd interstitial;
    /**
     * Only the listener set in onViewCreated writes this flag, and the ad-loading listeners read
     * it before showing an ad.
     */
    boolean isAdDisplaying;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.raw_edit_image, container, false);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);


        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity()).build();
        // Initialises the universal image loader singleton with default settings for the hosting
        // activity.
        ImageLoader.getInstance().init(configuration);

        interstitial = new InterstitialAd(getContext());
        // The ad unit id comes from a string resource, and no ad is requested until a button is
        // pressed.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id_share));


        if (images() != null) {

            // If the arguments lack the key, Bundle.getInt returns 0 and the first picture is
            // used.
            index = getArguments().getInt(Constant.TAG_IMAGE);

        }


        // Loading is skipped for an empty list; otherwise index must be below the list size. The
        // loader drawable shows while the picture loads and if it fails.
        if (images().size() > 0) {
            Glide.with(getActivity()).load(images().get(index))

                    .placeholder(R.drawable.loader_image)
                    .error(R.drawable.loader_image).into(ivImage);


        }

        downloadImage.setOnClickListener(view1 -> {
            Utils.playSound(getActivity());

            // The same list entry is recorded and downloaded, and the id returned by downloadMedia
            // is discarded.
            image_url = images().get(index);
            downloadMedia(images().get(index));
            loadAds();

        });

        setWallpaper.setOnClickListener(view1 -> {

            Utils.playSound(getActivity());

            // Sharing uses whatever bitmap ivImage holds at that moment, not the URL.
            shareWallpaper();
            loadAdsShare();

        });

        // This listener keeps isAdDisplaying up to date, and loadAds and loadAdsShare replace it
        // through setAdListener when a button is pressed.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isAdDisplaying = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isAdDisplaying = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                isAdDisplaying = false; // ad is not loaded at current moment
            }
        });

    }


    /**
     * Starts a fresh load, then sets a listener that shows the ad when it loads if isAdDisplaying
     * is false.
     */
    private void loadAds() {
        // prepare ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // begin load
        interstitial.loadAd(adRequest);

        // setup listener to show interstitial when ad is loaded
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!isAdDisplaying)
                    displayInterstitial();
            }
        });
    }

    /**
     * Identical to loadAds and called after sharing.
     */
    private void loadAdsShare() {
        // prepare ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // begin load
        interstitial.loadAd(adRequest);

        // setup listener to show interstitial when ad is loaded
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!isAdDisplaying)
                    displayInterstitial();
            }
        });
    }

    private void displayInterstitial() {
        // show() is called only when the ad reports it has loaded.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Queues the URL with the system DownloadManager and returns the download id. The saved name
     * is the text after the last slash, prefixed with the current milliseconds, so a/b/pic.jpg is
     * saved as <app_name>/<millis>_pic.jpg under Downloads. A URL with no slash gives lastIndexOf
     * -1, so the whole string is used.
     */
    private long downloadMedia(final String imageUrl) {
        Log.i("TAG", "downloadMedia: " + imageUrl);
        Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_LONG).show();
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        // DownloadManager.Request throws IllegalArgumentException for schemes other than http or
        // https.
        Uri Download_Uri = Uri.parse(imageUrl);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
//Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
//Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle(getActivity().getResources().getString(R.string.app_name));
//Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Downloading...");
        // The notification stays visible while the file downloads and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String nameOfFile = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
//Set the local destination for the downloaded file to the app's folder within the public Downloads directory
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getActivity().getResources().getString(R.string.app_name) + "/" + System.currentTimeMillis() + "_" + nameOfFile);

        return downloadManager.enqueue(request);
    }

    public void shareWallpaper() {
        // The URI is null when the drawable is not a BitmapDrawable or when writing fails, and
        // then nothing is shared.
        Uri uri = getLocalBitmapUri(ivImage);

        if (uri != null) {

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download 10000+ picture Quotes, Memes & many more.\n" +
                    "Download here http://play.google.com/store/apps/details?id=" + getActivity().getApplication().getPackageName());
            shareIntent.setType("image/*");

            startActivity(Intent.createChooser(shareIntent, "Share with"));

        }
    }


    /**
     * Writes the view's current bitmap to a new timestamped PNG in the public Downloads folder and
     * returns its file URI, or null.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {

            BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getDrawable());

            Bitmap bitmap = bitmapDrawable.getBitmap();

            try {

                // The millisecond timestamp gives each share its own file, and earlier files are
                // kept.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");

                // Creates the Downloads folder if it does not exist, and the result is not
                // checked.
                file.getParentFile().mkdirs();

                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }


}
