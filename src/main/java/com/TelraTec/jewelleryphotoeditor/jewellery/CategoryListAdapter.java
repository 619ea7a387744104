/*
 * Feeds the sticker category strip with 64 dp square images, taking each position's drawable from
 * a fixed table of eleven entries.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;

import com.TelraTec.jewelleryphotoeditor.R;

/**
 * The sticker category strip: item N shows the first sticker of category N.
 */
public class CategoryListAdapter extends DrawableAdapter {

    /**
     * Eleven entries, one per category from 0 to 10; a names array longer than this makes
     * drawableAt throw ArrayIndexOutOfBoundsException for the extra positions.
     */
    private static final int[] FIRST_STICKERS = {R.drawable.sticker0_0, R.drawable.sticker1_0, R.drawable.sticker2_0,
            R.drawable.sticker3_0, R.drawable.sticker4_0, R.drawable.sticker5_0, R.drawable.sticker6_0,
            R.drawable.sticker7_0, R.drawable.sticker8_0, R.drawable.sticker9_0, R.drawable.sticker10_0};

    public CategoryListAdapter(Context context, String[] names) {
        super(context, names, 64);
    }

    @Override
    int drawableAt(int position) {
        return FIRST_STICKERS[position];
    }
}
