/*
 * Wraps an Android dialog holding a ten-digit keypad plus cancel, confirm and clean buttons, and
 * takes the digit labels from a MessageButtonData. createDialog must run before show, and the
 * button fields must be assigned before setText is called.
 */
package ru.quaralix.m4.gui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;

public class CustomKeyBoardDilalog {


    Dialog dialog;
    View view;
    Button btnb1;
    Button btnb2;
    Button btnb3;
    Button btnb4;
    Button btnb5;
    Button btnb6;
    Button btnb7;
    Button btnb8;
    Button btnb9;
    Button btnb0;
    Button btncancel;
    Button btnconfirm;
    Button btnclean;

    public void createDialog(Context context) {
        this.dialog = new Dialog(context);
    }

    /**
     * Skips showing while the activity is finishing, so no window is opened for an activity that
     * is going away.
     */
    public void show(Activity ctx) {
        if (!ctx.isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Dismisses only when the activity is still alive, a dialog has been created and it is
     * currently visible; otherwise it does nothing.
     */
    public void close(Activity ctx) {
        if (!ctx.isFinishing()) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        }

    }

    /**
     * Concatenating with "" turns each value into its string form, so a digit 7 shows as "7". Only
     * the ten digit buttons are relabelled, not cancel, confirm or clean.
     */
    public void setText(MessageButtonData mb) {
        btnb1.setText("" + mb.getBtnb1());
        btnb2.setText("" + mb.getBtnb2());
        btnb3.setText("" + mb.getBtnb3());
        btnb4.setText("" + mb.getBtnb4());
        btnb5.setText("" + mb.getBtnb5());
        btnb6.setText("" + mb.getBtnb6());
        btnb7.setText("" + mb.getBtnb7());
        btnb8.setText("" + mb.getBtnb8());
        btnb9.setText("" + mb.getBtnb9());
        btnb0.setText("" + mb.getBtnb0());
    }

    /**
     * The getters return the stored field references, which stay null until each field is
     * assigned.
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
}
