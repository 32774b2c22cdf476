package ru.fenvavo.mpos.service.transactions.data;

import android.widget.Button;

/**
 * Immutable set of on-screen keypad buttons passed on to the reader library.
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
    private Button btncancel;
    private Button btnconfirm;
    private Button btnclean;
    /**
     * Stored as a plain int flag; this class gives no meaning to its values.
     */
    private int isRotationActivity;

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
}
