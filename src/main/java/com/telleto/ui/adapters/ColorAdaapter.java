/*
 * Binds a list of picture URLs to grid cells that Glide fills and, on a tap, puts the fragment
 * that open() builds into the container, keeping the grid on the back stack. Subclasses change
 * only open(), so both grids share the cell layout and the tap handling.
 */
package com.telleto.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telleto.R;
import com.telleto.ui.fragment.SingleImage_fragnent;

import java.util.List;

/**
 * Grid cells showing each URL's picture; a tap opens that picture full size.
 */
public class ColorAdaapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy, so getItemCount and binding read its current contents.
     */
    private final List<String> list;

    public ColorAdaapter(final List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        // An anonymous holder is enough because cells keep no fields: the row_image root serves
        // directly as the ImageView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Glide.with(holder.itemView).load(list.get(position)).placeholder(R.drawable.loader_image)
                .into((ImageView) holder.itemView);
        // Reads getAdapterPosition at tap time rather than the bound position, so a cell moved
        // since binding still opens its current entry; the view's context must be a
        // FragmentActivity for the cast.
        holder.itemView.setOnClickListener(view -> ((FragmentActivity) view.getContext()).getSupportFragmentManager()
                .beginTransaction().replace(R.id.container, open(holder.getAdapterPosition()))
                .addToBackStack(null).commit());
    }

    /** The full-size screen for the picture at this position. */
    protected Fragment open(final int position) {
        return SingleImage_fragnent.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
