package ru.fenvavo.mpos.service.data.dynamic.objects.transaction;

/**
 * RevertParticularly needs an operation index supplied elsewhere; this enum holds only the kind of
 * reversal.
 */
public enum ReversalType {
    AutoReversal,       // The Reversal with auto detection of the reversible transaction.
    RevertLast,         // The Reversal of the last operation.
    RevertParticularly  // The Reversal of the particular operation with a specified index.
}
