/*
 * Builds TLV from a Roam map of Parameter to Object in two steps. convertMapParameterToBaseEmv
 * resolves each parameter to a BaseEmvTag and turns its value into text. The shared base
 * conversion then gives the string keys that TagUtils.buildTLV needs.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.util.TrackCorrector;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.StringUtils;

public class BuildTlvRoam extends BuildTlv {
    @Override
    protected Map<String, String> convertMapTags(Object object) {
        return convertMapBaseEmvToString(convertMapParameterToBaseEmv((Map<Parameter, Object>) object));
    }

    /**
     * Drops parameters whose tag string resolves to BaseEmvTag.Unknown. The EnumMap holds one
     * value per tag, so a later parameter that resolves to the same tag replaces the earlier one.
     */
    private Map<BaseEmvTag, String> convertMapParameterToBaseEmv(Map<Parameter, Object> map) {
        Map<BaseEmvTag, String> result = new EnumMap<>(BaseEmvTag.class);
        for (Map.Entry<Parameter, Object> element : map.entrySet()) {
            Parameter param = element.getKey();
            Object value = element.getValue();
            String valueString;
            // Every value must be non-null, since toString is called before any check.
            valueString = value.toString();
            if (param == Parameter.KSN) {
                result.put(BaseEmvTag.DukptKeySerialNumber, valueString);
            } else if (param == Parameter.EncryptedTrack) {
                // The track text is run through TrackCorrector before it is stored as
                // EncryptedTrack2Data.
                String encryptedTrack2 = TrackCorrector.correctEncryptedTrack(valueString);
                result.put(BaseEmvTag.EncryptedTrack2Data, encryptedTrack2);
            } else {
                BaseEmvTag tagBaseEmv = BaseEmvTag.getByTagNumber(param.getTagString());
                if (tagBaseEmv != BaseEmvTag.Unknown) {
                    // For these four tags the text is stored as hex of its bytes; other known tags
                    // keep their toString form.
                    if (BaseEmvTag.InterfaceDeviceSerialNumber == tagBaseEmv ||
                            BaseEmvTag.ApplicationLabel == tagBaseEmv ||
                            BaseEmvTag.CardHolderName == tagBaseEmv ||
                            BaseEmvTag.AuthorizationResponseCode == tagBaseEmv) {
                        valueString = toHexValue(valueString);
                    }
                    result.put(tagBaseEmv, valueString);
                }
            }
        }
        return result;
    }

    /**
     * String.getBytes uses the platform default charset, so the hex of non-ASCII text depends on
     * that charset.
     */
    private String toHexValue(String value) {
        return StringUtils.toHexString(value.getBytes());
    }
}
