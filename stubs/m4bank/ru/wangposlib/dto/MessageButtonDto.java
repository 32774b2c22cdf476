// Stand-in for m4bank.ru.wangposlib.dto.MessageButtonDto (WangPos smart-POS card SDK): the digit laid on each PIN pad button.
package m4bank.ru.wangposlib.dto;

public class MessageButtonDto {
    private final int[] digits;

    /** digits[i] is the digit shown on button i+1 (button 10 is "0"). */
    public MessageButtonDto(int[] digits) {
        this.digits = digits;
    }

    public int getBtnb1() { return digits[0]; }
    public int getBtnb2() { return digits[1]; }
    public int getBtnb3() { return digits[2]; }
    public int getBtnb4() { return digits[3]; }
    public int getBtnb5() { return digits[4]; }
    public int getBtnb6() { return digits[5]; }
    public int getBtnb7() { return digits[6]; }
    public int getBtnb8() { return digits[7]; }
    public int getBtnb9() { return digits[8]; }
    public int getBtnb0() { return digits[9]; }
}
