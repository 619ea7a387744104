/*
 * Supplies 72 dp images for the grid of one sticker category. Eleven instance arrays hold the
 * drawable ids of categories 0 to 10. The constructor keeps the array picked by its category
 * argument, and drawableAt reads it by position, while the item count still comes from the names
 * array. Field initializers fill the arrays after the super constructor returns and before the
 * constructor body runs, so they are ready when the body indexes them.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.content.Context;

import com.TelraTec.jewelleryphotoeditor.R;

/**
 * The sticker picker's grid: cell P of the chosen category shows categoryNIds[P], the drawable that
 * MainActivity1.addSticker places for P.
 */
public class StickerGridAdapter extends DrawableAdapter {

    /**
     * Category 0 holds 33 ids, sticker0_0 to sticker0_32. Grid position P shows entry P, so the
     * order here is the order of the cells, and names may have at most 33 entries.
     */
    Integer[] category0Ids = {
            R.drawable.sticker0_0, R.drawable.sticker0_1, R.drawable.sticker0_2, R.drawable.sticker0_3,
            R.drawable.sticker0_4, R.drawable.sticker0_5, R.drawable.sticker0_6, R.drawable.sticker0_7,
            R.drawable.sticker0_8, R.drawable.sticker0_9, R.drawable.sticker0_10, R.drawable.sticker0_11,
            R.drawable.sticker0_12, R.drawable.sticker0_13, R.drawable.sticker0_14, R.drawable.sticker0_15,
            R.drawable.sticker0_16, R.drawable.sticker0_17, R.drawable.sticker0_18, R.drawable.sticker0_19,
            R.drawable.sticker0_20, R.drawable.sticker0_21, R.drawable.sticker0_22, R.drawable.sticker0_23,
            R.drawable.sticker0_24, R.drawable.sticker0_25, R.drawable.sticker0_26, R.drawable.sticker0_27,
            R.drawable.sticker0_28, R.drawable.sticker0_29, R.drawable.sticker0_30, R.drawable.sticker0_31,
            R.drawable.sticker0_32};

    /**
     * Category 1 is the largest table, with 79 ids from sticker1_0 to sticker1_78. A names array
     * of up to 79 entries fits it, and any position from 79 upward would throw.
     */
    Integer[] category1Ids = {
            R.drawable.sticker1_0, R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3,
            R.drawable.sticker1_4, R.drawable.sticker1_5, R.drawable.sticker1_6, R.drawable.sticker1_7,
            R.drawable.sticker1_8, R.drawable.sticker1_9, R.drawable.sticker1_10, R.drawable.sticker1_11,
            R.drawable.sticker1_12, R.drawable.sticker1_13, R.drawable.sticker1_14, R.drawable.sticker1_15,
            R.drawable.sticker1_16, R.drawable.sticker1_17, R.drawable.sticker1_18, R.drawable.sticker1_19,
            R.drawable.sticker1_20, R.drawable.sticker1_21, R.drawable.sticker1_22, R.drawable.sticker1_23,
            R.drawable.sticker1_24, R.drawable.sticker1_25, R.drawable.sticker1_26, R.drawable.sticker1_27,
            R.drawable.sticker1_28, R.drawable.sticker1_29, R.drawable.sticker1_30, R.drawable.sticker1_31,
            R.drawable.sticker1_32, R.drawable.sticker1_33, R.drawable.sticker1_34, R.drawable.sticker1_35,
            R.drawable.sticker1_36, R.drawable.sticker1_37, R.drawable.sticker1_38, R.drawable.sticker1_39,
            R.drawable.sticker1_40, R.drawable.sticker1_41, R.drawable.sticker1_42, R.drawable.sticker1_43,
            R.drawable.sticker1_44, R.drawable.sticker1_45, R.drawable.sticker1_46, R.drawable.sticker1_47,
            R.drawable.sticker1_48, R.drawable.sticker1_49, R.drawable.sticker1_50, R.drawable.sticker1_51,
            R.drawable.sticker1_52, R.drawable.sticker1_53, R.drawable.sticker1_54, R.drawable.sticker1_55,
            R.drawable.sticker1_56, R.drawable.sticker1_57, R.drawable.sticker1_58, R.drawable.sticker1_59,
            R.drawable.sticker1_60, R.drawable.sticker1_61, R.drawable.sticker1_62, R.drawable.sticker1_63,
            R.drawable.sticker1_64, R.drawable.sticker1_65, R.drawable.sticker1_66, R.drawable.sticker1_67,
            R.drawable.sticker1_68, R.drawable.sticker1_69, R.drawable.sticker1_70, R.drawable.sticker1_71,
            R.drawable.sticker1_72, R.drawable.sticker1_73, R.drawable.sticker1_74, R.drawable.sticker1_75,
            R.drawable.sticker1_76, R.drawable.sticker1_77, R.drawable.sticker1_78};

