/*
 * Single-method strategy: implementations map a SystemCVMRequirement plus pin pad presence to a
 * CVMManagementResult.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;

/**
 * Turns the server's CVM requirement for a card and the pin pad's presence into a verification.
 */
public interface ReaderCVMManager {

    CVMManagementResult manage(SystemCVMRequirement cvm, boolean pinPadAvailable);
}
