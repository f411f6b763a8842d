package com.telleto.ui.adapters;

import androidx.fragment.app.Fragment;

import com.telleto.ui.fragment.SingleImageQuotes_fragnent;

import java.util.List;

/**
 * The quotes grid: a tap opens the picture quote full size.
 */
public class QuotesAdaapter extends ColorAdaapter {

    public QuotesAdaapter(final List<String> list) {
        super(list);
    }

    /**
     * Only the opened screen differs; binding and tap handling come from ColorAdaapter.
     */
    @Override
    protected Fragment open(final int position) {
        return SingleImageQuotes_fragnent.newInstance(position);
    }
}
