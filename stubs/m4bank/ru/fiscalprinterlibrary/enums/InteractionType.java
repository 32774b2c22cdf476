/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** How the card was read, printed on the slip. */
public enum InteractionType {
    Contact("ЧИП"), Contactless("БЕСКОНТАКТНО"), MagneticStripe("МАГН. ПОЛОСА");

    private final String text;

    InteractionType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
