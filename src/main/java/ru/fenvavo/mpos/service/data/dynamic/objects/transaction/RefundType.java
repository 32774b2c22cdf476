package ru.fenvavo.mpos.service.data.dynamic.objects.transaction;

/**
 * The constants have no codes, so only the name and ordinal identify them.
 */
public enum RefundType {
    General,    // Refund with total card holder information (for manual entry).
    Original    // Refund using original card holder Payment details.
}
