/*
 * Walks the view tree under MainActivity1.rootView depth first and sets the control-items flag on
 * each StyledTextSticker it meets; showControlItems is the same walk with false.
 */
package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hides or shows the control items of every StyledTextSticker in MainActivity1's window.
 */
public final class TextStickerControls {

    private TextStickerControls() {
    }

    public static void setControlItemsHidden(boolean hidden) {
        setHidden(MainActivity1.rootView, hidden);
    }

    public static void showControlItems() {
        setControlItemsHidden(false);
    }

    /**
     * A null view matches neither branch, so an unset rootView makes the call do nothing.
     */
    private static void setHidden(View view, boolean hidden) {
        if (view instanceof StyledTextSticker) {
            ((StyledTextSticker) view).setControlItemsHidden(hidden);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setHidden(group.getChildAt(i), hidden);
            }
        }
    }
}
