/*
 * Holds an array of EMV tag objects for a TLV request; the builder stores the caller's array
 * reference, and the built object exposes that same array through its getter.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvCommandData extends CommandData {
    private final BaseEmvTag[] receivedTags;

    private GetTlvCommandData(final Builder builder) {
        this.receivedTags = builder.receivedTags;
    }

    public BaseEmvTag[] getEmvTags() {
        return receivedTags;
    }

    @Override
    public String toString() {
        // A null array prints "Empty", and an empty array prints just "Tags: ". Tag numbers are
        // appended with no separator, so two tags appear run together, and a null element throws
        // NullPointerException on getTagNumber.
        if (receivedTags == null) {
            return "Empty";
        } else {
            final StringBuilder stringBuilder = new StringBuilder("Tags: ");
            for (final BaseEmvTag tag : receivedTags) {
                stringBuilder.append(tag.getTagNumber());
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Builder
     */
    public static class Builder {
        private final BaseEmvTag[] receivedTags;

        /**
         * Builder
         *
         * @param receivedTags fields received
         */
        public Builder(final BaseEmvTag[] receivedTags) {
            this.receivedTags = receivedTags;
        }

        /**
         * Build instance
         *
         * @return created instance
         */
        public GetTlvCommandData build() {
            return new GetTlvCommandData(this);
        }
    }
}
