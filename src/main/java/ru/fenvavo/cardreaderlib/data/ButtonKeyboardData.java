/*
 * Bundles thirteen Button views and an int flag into one object, so a set of on-screen buttons can
 * be passed around as a unit. Values enter only through the nested Build class, whose constructor
 * takes every field at once. build() then copies them into the outer object, which offers getters
 * and no setters.
 */
package ru.fenvavo.cardreaderlib.data;

import android.widget.Button;

public class ButtonKeyboardData {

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
    private Button btncancel;
    private Button btnconfirm;
    private Button btnclean;
    /**
     * Stored as an int, not a boolean, and passed through unchecked, so any value given to Build
     * reaches getIsRotationActivity unchanged.
     */
    private int isRotationActivity;

    /**
     * Private, so Build.build() is the only way to obtain an instance. The fields are copied one
     * by one from the builder.
     */
    private ButtonKeyboardData(Build builder) {
        btnb1 = builder.btnb1;
        btnb2 = builder.btnb2;
        btnb3 = builder.btnb3;
        btnb4 = builder.btnb4;
        btnb5 = builder.btnb5;
        btnb6 = builder.btnb6;
        btnb7 = builder.btnb7;
        btnb8 = builder.btnb8;
        btnb9 = builder.btnb9;
        btnb0 = builder.btnb0;
        btncancel = builder.btncancel;
        btnconfirm = builder.btnconfirm;
        btnclean = builder.btnclean;

        isRotationActivity = builder.isRotationActivity;
    }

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

    public int getIsRotationActivity() {
        return isRotationActivity;
    }

    public static class Build {

        private final Button btnb1, btnb2, btnb3, btnb4, btnb5, btnb6, btnb7, btnb8, btnb9, btnb0, btncancel, btnconfirm, btnclean;
        private final int isRotationActivity;

        /**
         * All thirteen Button parameters share one type, so passing two of them in swapped order
         * still compiles and silently binds the wrong view. Nulls are not checked here either.
         */
        public Build(Button btnb1, Button btnb2, Button btnb3, Button btnb4, Button btnb5, Button btnb6, Button btnb7, Button btnb8, Button btnb9,
                     Button btnb0, Button btncancel, Button btnconfirm, Button btnclean, int isRotationActivity) {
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
         * Each call makes a new ButtonKeyboardData holding the same Button references, not copies
         * of the views.
         */
        public ButtonKeyboardData build() {
            return new ButtonKeyboardData(this);
        }

    }

}
