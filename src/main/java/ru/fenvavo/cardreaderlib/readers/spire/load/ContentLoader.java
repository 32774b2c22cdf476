/*
 * A single call returns the whole content at once, and any read failure surfaces as an
 * IOException.
 */
package ru.fenvavo.cardreaderlib.readers.spire.load;

import java.io.IOException;

/**
 * Source of a file's bytes (a firmware or configuration file for the Spire reader).
 */
public interface ContentLoader {

    byte[] loadContent() throws IOException;
}
