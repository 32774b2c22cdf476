/*
 * Enumerates numeric result codes reported by a host. Each constant holds one integer value, and
 * UNKNOWN_CODE (-1) is the fallback. Two static lookups turn a raw result, given either as text or
 * as an Integer, into a constant: they scan values() linearly and return the first constant with
 * an equal code. Codes are distinct, so at most one constant can match any value.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum HostReaderError {

    /**
     * Lookups compare only the stored number, never the constant name. The suffix in each name
     * equals that number.
     */
    CODE_12(12),
    CODE_36(36),
    CODE_99(99),
    CODE_101(101),
    CODE_233(233),
    CODE_238(238),
    CODE_250(250),
    CODE_252(252),
    CODE_361(361),
    CODE_362(362),
    CODE_363(363),
    CODE_364(364),
    CODE_402(402),
    CODE_403(403),
    CODE_405(405),
    CODE_500(500),
    CODE_505(505),
    CODE_507(507),
    CODE_514(514),
    CODE_521(521),
    CODE_561(561),
    CODE_579(579),
    CODE_584(584),
    CODE_585(585),
    CODE_586(586),
    CODE_705(705),
    CODE_706(706),
    CODE_708(708),
    CODE_709(709),
    CODE_2000(2000),
    CODE_2002(2002),
    CODE_2008(2008),
    CODE_3162(3162),
    CODE_4073(4073),
    CODE_4100(4100),
    CODE_4101(4101),
    CODE_4102(4102),
    CODE_4106(4106),
    CODE_4107(4107),
    CODE_4108(4108),
    CODE_4110(4110),
    CODE_4111(4111),
    CODE_4112(4112),
    CODE_4113(4113),
    CODE_4115(4115),
    CODE_4116(4116),
    CODE_4117(4117),
    CODE_4118(4118),
    CODE_4119(4119),
    CODE_4120(4120),
    CODE_4121(4121),
    CODE_4122(4122),
    CODE_4123(4123),
    CODE_4124(4124),
    CODE_4125(4125),
    CODE_4128(4128),
    CODE_4130(4130),
    CODE_4131(4131),
    CODE_4132(4132),
    CODE_4133(4133),
    CODE_4134(4134),
    CODE_4135(4135),
    CODE_4136(4136),
    CODE_4137(4137),
    CODE_4138(4138),
    CODE_4139(4139),
    CODE_4148(4148),
    CODE_4149(4149),
    CODE_4150(4150),
    CODE_4151(4151),
    CODE_4157(4157),
    CODE_4159(4159),
    CODE_4176(4176),
    CODE_4185(4185),
    CODE_4186(4186),
    CODE_4187(4187),
    CODE_4188(4188),
    CODE_4189(4189),
    CODE_4190(4190),
    CODE_4203(4203),
    CODE_4204(4204),
    CODE_4205(4205),
    CODE_4206(4206),
    CODE_4207(4207),
    CODE_4208(4208),
    CODE_4209(4209),
    CODE_4210(4210),
    CODE_4211(4211),
    CODE_4220(4220),
    CODE_4221(4221),
    CODE_4300(4300),
    CODE_4303(4303),
    CODE_4313(4313),
    CODE_4314(4314),
    CODE_4315(4315),
    CODE_4319(4319),
    CODE_4323(4323),
    CODE_4325(4325),
    CODE_4326(4326),
    CODE_4327(4327),
    CODE_4328(4328),
    CODE_4329(4329),
    CODE_4330(4330),
    CODE_4334(4334),
    CODE_4336(4336),
    CODE_4337(4337),
    CODE_4342(4342),
    CODE_4351(4351),
    CODE_4355(4355),
    CODE_4358(4358),
    CODE_4362(4362),
    CODE_4363(4363),
    CODE_4365(4365),
    CODE_4366(4366),
    CODE_4367(4367),
    CODE_4368(4368),
    CODE_4369(4369),
    CODE_4370(4370),
    CODE_4371(4371),
    CODE_4372(4372),
    CODE_4380(4380),
    CODE_4381(4381),
    CODE_4382(4382),
    CODE_4383(4383),
    CODE_4400(4400),
    CODE_4401(4401),
    CODE_4402(4402),
    CODE_4403(4403),
    CODE_4404(4404),
    CODE_4405(4405),
    CODE_4406(4406),
    CODE_4407(4407),
    CODE_4408(4408),
    CODE_4410(4410),
    CODE_4411(4411),
    CODE_4412(4412),
    CODE_4413(4413),
    CODE_4414(4414),
    CODE_4419(4419),
    CODE_4433(4433),
    CODE_4438(4438),
    CODE_4441(4441),
    CODE_4443(4443),
    CODE_4450(4450),
    CODE_4451(4451),
    CODE_4454(4454),
    CODE_4455(4455),
    CODE_4457(4457),
    CODE_4458(4458),
    CODE_4461(4461),
    CODE_4462(4462),
    CODE_4465(4465),
    CODE_4468(4468),
    CODE_4475(4475),
    CODE_4476(4476),
    CODE_4478(4478),
    CODE_4481(4481),
    CODE_4482(4482),
    CODE_4483(4483),
    CODE_4486(4486),
    CODE_4488(4488),
    CODE_4489(4489),
    CODE_4490(4490),
    CODE_4491(4491),
    CODE_4493(4493),
    CODE_4494(4494),
    CODE_4495(4495),
    CODE_4496(4496),
    CODE_4497(4497),
    CODE_4498(4498),
    CODE_4499(4499),
    CODE_4710(4710),
    CODE_5001(5001),
    CODE_5002(5002),
    CODE_5003(5003),
    CODE_5015(5015),
    CODE_5029(5029),
    CODE_5042(5042),
    CODE_5044(5044),
    CODE_5053(5053),
    CODE_5055(5055),
    CODE_5063(5063),
    CODE_5075(5075),
    CODE_5084(5084),
    CODE_5100(5100),
    CODE_5101(5101),
    CODE_5102(5102),
    CODE_5103(5103),
    CODE_5104(5104),
    CODE_5105(5105),
    CODE_5108(5108),
    CODE_5109(5109),
    CODE_5110(5110),
    CODE_5111(5111),
    CODE_5112(5112),
    CODE_5116(5116),
    CODE_5117(5117),
    CODE_5118(5118),
    CODE_5119(5119),
    CODE_5120(5120),
    CODE_5124(5124),
    CODE_5125(5125),
    CODE_5126(5126),
    CODE_5133(5133),
    /**
     * Both lookups return this fallback for anything unmatched. Its own code -1 also maps back to
     * it, so a genuine result of -1 cannot be told apart from a failed lookup.
     */
    UNKNOWN_CODE(-1);

    /**
     * The field is boxed, but it is always set from an int literal, so the unboxing in getCode
     * never meets null.
     */
    private Integer code;
    private String reason;
    private String userAction;

    HostReaderError(Integer code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public String getReason() {
        return reason;
    }

    public String getUserAction() {
        return userAction;
    }


    /**
     * The text is parsed with Integer.parseInt, so leading zeros are accepted ("0012" gives
     * CODE_12). Surrounding spaces, decimals, values beyond int range and null all make parseInt
     * throw NumberFormatException, and the method then returns UNKNOWN_CODE.
     */
    public static HostReaderError getByResultCode(String code) {

        Integer codeAsInt;

        try{
            codeAsInt = Integer.parseInt(code);
        }catch (NumberFormatException e){
            return UNKNOWN_CODE;
        }


        for (HostReaderError hostReaderError : HostReaderError.values()) {
            // getCode() returns an int, so codeAsInt is unboxed and compared by value rather than
            // by reference.
            if (hostReaderError.getCode() == codeAsInt) {
                return hostReaderError;
            }
        }
        return UNKNOWN_CODE;
    }


    /**
     * An int argument also reaches this overload through boxing. For example, 4100 returns
     * CODE_4100 and 4109 returns UNKNOWN_CODE. The comparison unboxes code, so the argument must
     * be non-null; a null throws NullPointerException instead of returning UNKNOWN_CODE.
     */
    public static HostReaderError getByResultCode(Integer code) {
        for (HostReaderError hostReaderError : HostReaderError.values()) {
            if (hostReaderError.getCode() == code) {
                return hostReaderError;
            }
        }
        return UNKNOWN_CODE;
    }

}
