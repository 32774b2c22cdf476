/*
 * Carries ten int values, btnb1 to btnb9 and then btnb0, from a builder into a holder that does
 * not change. The Build constructor takes all ten at once. build() passes the builder itself to
 * the private constructor, which copies each field, and the getters then return the values
 * unchanged. No value is checked, so any int, including zero or a negative number, passes through.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Holds ten int values in the order 1 to 9 and then 0, matching the argument order of Build.
 */
public class MessageButtonData {
    /**
     * Not final, but written only in the constructor, so each field keeps the value it had at
     * build().
     */
    private int btnb1;
    private int btnb2;
    private int btnb3;
    private int btnb4;
    private int btnb5;
    private int btnb6;
    private int btnb7;
    private int btnb8;
    private int btnb9;
    private int btnb0;

    /**
     * Fields are copied from the builder and there are no setters, so an instance never changes
     * after build().
     */
    private MessageButtonData(Build builder) {
        this.btnb1 = builder.btnb1;
        this.btnb2 = builder.btnb2;
        this.btnb3 = builder.btnb3;
        this.btnb4 = builder.btnb4;
        this.btnb5 = builder.btnb5;
        this.btnb6 = builder.btnb6;
        this.btnb7 = builder.btnb7;
        this.btnb8 = builder.btnb8;
        this.btnb9 = builder.btnb9;
        this.btnb0 = builder.btnb0;
    }

    public int getBtnb1() {
        return btnb1;
    }

    public int getBtnb2() {
        return btnb2;
    }

    public int getBtnb3() {
        return btnb3;
    }

    public int getBtnb4() {
        return btnb4;
    }

    public int getBtnb5() {
        return btnb5;
    }

    public int getBtnb6() {
        return btnb6;
    }

    public int getBtnb7() {
        return btnb7;
    }

    public int getBtnb8() {
        return btnb8;
    }

    public int getBtnb9() {
        return btnb9;
    }

    public int getBtnb0() {
        return btnb0;
    }


    /**
     * Its fields are final and all are set in one constructor, so a builder is never partly
     * filled: all ten values must be known before build().
     */
    public static class Build {
        private final int btnb1;
        private final int btnb2;
        private final int btnb3;
        private final int btnb4;
        private final int btnb5;
        private final int btnb6;
        private final int btnb7;
        private final int btnb8;
        private final int btnb9;
        private final int btnb0;


        /**
         * The argument order is btnb1 through btnb9, with btnb0 last. Because every argument is an
         * int, swapping two of them still compiles.
         */
        public Build(int btnb1, int btnb2, int btnb3, int btnb4, int btnb5, int btnb6, int btnb7, int btnb8, int btnb9, int btnb0) {
            this.btnb1 = btnb1;
            this.btnb2 = btnb2;
            this.btnb3 = btnb3;
            this.btnb4 = btnb4;
            this.btnb5 = btnb5;
            this.btnb6 = btnb6;
            this.btnb7 = btnb7;
            this.btnb8 = btnb8;
            this.btnb9 = btnb9;
            this.btnb0 = btnb0;
        }

        /**
         * Each call makes a new instance from the same ten values, so calling it twice gives two
         * separate but equal holders.
         */
        public MessageButtonData build() {
            return new MessageButtonData(this);
        }
    }

}