    /**
     * Category 2 holds 27 ids, sticker2_0 to sticker2_26, so its grid takes at most 27 names. Each
     * entry's index is the grid position that shows it.
     */
    Integer[] category2Ids = {
            R.drawable.sticker2_0, R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3,
            R.drawable.sticker2_4, R.drawable.sticker2_5, R.drawable.sticker2_6, R.drawable.sticker2_7,
            R.drawable.sticker2_8, R.drawable.sticker2_9, R.drawable.sticker2_10, R.drawable.sticker2_11,
            R.drawable.sticker2_12, R.drawable.sticker2_13, R.drawable.sticker2_14, R.drawable.sticker2_15,
            R.drawable.sticker2_16, R.drawable.sticker2_17, R.drawable.sticker2_18, R.drawable.sticker2_19,
            R.drawable.sticker2_20, R.drawable.sticker2_21, R.drawable.sticker2_22, R.drawable.sticker2_23,
            R.drawable.sticker2_24, R.drawable.sticker2_25, R.drawable.sticker2_26};

    /**
     * Category 3 holds 21 ids, sticker3_0 to sticker3_20, the second smallest table. A names array
     * longer than 21 entries fails at position 21.
     */
    Integer[] category3Ids = {
            R.drawable.sticker3_0, R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3,
            R.drawable.sticker3_4, R.drawable.sticker3_5, R.drawable.sticker3_6, R.drawable.sticker3_7,
            R.drawable.sticker3_8, R.drawable.sticker3_9, R.drawable.sticker3_10, R.drawable.sticker3_11,
            R.drawable.sticker3_12, R.drawable.sticker3_13, R.drawable.sticker3_14, R.drawable.sticker3_15,
            R.drawable.sticker3_16, R.drawable.sticker3_17, R.drawable.sticker3_18, R.drawable.sticker3_19,
            R.drawable.sticker3_20};

    /**
     * Category 4 holds 36 ids, sticker4_0 to sticker4_35. Cell P of its grid shows entry P, and
     * names must not be longer than 36.
     */
    Integer[] category4Ids = {
            R.drawable.sticker4_0, R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3,
            R.drawable.sticker4_4, R.drawable.sticker4_5, R.drawable.sticker4_6, R.drawable.sticker4_7,
            R.drawable.sticker4_8, R.drawable.sticker4_9, R.drawable.sticker4_10, R.drawable.sticker4_11,
            R.drawable.sticker4_12, R.drawable.sticker4_13, R.drawable.sticker4_14, R.drawable.sticker4_15,
            R.drawable.sticker4_16, R.drawable.sticker4_17, R.drawable.sticker4_18, R.drawable.sticker4_19,
            R.drawable.sticker4_20, R.drawable.sticker4_21, R.drawable.sticker4_22, R.drawable.sticker4_23,
            R.drawable.sticker4_24, R.drawable.sticker4_25, R.drawable.sticker4_26, R.drawable.sticker4_27,
            R.drawable.sticker4_28, R.drawable.sticker4_29, R.drawable.sticker4_30, R.drawable.sticker4_31,
            R.drawable.sticker4_32, R.drawable.sticker4_33, R.drawable.sticker4_34, R.drawable.sticker4_35};

