// Stand-in for com.example.dmitry.roamlib.data.external.AidsComponentData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class AidsComponentData {
    private String countryCode;
    private TypeReaderContactRoam typeReaderContactRoam;
    private TypeTransRoam typeTransRoam;
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setTypeReaderContactRoam(TypeReaderContactRoam typeReaderContactRoam) { this.typeReaderContactRoam = typeReaderContactRoam; }
    public void setTypeTransRoam(TypeTransRoam typeTransRoam) { this.typeTransRoam = typeTransRoam; }
}
