// Stand-in for com.example.dmitry.roamlib.data.external.TacsData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class TacsData {
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    public void setTacDefault(String tacDefault) { this.tacDefault = tacDefault; }
    public void setTacDenial(String tacDenial) { this.tacDenial = tacDenial; }
    public void setTacOnline(String tacOnline) { this.tacOnline = tacOnline; }
}