    /**
     * Category 5 holds 27 ids, sticker5_0 to sticker5_26, the same count as category 2. Its grid
     * takes at most 27 names.
     */
    Integer[] category5Ids = {
            R.drawable.sticker5_0, R.drawable.sticker5_1, R.drawable.sticker5_2, R.drawable.sticker5_3,
            R.drawable.sticker5_4, R.drawable.sticker5_5, R.drawable.sticker5_6, R.drawable.sticker5_7,
            R.drawable.sticker5_8, R.drawable.sticker5_9, R.drawable.sticker5_10, R.drawable.sticker5_11,
            R.drawable.sticker5_12, R.drawable.sticker5_13, R.drawable.sticker5_14, R.drawable.sticker5_15,
            R.drawable.sticker5_16, R.drawable.sticker5_17, R.drawable.sticker5_18, R.drawable.sticker5_19,
            R.drawable.sticker5_20, R.drawable.sticker5_21, R.drawable.sticker5_22, R.drawable.sticker5_23,
            R.drawable.sticker5_24, R.drawable.sticker5_25, R.drawable.sticker5_26};

    /**
     * Category 6 holds 24 ids, sticker6_0 to sticker6_23. Names beyond 24 would reach past the end
     * when drawableAt is called for them.
     */
    Integer[] category6Ids = {
            R.drawable.sticker6_0, R.drawable.sticker6_1, R.drawable.sticker6_2, R.drawable.sticker6_3,
            R.drawable.sticker6_4, R.drawable.sticker6_5, R.drawable.sticker6_6, R.drawable.sticker6_7,
            R.drawable.sticker6_8, R.drawable.sticker6_9, R.drawable.sticker6_10, R.drawable.sticker6_11,
            R.drawable.sticker6_12, R.drawable.sticker6_13, R.drawable.sticker6_14, R.drawable.sticker6_15,
            R.drawable.sticker6_16, R.drawable.sticker6_17, R.drawable.sticker6_18, R.drawable.sticker6_19,
            R.drawable.sticker6_20, R.drawable.sticker6_21, R.drawable.sticker6_22, R.drawable.sticker6_23};

    /**
     * Category 7 is the smallest table, with 18 ids from sticker7_0 to sticker7_17. A names array
     * of 20 entries would throw at position 18.
     */
    Integer[] category7Ids = {
            R.drawable.sticker7_0, R.drawable.sticker7_1, R.drawable.sticker7_2, R.drawable.sticker7_3,
            R.drawable.sticker7_4, R.drawable.sticker7_5, R.drawable.sticker7_6, R.drawable.sticker7_7,
            R.drawable.sticker7_8, R.drawable.sticker7_9, R.drawable.sticker7_10, R.drawable.sticker7_11,
            R.drawable.sticker7_12, R.drawable.sticker7_13, R.drawable.sticker7_14, R.drawable.sticker7_15,
            R.drawable.sticker7_16, R.drawable.sticker7_17};

    /**
     * Category 8 holds 32 ids, sticker8_0 to sticker8_31. Cell P shows entry P, so the grid takes
     * at most 32 names.
     */
    Integer[] category8Ids = {
            R.drawable.sticker8_0, R.drawable.sticker8_1, R.drawable.sticker8_2, R.drawable.sticker8_3,
            R.drawable.sticker8_4, R.drawable.sticker8_5, R.drawable.sticker8_6, R.drawable.sticker8_7,
            R.drawable.sticker8_8, R.drawable.sticker8_9, R.drawable.sticker8_10, R.drawable.sticker8_11,
            R.drawable.sticker8_12, R.drawable.sticker8_13, R.drawable.sticker8_14, R.drawable.sticker8_15,
            R.drawable.sticker8_16, R.drawable.sticker8_17, R.drawable.sticker8_18, R.drawable.sticker8_19,
            R.drawable.sticker8_20, R.drawable.sticker8_21, R.drawable.sticker8_22, R.drawable.sticker8_23,
            R.drawable.sticker8_24, R.drawable.sticker8_25, R.drawable.sticker8_26, R.drawable.sticker8_27,
            R.drawable.sticker8_28, R.drawable.sticker8_29, R.drawable.sticker8_30, R.drawable.sticker8_31};

