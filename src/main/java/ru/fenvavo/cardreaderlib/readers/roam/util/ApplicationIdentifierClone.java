/*
 * Helpers around lists of application identifiers and the long-identifier table.
 * appendListDubleElement looks up matching long entries for each element by RID, PIX and
 * contactless flag, then returns the list it was given; a null or empty list is returned as is.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.readers.roam.enums.LongApplicationIdentifier;

public class ApplicationIdentifierClone {

    public static List<ApplicationIdentifier> appendListDubleElement(List<ApplicationIdentifier> list) {
        if (list != null && list.size() > 0) {
            for (ApplicationIdentifier appId : list) {
                LongApplicationIdentifier.getLongApplicationIdentifier(appId.getRID(), appId.getPIX(), appId.isContactless());
            }
        }

        return list;
    }


    private static List<ApplicationIdentifier> appendInSecondList(List<LongApplicationIdentifier> longApplicationIdentifier) {
        List<ApplicationIdentifier> list = null;

        if (longApplicationIdentifier != null) {
            longApplicationIdentifier.size();
        }

        return list;
    }


    /**
     * Replaces a null list with a new empty ArrayList and returns any other list unchanged.
     */
    private static List<ApplicationIdentifier> isEmtryList(List<ApplicationIdentifier> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    private static void build() {

    }
}
