/*
 * Shows one swatch per color of the picture in a RecyclerView, each drawn by a CustomImageView
 * with the color and its number. The swatch whose number equals clickPosition is marked as
 * selected. Clicks are passed on through IColorOnClick, and a per-color finished-flag list is kept
 * for other code to read and change.
 */
package com.obtetro.sandboxdemo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.appInterface.IColorOnClick;
import com.obtetro.sandboxdemo.bean.ColorBlockBean;
import com.obtetro.sandboxdemo.view.CustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片对应的颜色 和 每个颜色的对应的个数
 */
public class AdapterBasicColor extends RecyclerView.Adapter<AdapterBasicColor.ColorHolder> {

    private List<ColorBlockBean> colorList;
    /**
     * Compared with each swatch's 1-based number, not its adapter position; with the model's
     * numbering the default 0 selects no swatch.
     */
    private int clickPosition = 0;

    private ArrayList<Boolean> isFinishBooleanList;

    private IColorOnClick iColorOnClick;

    public AdapterBasicColor(List<ColorBlockBean> colorList) {
        this.colorList = colorList;
        isFinishBooleanList = new ArrayList<>();
        // One false flag per color at construction; the list is not resized if colorList later
        // changes.
        for (int i = 0; i < colorList.size(); i++) {
            isFinishBooleanList.add(false);
        }
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setColorOnClick(IColorOnClick iColorOnClick) {
        this.iColorOnClick = iColorOnClick;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_color, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        if (position < colorList.size()) {
            // Holders are recycled, so the animation flag and selection state are reset on every
            // bind.
            holder.customImageView.setStartAnim(false);
            holder.customImageView.setColor(colorList.get(position).getKey());
            holder.customImageView.setCount(colorList.get(position).getIndex());
            holder.customImageView.setAdapterPosition(position);
            // The listener is attached only to a view that has none yet, so a recycled view keeps
            // the first listener it received.
            if (iColorOnClick != null && holder.customImageView.getIColorOnClick() == null) {
                holder.customImageView.setIColorOnClick(iColorOnClick);
            }
            if (holder.customImageView.getCount() == clickPosition) {
                holder.customImageView.setClick(true);
            } else {
                holder.customImageView.setClick(false);
            }
        } else {
            holder.customImageView.setColor(Color.GRAY);
        }
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes made by callers are seen here.
     */
    public ArrayList<Boolean> getIsFinishBooleanList() {
        return isFinishBooleanList;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public CustomImageView customImageView;

        public ColorHolder(View itemView) {
            super(itemView);
            customImageView = itemView.findViewById(R.id.color_iv);
        }
    }
}
