/*
 * Writes a set of EMV tag values into the card kernel. Each hex-string value is converted to
 * bytes, and the tag number is converted to an int. Both are then passed to the contactless helper
 * for the two contactless interaction types, or to the contact helper for any other type.
 */
package ru.fenvavo.asinalib.api;

import com.vanstone.vm20sdk.utils.CommonConvert;

import java.util.Map;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SetTagUtils {
    public SetTagUtils() {
    }

    /**
     * The returned code belongs to the last entry written, because each entry overwrites result.
     * Codes from earlier entries are not kept, and an empty map returns 0.
     */
    public int writeTlv(Map<BaseEmvTag, String> tagsValueMap, CardInteractionType interactionType) {
        int result = 0;
        for (Map.Entry<BaseEmvTag, String> entry : tagsValueMap.entrySet()) {
            byte[] buf = CommonConvert.hexStringToByte(entry.getValue());
            int length = buf.length;
            switch (interactionType) {
                case CONTACTLESS_TRACK:
                case CONTACTLESS_EMV:
                    result = new ContactlessHelper().setTag(ByteUtils.hexToInt(entry.getKey().getTagNumber()), buf, length);
                    break;
                default:
                    result = new ContactHelper().setTag(ByteUtils.hexToInt(entry.getKey().getTagNumber()), buf, length);
                    break;
            }
        }
        return result;
    }
}
