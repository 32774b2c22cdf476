/*
 * Parses a track 1 or track 2 string with a regex supplied by the caller and keeps the captured
 * PAN, expiry date and service code, plus the name and discretionary data for track 1. Each
 * successful parse logs a masked PAN, and isNeedChip reads the first digit of the service code.
 */
package ru.fenvavo.asinalib.transaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.enums.ServiceCodeResult;

public class TrackHelper{
    private String pan;
    private String name;
    private String expDate;
    private String serviceCode;
    private String discretionaryData;
    private Pattern trackPattern;

    public void initTrack1(Pattern pattern, String track){
        // Only the first match is used; with no match, the fields keep their earlier values. The
        // pattern needs at least five groups, or group() throws.
        Matcher track1Match = pattern.matcher(track);
        if (track1Match.find()){
            pan = track1Match.group(1);
            name = track1Match.group(2);
            expDate = track1Match.group(3);
            serviceCode = track1Match.group(4);
            discretionaryData = track1Match.group(5);
            info();
        }
    }

    public void initTrack2(Pattern pattern, String track){
        Matcher track2Match = pattern.matcher(track);
        // Name and discretionary data from an earlier track 1 parse stay as they were.
        if (track2Match.find()){
            pan = track2Match.group(1);
            expDate = track2Match.group(2);
            serviceCode = track2Match.group(3);
            info();
        }
    }

    public String getPan() {
        return pan;
    }

    public boolean isNeedChip(){
        if(serviceCode == null || serviceCode.length() < 3)
            return false;
        // Looks up the first digit in category 1: a code of 201 passes 2 to getByCode. A non-digit
        // first character makes parseInt throw.
        ServiceCodeResult scRes = ServiceCodeResult.getByCode(1, Integer.parseInt(serviceCode.substring(0, 1)));
        return scRes == ServiceCodeResult.InternationalUseChipIfFeasible || scRes == ServiceCodeResult.NationalOnlyExceptUnderBilateralAgreementUseChipIfFeasible;
    }


    @Override
    public String toString() {
        return String.format("PAN: %s Name: %s ServiceCode: %s",
                pan, name, serviceCode);
    }

    private void info(){
        AisinaController.log("v", "AisinaLibrary: ", String.format("PAN: %s ServiceCode: %s",
                maskPan(pan), serviceCode));
    }

    private static String maskPan(String value){
        if (value == null)
            return null;
        // Keeps the last four characters: 16 digits ending in 3456 become twelve asterisks
        // followed by 3456; values of four or fewer characters stay fully visible.
        int visible = Math.min(4, value.length());
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < value.length() - visible; i++)
            masked.append('*');
        return masked.append(value.substring(value.length() - visible)).toString();
    }
}
