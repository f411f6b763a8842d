/*
 * Shows a two-column staggered grid of quote items loaded from the server's videos request each
 * time the view is created. onViewCreated binds rvVideo, sets spacing and layout, and calls
 * getVideo, which sends the request through RetrofitHelper with the hosting activity. A 200 reply
 * with a true status replaces Constant.quotesData with the JSON data entries in reverse order and
 * sets a QuotesAdaapter over that list. No progress indicator is shown before the request, and the
 * failure paths call Utils.dismissProgress.
 */
package com.telleto.ui.fragment;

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
import com.telleto.ui.adapters.QuotesAdaapter;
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

public class QuotesFregment extends Fragment {


    @BindView(R.id.rv_Video)
    RecyclerView rvVideo;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.row_quotes_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rvVideo is set only by this bind, so the bind must come before the lines that use it.
        ButterKnife.bind(this, view);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(16);
        rvVideo.addItemDecoration(itemDecoration);
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideo.setLayoutManager(gridLayoutManager);
        getVideo();
    }

    private void getVideo() {
        final RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call = retrofitHelper.api().getVideos();
        retrofitHelper.callApi(getActivity(), call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(final Response<ResponseBody> response) {
                try {
                    // Non-200 codes go to Utils.serverError and leave the list and grid unchanged.
                    if (response.code() != 200) {
                        Utils.serverError(getActivity(), response.code());
                    } else {

                        // A null body throws NullPointerException here, and the catch below
                        // handles it with no change to the list.
                        String data = response.body().string();
                        Log.i("TAG", "getVideo: " + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // data is read before status, so a reply without a data array fails with
                        // JSONException whatever status says.
                        JSONArray array = jsonObject.getJSONArray("data");
                        boolean status = jsonObject.getBoolean("status");
                        // A false status keeps the previous list contents and adapter.
                        if (status) {
                            Constant.quotesData.clear();
                            for (int i = 0; i < array.length(); i++) {
                                // Entries are kept as toString() text, so non-string elements
                                // become their JSON form.
                                Constant.quotesData.add(array.get(i).toString());
                            }
                            // Reversing puts the last server entry first, so [q1, q2, q3] shows as
                            // q3, q2, q1.
                            Collections.reverse(Constant.quotesData);
                            final QuotesAdaapter quotesAdaapter = new QuotesAdaapter(Constant.quotesData);
                            rvVideo.setAdapter(quotesAdaapter);
                        }
                    }
                } catch (final IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    Utils.dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int statuscode, final String error) {
                Utils.dismissProgress();
                Log.i("Error", error);
            }
        });

    }
}
