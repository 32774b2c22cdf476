// Stand-in for com.example.dmitry.roamlib.external.enums.ResponseCode (ROAM reader SDK).
package com.example.dmitry.roamlib.external.enums;

public enum ResponseCode {
    Success
}
