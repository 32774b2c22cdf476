// Stand-in for com.example.dmitry.roamlib.data.external.PinCodeMagneticData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class PinCodeMagneticData extends ParserData {
    private String keyLocator;
    private String last4Pan;
    public void setKeyLocator(String keyLocator) { this.keyLocator = keyLocator; }
    public void setLast4Pan(String last4Pan) { this.last4Pan = last4Pan; }
}
