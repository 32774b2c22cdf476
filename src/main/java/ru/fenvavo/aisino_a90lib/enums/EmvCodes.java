package ru.fenvavo.aisino_a90lib.enums;

/**
 * Maps integer result codes from the EMV kernel and PIN device to names and fallback English
 * descriptions. Codes are expected to be unique; getByCode returns the first match in declaration
 * order, so a duplicated code would make the later constant unreachable by lookup.
 */
public enum EmvCodes {
    /**
     * Sentinel for any code not listed below. Its value 1 is positive, unlike every error here, so
     * it stays distinct from success and from real failures.
     */
    UNKNOWN(1, "Unknown"),
    /**
     * Zero is the only success value; every error code is negative.
     */
    EMV_OK(0, "Success"),
    ERR_EMV_RESPONSE(-2, "Error Status Word returned by card"),
    ERR_APP_BLOCK(-3, "Application already blocked"),
    ERR_NO_APP(-4, "No more candidate for selection"),
    ERR_USER_CANCEL(-5, "User canceled"),
    ERR_TIMEOUT(-6, "Operation timeout"),
    ERR_EMV_DATA(-7, "Error data returned by card"),
    ERR_NOT_ACCEPT(-8, "Transaction not accepted, should terminate"),
    ERR_EMV_DENIAL(-9, "Transaction declined"),
    ERR_KEY_EXPIRED(-10, "CA public key already expired"),
    ERR_NO_PINPAAD(-11, "PINpad malfunction"),
    ERR_NO_PIN(-12, "Cardholder bypassed the PIN entry process"),
    ERR_CAPK_CHECKSUM(-13, "CA public key checksum error"),
    ERR_NOT_FOUND(-14, "Data object not found"),
    ERR_NO_DATA(-15, "Data object does not have any value"),
    ERR_OVERFLOW(-16, "Memory overflow"),
    ERR_NO_TRANS_LOG(-17, "No transaction log"),
    ERR_NO_RECORD(-18, "No item in transaction log"),
    ERR_NO_LOG_ITEM(-19, "No specified data object in transaction log"),
    ERR_ICC_RESET(-20, "IC card reset error"),
    ERR_ICC_CMD(-21, "IC card command exchange error"),
    ERR_ICC_BLOCK(-22, "Card already blocked"),
    ERR_ICC_NO_RECORD(-23, "No more record in card"),
    ERR_GENAC1_6985(-24, "Error GenAC command"),
    ERR_USE_CONTACT(-25, "Please use contact interface instead"),
    ERR_APP_EXPIRED(-26, "Application already expired"),
    ERR_BLACK_LIST(-27, "Card is detected in exception file"),
    ERR_GPO_RESPONSE(-28, "GPO response data error"),
    /**
     * There is no constant for -29, so that value resolves to UNKNOWN.
     */
    ERR_TRANS_LIMIT_EXCEEDED(-30, "Transaction amount exceeds limit"),
    ERR_QPBOC_FDDA_FAIL(-31, "qPBOC fDDA authentication failed"),
    ERR_UNSUPPORTED(-32, "Function not supported"),
    ERR_NO_FILE(-33, "No description"),
    ERR_DENIAL_FOR_ECC(-34, "Transaction declined for the Electronic Cash Card"),
    ERR_R_MAC(-35, "Mac error"),
    ERR_RF_NO_TAG_9F66(-36, "No TTQ"),
    ERR_MAC_CHECK(-37, "Mac check error"),
    ERR_MEMORY_ERROR(-38, "Memory error"),
    ERR_LEN_ERROR(-39, "Length error"),
    ERR_CONDITION_NOT_SATISFIED(-40, "Condition not satisfied"),
    ERR_CMD_NO_EXIST(-41, "Command no exist"),
    ERR_CMD_NOT_SUPPORT(-42, "Command not support"),
    ERR_TC_UNAVAILABLE(-43, "TC unavailable"),
    ERR_READ_LAST_RECORD(-44, "Last record read failed for qPBOC transaction"),
    ERR_EC_BALANCE_SHORT(-45, "Balance not enough for Electronic Cash Card"),
    /**
     * Codes from -100 down are terminal-side failures, kept apart from the card and kernel range
     * that runs from -2 to -45.
     */
    ERR_APP_LIMIT(-100, "There are too many terminal application list"),
    ERR_EMV_FILE(-101, "Terminal file operation failed"),
    ERR_PARAM(-102, "Parameter error"),
    ERR_PIN_BLOCK(-103, "Cardholder PIN blocked"),
    ERR_DATA_EXIST(-104, "Data duplicated"),
    /**
     * -106 to -110 have no constants and resolve to UNKNOWN.
     */
    ERR_AGAIN(-105,"Authorize on mobile"),
    ERR_ICCINSERTED(-111,"Error IC card inserted"),
    ERR_SEEPHONE(-112, "See phone instruction"),
    ERR_CLNOTALLOWED(-113, "All the contactless applications are not allowed"),
    ERR_SELECTNEXT(-114, "Select next application"),
    ERR_NOAMOUNT(-115, "No amount"),
    /**
     * PED codes start at -4501; -4551 to -4574 are not listed and resolve to UNKNOWN.
     */
    PED_RET_ERR_NO_KEY(-4501,"Key doesn’t exist"),
    PED_RET_ERR_KEYIDX_ERR(-4502,"Key index wrong/out of rang"),
    PED_RET_ERR_DERIVE_ERR(-4503,"Source key type is wrong or lower than dest key"),
    PED_RET_ERR_CHECK_KEY_FAIL(-4504,"Check key failed"),
    PED_RET_ERR_NO_PIN_INPUT(-4505,"No pin input"),
    PED_RET_ERR_INPUT_CANCEL(-4506,"PIN input canceled"),
    PED_RET_ERR_WAIT_INTERVAL(-4507,"Lower than the minimum time interval"),
    PED_RET_ERR_CHECK_MODE_ERR(-4508,"KCV mode is wrong or not supported"),
    PED_RET_ERR_NO_RIGHT_USE(-4509,"No authority to use the key"),
    PED_RET_ERR_KEY_TYPE_ERR(-4510,"Key type error"),
    PED_RET_ERR_EXPLEN_ERR(-4511,"Exponent length error"),
    PED_RET_ERR_DSTKEY_IDX_ERR(-4512,"The dest key index error"),
    PED_RET_ERR_SRCKEY_IDX_ERR(-4513,"Source key index error or its type is lower than the dest key when writing key"),
    PED_RET_ERR_KEY_LEN_ERR(-4514,"Key length error"),
    PED_RET_ERR_INPUT_TIMEOUT(-4515,"Input PIN timeout"),
    PED_RET_ERR_NO_ICC(-4516,"IC card doesn’t exist"),
    PED_RET_ERR_ICC_NO_INIT(-4517,"IC card not initialized"),
    PED_RET_ERR_GROUP_IDX_ERR(-4518,"DUKPT group index error"),
    PED_RET_ERR_PARAM_PTR_NULL(-4519,"Parameter is NULL (invalid)"),
    PED_RET_ERR_TAMPERED(-4520,"PED tempered"),
    PED_RET_ERROR(-4521,"PED error"),
    PED_RET_ERR_NOMORE_BUF(-4522,"Not enough buffer"),
    PED_RET_ERR_NEED_ADMIN(-4523,"Need admin"),
    PED_RET_ERR_DUKPT_OVERFLOW(-4524,"DUKPT overflow"),
    PED_RET_ERR_KCV_CHECK_FAIL(-4525,"KCV check failed"),
    PED_RET_ERR_SRCKEY_TYPE_ERR(-4526,"Src type error"),
    PED_RET_ERR_UNSPT_CMD(-4527,"Command not supported"),
    PED_RET_ERR_COMM_ERR(-4528,"Communication error"),
    PED_RET_ERR_NO_UAPUK(-4529,"No user puk"),
    PED_RET_ERR_ADMIN_ERR(-4530,"Admin error"),
    PED_RET_ERR_DOWNLOAD_INACTIVE(-4531,"Download inactive"),
    /**
     * Shares its text with PED_RET_ERR_KCV_CHECK_FAIL, so only the code tells the two apart.
     */
    PED_RET_ERR_KCV_ODD_CHECK_FAIL(-4532,"KCV check failed"),
    PED_RET_ERR_PED_DATA_RW_FAIL(-4533,"Read PED data failed"),
    PED_RET_ERR_ICC_CMD_ERR(-4534,"Icc comand error"),
    PED_RET_ERR_KEY_VALUE_INVALID(-4535,"Invalid key value"),
    PED_RET_ERR_KEY_VALUE_EXIST(-4536,"The key exist that has the same value"),
    PED_RET_ERR_UART_PARAM_INVALID(-4537,"Invalid uart param"),
    PED_RET_ERR_KEY_INDEX_NOT_SELECT_OR_NOT_MATCH(-4538,"Key index not select or not match"),
    PED_RET_ERR_INPUT_CLEAR(-4539,"Input clear"),
    PED_RET_ERR_LOAD_TRK_FAIL(-4540,"Load tpk fail"),
    PED_RET_ERR_TRK_VERIFY_FAIL(-4541,"Tpk verify fail"),
    PED_RET_ERR_MSR_STATUS_INVALID(-4542, "Invalid msr status"),
    PED_RET_ERR_NO_FREE_FLASH(-4543,"No free flash"),
    PED_RET_ERR_DUKPT_NEED_INC_KSN(-4544,"DUKPT KSN need to be added by 1"),
    PED_RET_ERR_KCV_MODE_ERR(-4545,"Kcv mode error"),
    PED_RET_ERR_DUKPT_NO_KCV(-4546,"Dukpt no kcv"),
    PED_RET_ERR_PIN_BYPASS_BYFUNKEY(-4547,"Pin by pass by fun key"),
    PED_RET_ERR_MAC_ERR(-4548,"Mac error"),
    PED_RET_ERR_CRC_ERR(-4549,"Crc error"),
    PED_RET_DATA_LEN_ERR(-4550,"Data length error"),
    PED_RET_ERR_KEY_KCV_TAB_NULL(-4575,"Key kcv tab null"),
    PED_RET_ERR_PED_CFG_RW_FAIL(-4576,"Ped cfg rw fail"),
    PED_RET_NOT_INIT(-4577,"Not init"),
    PED_RET_NOT_FMT(-4578,"Not fmt"),
    PED_RET_ERR_MODE_ERR(-4579,"Mode error"),
    PED_RET_ERR_DSTKEY_TYPE_ERR(-4580,"Dst type error");

    /**
     * The description is only a fallback; getDescription prefers localized text for most EMV
     * errors.
     */
    EmvCodes(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static EmvCodes getByCode(int code) {
        for (EmvCodes v : values()) {
            if (v.getCode() == code) return v;
        }
        return UNKNOWN;
    }

    private int code;
    private String description;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
