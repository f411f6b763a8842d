package com.telleto.ui.fragment;

import com.telleto.ui.Utils.Constant;

import java.util.List;

/**
 * Full-size view of one entry of Constant.quotesData, with the same actions as SingleImage_fragnent.
 */
public class SingleImageQuotes_fragnent extends SingleImage_fragnent {

    public static SingleImageQuotes_fragnent newInstance(final int position) {
        SingleImageQuotes_fragnent fragment = new SingleImageQuotes_fragnent();
        // Reuses the base factory's arguments so that both screens read the position under the
        // same key.
        fragment.setArguments(SingleImage_fragnent.newInstance(position).getArguments());
        return fragment;
    }

    @Override
    List<String> images() {
        return Constant.quotesData;
    }
}
