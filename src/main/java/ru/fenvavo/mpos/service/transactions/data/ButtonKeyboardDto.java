/*
 * Holds the Android Button views of an on-screen PIN pad plus an int rotation flag, so they can be
 * handed to the reader library as one value. Build takes all values in one positional constructor,
 * and build copies them into a new ButtonKeyboardDto. The DTO exposes only getters, so its fields
 * never change after construction. ButtonKeyboardConverter reads the getters back in the same
 * order to fill the library's own builder.
 */
package ru.fenvavo.mpos.service.transactions.data;

import android.widget.Button;

/**
 * Immutable set of on-screen keypad buttons passed on to the reader library, created only through
 * Build.
 */
public class ButtonKeyboardDto {

    /**
     * Digit buttons btnb1 to btnb0 map one-to-one to their getters; none are checked for null.
     */
    private Button btnb1;
    private Button btnb2;
    private Button btnb3;
    private Button btnb4;
    private Button btnb5;
    private Button btnb6;
    private Button btnb7;
    private Button btnb8;
    private Button btnb9;
    private Button btnb0;
    /**
     * Control buttons for cancel, confirm and clear; like the digits, they are stored exactly as
     * given, null included.
     */
    private Button btncancel;
    private Button btnconfirm;
    private Button btnclean;
    /**
     * Stored as a plain int flag; this class gives no meaning to its values.
     */
    private int isRotationActivity;

    /**
     * Private, so Build is the only way in; each field is copied straight from the builder,
     * keeping the same Button references.
     */
    private ButtonKeyboardDto(Build build) {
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
        this.btncancel = build.btncancel;
        this.btnconfirm = build.btnconfirm;
        this.btnclean = build.btnclean;
        this.isRotationActivity = build.isRotationActivity;
    }

    /**
     * Getters hand back the stored Button references themselves, not copies, so anything done
     * through them acts on the live views.
     */
    public Button getBtnb1() {
        return btnb1;
    }

    public Button getBtnb2() {
        return btnb2;
    }

    public Button getBtnb3() {
        return btnb3;
    }

    public Button getBtnb4() {
        return btnb4;
    }

    public Button getBtnb5() {
        return btnb5;
    }

    public Button getBtnb6() {
        return btnb6;
    }

    public Button getBtnb7() {
        return btnb7;
    }

    public Button getBtnb8() {
        return btnb8;
    }

    public Button getBtnb9() {
        return btnb9;
    }

    public Button getBtnb0() {
        return btnb0;
    }

    public Button getBtncancel() {
        return btncancel;
    }

    public Button getBtnconfirm() {
        return btnconfirm;
    }

    public Button getBtnclean() {
        return btnclean;
    }

    /**
     * Returned as stored; any meaning of its values is decided by the code that reads it.
     */
    public int getIsRotationActivity() {
        return isRotationActivity;
    }

    /**
     * Builder that takes every button in a single constructor call. Argument order matters because
     * all thirteen button parameters share one type: swapping two compiles silently and binds the
     * wrong key.
     */
    public static class Build {
        /**
         * Final fields: a Build instance is fixed once constructed, so one builder can back
         * several DTOs with identical contents.
         */
        private final Button btnb1;
        private final Button btnb2;
        private final Button btnb3;
        private final Button btnb4;
        private final Button btnb5;
        private final Button btnb6;
        private final Button btnb7;
        private final Button btnb8;
        private final Button btnb9;
        private final Button btnb0;
        private final Button btncancel;
        private final Button btnconfirm;
        private final Button btnclean;
        private final int isRotationActivity;

        /**
         * Parameters run 1 through 9 and only then 0, followed by cancel, confirm, clean and the
         * rotation flag. A caller passing 0 first would shift every digit by one.
         */
        public Build(Button btnb1,
                     Button btnb2,
                     Button btnb3,
                     Button btnb4,
                     Button btnb5,
                     Button btnb6,
                     Button btnb7, Button btnb8, Button btnb9, Button btnb0, Button btncancel, Button btnconfirm, Button btnclean, int isRotationActivity) {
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
            this.btncancel = btncancel;
            this.btnconfirm = btnconfirm;
            this.btnclean = btnclean;
            this.isRotationActivity = isRotationActivity;
        }

        /**
         * Each call creates a new instance sharing the same Button references.
         */
        public ButtonKeyboardDto build() {
            return new ButtonKeyboardDto(this);
        }
    }

}
