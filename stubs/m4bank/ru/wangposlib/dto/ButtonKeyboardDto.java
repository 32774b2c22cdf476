// Stand-in for m4bank.ru.wangposlib.dto.ButtonKeyboardDto (WangPos smart-POS card SDK): the app's PIN pad buttons.
package m4bank.ru.wangposlib.dto;

import android.widget.Button;

public class ButtonKeyboardDto {
    private final Button[] digits;
    private final Button cancel, confirm, clean;
    private final boolean rotation;

    private ButtonKeyboardDto(Build b) {
        digits = b.digits; cancel = b.cancel; confirm = b.confirm; clean = b.clean; rotation = b.rotation;
    }

    public static class Build {
        private final Button[] digits;
        private final Button cancel, confirm, clean;
        private final boolean rotation;

        public Build(Button b1, Button b2, Button b3, Button b4, Button b5, Button b6, Button b7, Button b8,
                     Button b9, Button b0, Button cancel, Button confirm, Button clean, int rotation) {
            this.digits = new Button[]{b0, b1, b2, b3, b4, b5, b6, b7, b8, b9};
            this.cancel = cancel; this.confirm = confirm; this.clean = clean;
            this.rotation = rotation != 0;
        }

        public ButtonKeyboardDto build() { return new ButtonKeyboardDto(this); }
    }
}
