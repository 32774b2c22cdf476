// Stand-in for com.example.dmitry.roamlib.enums.HostResult (ROAM reader SDK).
package com.example.dmitry.roamlib.enums;

public enum HostResult {
    ONLINE_APPROVE,
    ONLINE_DENIAL,
    OFFLINE
}
