// Stand-in for com.example.dmitry.roamlib.data.external.PaymentData (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class PaymentData {
    private HostResult hostResult;
    private String authCode;
    private Map<String,String> tlvTags;
    private TypeCardTransRoam typeCardTransRoam;

    public HostResult getHostResult() { return hostResult; }
    public void setHostResult(HostResult hostResult) { this.hostResult = hostResult; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public Map<String,String> getTlvTags() { return tlvTags; }
    public void setTlvTags(Map<String,String> tlvTags) { this.tlvTags = tlvTags; }
    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) { this.typeCardTransRoam = typeCardTransRoam; }
}
