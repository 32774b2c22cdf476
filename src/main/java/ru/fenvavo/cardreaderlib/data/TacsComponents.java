/*
 * Mutable holder for three strings with value-based equality over all three. Each field has a
 * getter and a setter, and both constructors fill fields directly.
 */
package ru.fenvavo.cardreaderlib.data;

public class TacsComponents {
    private String TacDefault;
    private String TacDenial;
    private String TacOnline;

    public TacsComponents(String tacDefault, String tacDenial, String tacOnline) {
        TacDefault = tacDefault;
        TacDenial = tacDenial;
        TacOnline = tacOnline;
    }

    /**
     * Leaves every field null. ShortApplicationIdentifierData creates one of these when it has
     * none, and two such all-null instances are equal and both hash to 0.
     */
    public TacsComponents() {

    }

    public String getTacDefault() {
        return TacDefault;
    }

    public void setTacDefault(String tacDefault) {
        TacDefault = tacDefault;
    }

    public String getTacDenial() {
        return TacDenial;
    }

    public void setTacDenial(String tacDenial) {
        TacDenial = tacDenial;
    }

    public String getTacOnline() {
        return TacOnline;
    }

    public void setTacOnline(String tacOnline) {
        TacOnline = tacOnline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacsComponents that = (TacsComponents) o;

        // Each comparison is null-safe: two nulls match, while a null and a non-null never do.
        if (TacDefault != null ? !TacDefault.equals(that.TacDefault) : that.TacDefault != null) return false;
        if (TacDenial != null ? !TacDenial.equals(that.TacDenial) : that.TacDenial != null) return false;
        return !(TacOnline != null ? !TacOnline.equals(that.TacOnline) : that.TacOnline != null);

    }

    @Override
    public int hashCode() {
        // The hash depends on mutable fields, so calling a setter on an instance stored in a
        // hash-based collection can make it unreachable there.
        int result = TacDefault != null ? TacDefault.hashCode() : 0;
        result = 31 * result + (TacDenial != null ? TacDenial.hashCode() : 0);
        result = 31 * result + (TacOnline != null ? TacOnline.hashCode() : 0);
        return result;
    }
}
