/*
 * Adapts an array of names to a list of square ImageViews. Their side is a dp size that the
 * constructor turns into pixels once. The names set the item count and the item object, and the
 * image comes from drawableAt, which each subclass supplies per position.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One square image per name; the subclass tells which drawable each position shows.
 */
abstract class DrawableAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names;
    private final int size;

    DrawableAdapter(Context context, String[] names, int sizeDp) {
        this.context = context;
        this.names = names;
        this.size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
    }

    abstract int drawableAt(int position);

    @Override
    public int getCount() {
        return this.names.length;
    }

    @Override
    public Object getItem(int position) {
        return this.names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused, and its size, padding and image are set again here; any
        // other kind of view is replaced by a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        image.setLayoutParams(new ViewGroup.LayoutParams(this.size, this.size));
        image.setPadding(4, 4, 4, 4);
        image.setImageResource(drawableAt(position));
        return image;
    }
}
