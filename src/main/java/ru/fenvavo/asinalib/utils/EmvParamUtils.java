package ru.fenvavo.asinalib.utils;

/**
 * EMV parameter helpers of the card and transaction steps (the helpers hold one; no member is
 * called yet).
 */
public class EmvParamUtils {
}
