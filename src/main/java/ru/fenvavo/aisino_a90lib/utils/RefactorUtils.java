package ru.fenvavo.aisino_a90lib.utils;

/**
 * Shared helpers of the reader libraries; the helpers themselves now live in
 * ru.fenvavo.cardreaderlib.util.RefactorUtils, whose lazy singletons still lock on this class, so
 * that singletons made through either copy share one lock.
 */
public final class RefactorUtils {

    private RefactorUtils() {
    }
}
