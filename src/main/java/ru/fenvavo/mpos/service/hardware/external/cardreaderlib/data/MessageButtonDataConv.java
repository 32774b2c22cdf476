/*
 * Holds ten int values, btnb1 to btnb9 and then btnb0, given together to the nested Build class's
 * constructor and copied by build() into a new instance. The outer constructor is private, so
 * Build is the only way to create one. There are no setters, so the values stay as built.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class MessageButtonDataConv {
    /**
     * Ten separate fields rather than an array, declared in the order 1 to 9 and then 0.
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

    private MessageButtonDataConv(Build build) {
        this.btnb1 = build.btnb1;
        this.btnb2 = build.btnb2;
        this.btnb3 = build.btnb3;
        this.btnb4 = build.btnb4;
        this.btnb5 = build.btnb5;
        this.btnb6 = build.btnb6;
        this.btnb7 = build.btnb7;
        this.btnb8 = build.btnb8;
        this.btnb9 = build.btnb9;
        this.btnb0 = build.btnb0;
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
     * Build takes every value up front in its constructor and keeps them in final fields. Each
     * call to build() on one Build therefore produces an instance with the same values.
     */
    public static class Build{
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
         * All ten ints are positional and share a type, so a swapped argument compiles; btnb0
         * comes last, not first.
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

        public MessageButtonDataConv build(){
            return new MessageButtonDataConv(this);
        }
    }


}
