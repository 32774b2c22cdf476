/*
 * Holds one lazily created facade for the whole process: the first getInstance call builds it from
 * the given parameters, and later calls return it and ignore their parameters until cleanUp clears
 * it.
 */
package ru.fenvavo.mpos.library;

public class M4BankMposClient {

    private static M4BankMposClientInterfaceFacade m4BankMposClientInterface;

    public static synchronized M4BankMposClientInterfaceFacade getInstance(M4BankMposParameters parameters) {
        if (m4BankMposClientInterface != null) {
            return m4BankMposClientInterface;
        }
        m4BankMposClientInterface = M4BankMposClientInterfaceFacadeImpl.create(parameters);
        return m4BankMposClientInterface;
    }

    private M4BankMposClient() {
    }

    static void cleanUp() {
        m4BankMposClientInterface = null;
    }
}
