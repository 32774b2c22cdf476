/*
 * Declares callbacks for a fallback flag and a magnetic-read-with-chip-preferable notice.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface CardReaderFallbackHandler {

    void onFallback(boolean b);

    void onMagneticWithChipPreferable();
}
