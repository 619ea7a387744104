package com.TelraTec.jewelleryphotoeditor.jewellery;

/**
 * A sticker whose edit frame can be shown or hidden.
 */
public interface EditableSticker {

    /**
     * True shows the edit frame and its handles; false hides them.
     */
    void setInEdit(boolean inEdit);
}
