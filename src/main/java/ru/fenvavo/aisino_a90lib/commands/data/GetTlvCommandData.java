/*
 * Holds the caller's tag array without a copy, so changes the caller makes later show through.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The EMV tags to read of the current card.
 */
public class GetTlvCommandData extends CommandData {
    private BaseEmvTag[] emvTags;

    public GetTlvCommandData(BaseEmvTag[] emvTags) {
        this.emvTags = emvTags;
    }

    public BaseEmvTag[] getEmvTags() {
        return emvTags;
    }
}
