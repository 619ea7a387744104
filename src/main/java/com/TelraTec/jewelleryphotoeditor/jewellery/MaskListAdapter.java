package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;

/**
 * The pattern strip: item N shows the pattern that MainActivity1.applyPattern lays for N.
 */
public class MaskListAdapter extends DrawableAdapter {

    private final Integer[] patternResources;

    public MaskListAdapter(Context context, String[] names) {
        super(context, names, 64);
        // context must be a MainActivity1, or this cast throws. The array is read once, here.
        this.patternResources = ((MainActivity1) context).patternResources;
    }

    @Override
    int drawableAt(int position) {
        return this.patternResources[position];
    }
}