    /**
     * Category 9 holds 33 ids, sticker9_0 to sticker9_32, the same count as category 0. Its grid
     * takes at most 33 names.
     */
    Integer[] category9Ids = {
            R.drawable.sticker9_0, R.drawable.sticker9_1, R.drawable.sticker9_2, R.drawable.sticker9_3,
            R.drawable.sticker9_4, R.drawable.sticker9_5, R.drawable.sticker9_6, R.drawable.sticker9_7,
            R.drawable.sticker9_8, R.drawable.sticker9_9, R.drawable.sticker9_10, R.drawable.sticker9_11,
            R.drawable.sticker9_12, R.drawable.sticker9_13, R.drawable.sticker9_14, R.drawable.sticker9_15,
            R.drawable.sticker9_16, R.drawable.sticker9_17, R.drawable.sticker9_18, R.drawable.sticker9_19,
            R.drawable.sticker9_20, R.drawable.sticker9_21, R.drawable.sticker9_22, R.drawable.sticker9_23,
            R.drawable.sticker9_24, R.drawable.sticker9_25, R.drawable.sticker9_26, R.drawable.sticker9_27,
            R.drawable.sticker9_28, R.drawable.sticker9_29, R.drawable.sticker9_30, R.drawable.sticker9_31,
            R.drawable.sticker9_32};

    /**
     * Category 10 holds 28 ids, sticker10_0 to sticker10_27. It is the last entry, at index 10, in
     * the constructor's table of categories.
     */
    Integer[] category10Ids = {
            R.drawable.sticker10_0, R.drawable.sticker10_1, R.drawable.sticker10_2, R.drawable.sticker10_3,
            R.drawable.sticker10_4, R.drawable.sticker10_5, R.drawable.sticker10_6, R.drawable.sticker10_7,
            R.drawable.sticker10_8, R.drawable.sticker10_9, R.drawable.sticker10_10, R.drawable.sticker10_11,
            R.drawable.sticker10_12, R.drawable.sticker10_13, R.drawable.sticker10_14,
            R.drawable.sticker10_15, R.drawable.sticker10_16, R.drawable.sticker10_17,
            R.drawable.sticker10_18, R.drawable.sticker10_19, R.drawable.sticker10_20,
            R.drawable.sticker10_21, R.drawable.sticker10_22, R.drawable.sticker10_23,
            R.drawable.sticker10_24, R.drawable.sticker10_25, R.drawable.sticker10_26, R.drawable.sticker10_27};

    /**
     * Refers to the chosen category's array itself rather than a copy. It stays null until the
     * constructor body runs, so drawableAt must not be reached from the super constructor.
     */
    private final Integer[] ids;

    public StickerGridAdapter(Context context, String[] names, int category) {
        // The cells are 72 dp, larger than the 64 dp images of the category strip.
        super(context, names, 72);
        // The arrays are listed in category order, so the argument indexes them directly: category
        // 4 gives category4Ids with 36 cells. A category below 0 or above 10 throws
        // ArrayIndexOutOfBoundsException here, before any view is made.
        this.ids = new Integer[][]{this.category0Ids, this.category1Ids, this.category2Ids, this.category3Ids,
                this.category4Ids, this.category5Ids, this.category6Ids, this.category7Ids, this.category8Ids,
                this.category9Ids, this.category10Ids}[category];
    }

    @Override
    int drawableAt(int position) {
        // Unboxes the Integer into an int resource id. Positions run up to names.length - 1, so
        // names must be no longer than the chosen array.
        return this.ids[position];
    }
}
