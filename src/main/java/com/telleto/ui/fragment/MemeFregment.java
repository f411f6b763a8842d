/*
 * Shows a two-column staggered grid of images fetched from the server each time the view is
 * created. onViewCreated binds the RecyclerView, sets spacing and layout, then calls getData,
 * which shows a progress indicator and sends the images request through RetrofitHelper. On a 200
 * reply with a true status, the JSON "data" entries replace the contents of Constant.imageData in
 * reverse order, and a ColorAdaapter over that list becomes the grid's adapter. Constant.imageData
 * is the same list SingleImage_fragnent reads through images(), so this fetch decides which
 * pictures that screen can open.
 */
package com.telleto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.telleto.R;
import com.telleto.ui.Utils.Constant;
import com.telleto.ui.adapters.ColorAdaapter;
import com.telleto.utils.RetrofitHelper;
import com.telleto.utils.SpaceItemDecoration;
import com.telleto.utils.Utils;

import java.io.IOException;
import java.util.Collections;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MemeFregment extends Fragment {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.row_meme_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because rvImages is null until ButterKnife fills it and the
        // next lines use it.
        ButterKnife.bind(this, view);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(16);
        rvImages.addItemDecoration(itemDecoration);
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvImages.setLayoutManager(gridLayoutManager);
        getData();

    }

    private void getData() {
        // The indicator is dismissed on every callback path: on success before parsing, again if
        // parsing fails, and on error.
        Utils.showProgress((Activity) getContext());
        final RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call = retrofitHelper.api().getImages();
        retrofitHelper.callApi((Activity) getContext(), call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(final Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // Any code other than 200, for example 404 or 500, goes to Utils.serverError
                    // and leaves the list and grid untouched.
                    if (response.code() != 200) {
                        Utils.serverError((Activity) getContext(), response.code());
                    } else {
                        // string() reads the whole body, and a null body throws
                        // NullPointerException, which the catch below takes.
                        String data = response.body().string();
                        Log.i("TAG", "onSuccess: " + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // data is read before status, so a reply lacking the data array throws
                        // JSONException even when status is false.
                        JSONArray array = jsonObject.getJSONArray("data");
                        boolean status = jsonObject.getBoolean("status");
                        // When status is false, the old list contents and any adapter already set
                        // stay as they were.
                        if (status) {
                            Constant.imageData.clear();
                            // Each element is stored as its toString() form, so a JSON string
                            // keeps its text and an object or array becomes its JSON text.
                            for (int i = 0; i < array.length(); i++) {
                                Constant.imageData.add(array.get(i).toString());
                            }
                            // Reversal flips the server order, so [a, b, c] becomes [c, b, a] and
                            // the last server entry shows first.
                            Collections.reverse(Constant.imageData);
                            final ColorAdaapter colorAdaapter = new ColorAdaapter(Constant.imageData);
                            rvImages.setAdapter(colorAdaapter);
                        }
                    }
                } catch (final IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgress();
                }
            }

            @Override
            public void onError(final int statuscode, final String error) {
                Log.i("Error", error);
                Utils.dismissProgress();
            }
        });
    }
}
