/*
 * Lists reader, EMV, PIN and firmware-download failures, each constant bound to a numeric code
 * held in a long and returned unchanged by getErrorCodeValue. The codes fall into several ranges,
 * such as small positive values, 0x99xx, 0x8Exx, 0x8Fxx and 0xC1xx, with negative values for
 * download errors. Each code is fixed per constant when the enum is initialised and is never
 * computed afterwards.
 */
package ru.fenvavo.cardreaderlib.external;

public enum ErrorCode {
    FailedToDecodeAudioWaveform(0x00000003L),
    NotEnoughMemory(0x00000004L),
    ReaderTimeout(0x00000005L),
    ByteFormatError(0x00000006L),
    FrameFormatError(0x00000007L),
    UnknownError(0x00000008L),
    AudioTrackWriteDataError(0x00000009L),
    /**
     * Literals are hexadecimal: 0x00000010L is 16, not 10. So after AudioTrackWriteDataError (9)
     * the next three codes are 16, 17 and 18, and matching against decimal values must use these
     * amounts.
     */
    AudioRecordReadDataError(0x00000010L),
    ExchangeStateError(0x00000011L),
    InvalidCommandResponse(0x00000012L),
    NOT_SUPPORTED_BY_READER(0x00009901L),
    MISSING_MANDATORY_PARAMETERS(0x00009902L),
    ERROR_READING_KSN(0x00009903L),
    ERROR_READING_VERSION(0x00009904L),
    //<editor-fold desc="Кодах ошибок g4x.lib">
    G4X_FAILED_TO_GET_KSN(0x00009910L),
    G4X_DECODE_SWIPE_FAIL(0x00009911L),
    G4X_DECODE_TAP_FAIL(0x00009912L),
    G4X_DECODE_CRC_ERROR(0x00009913L),
    G4X_DECODE_COMM_ERROR(0x00009914L),
    G4X_DECODE_CARD_NOT_SUPPORTED(0x00009915L),
    G4x_DECODE_UNKNOWN_ERROR(0x00009916L),
    //</editor-fold>
    ReaderInterrupted(0x00009917L),
    ReaderGeneralError(0x00009918L),
    /**
     * ReaderNotInitialized (0x9921) is declared before CardReaderNotConnected (0x9919), so
     * declaration order, and with it ordinal() and values() order, does not follow numeric order;
     * compare codes through getErrorCodeValue rather than ordinal.
     */
    ReaderNotInitialized(0x00009921L),
    CardReaderNotConnected(0x00009919L),
    InvalidTransmittedDataLength(0x00008E02L),
    InstructionNotSupportedByThisReader(0x00008E04L),
    InvalidParameters(0x00008E05L),
    CommandNotValidAtThisPoint(0x00008E09L),
    /**
     * Lower-case hex digits mean the same as upper-case ones; 0x00008E0aL is 36362 decimal.
     */
    TimeoutExpired(0x00008E0aL),
    /**
     * The value 0x8E0B is also given to PIN_ENTRY_CANCELLED, so a raw code cannot pick between the
     * two constants; a first-match search over values() stops at this one because it is declared
     * earlier.
     */
    CommandCancelledUponReceiptOfACancelWaitCommand(0x00008E0bL),
    CardReaderGeneralError(0x00008E81L),
    CardInterfaceGeneralError(0x00008E86L),
    BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued(0x00008E0cL),
    NoBackgroundMagneticCardDataAvailable(0x00008E0dL),
    MandatoryEMVTLVDataMissing(0x0000C100L),
    StorageFull(0x0000C101L),
    NonEMVCardOrCardError(0x0000C102L),
    NoMutuallySupportedAIDs(0x0000C103L),
    AIDNotInListOfMutuallySupportedAIDs(0x0000C104L),
    DOLNotConfigured(0x0000C105L),
    RSAKeyNotFound(0x0000C106L),
    NoRSAKeysAvailable(0x0000C107L),
    DuplicateRSAKey(0x0000C108L),
    DuplicateAID(0x0000C109L),
    ApplicationBlocked(0x0000C10AL),
    CardBlocked(0x0000C10BL),
    ExceededAllowedCardInsertions(0x0000C10CL),
    NonCertifiedEMVKernelConfiguration(0x0000C10DL),
    RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface(0x0000C184L),
    ICCHasBeenInsertedButInsertionWasDisabled(0x0000C185L),
    ContactlessNotPermitted(0x0000C186L),
    ContactlessApplicationError(0x0000C187L),
    ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing(0x0000C188L),
    ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B(0x0000C189L),
    RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled(0x0000C18AL),
    BatteryTooLowError(0x0000C1A0L),
    CardExpired(0x00008E90L),
    CardNotYetValid(0x00008E91L),
    InvalidTrackData(0x00008E92L),
    CommandNotValidAtThisPointE2E(0x00008E93L),
    FleetCardPINVerificationFailed(0x00008F01L),
    FleetCardEncryptionKeyNotAvailable(0x00008F02L),
    TDESDUKPTKeyNotFound(0x00008F03L),
    TDESDUKPTPINEncryptionORMACCalculationFailed(0x00008F04L),
    TDESDUKPTKeyInjectionFailed(0x00008F05L),
    TDESDUKPTPINChangeFailedToCompleteSuccessfully(0x00008F06L),
    SecureAreaAlreadyExists(0x00008F07L),
    MasterOrSessionKeyNotFound(0x00008F0aL),
    MasterOrSessionPINEncryptionFailed(0x00008F0bL),
    MasterOrSessionKCVDoesnotMatch(0x00008F0cL),
    SHA1ChecksumDoesnotMatch(0x00008F0dL),
    SHA1CalculationFailed(0x00008F0eL),
    PANDecryptionFailed(0x00008F10L),
    TRACK_READ_ERROR(0x00009920L),
    //<editor-fold desc="Коды ошибок PIN">
    PIN_PAD_FAILURE(0x00008E00L),
    /**
     * 0x0000FFFFL is 65535, a positive long and not -1, because the literal is a long whose upper
     * bits are zero.
     */
    PIN_ENTRY_ABORTED(0x0000FFFFL),
    NO_SSAHANDLE(0x0000C181L),
    TIMEOUT_SSAHANDLE(0x0000C180L),
    PIN_VERIFICATION_FAILED(0x000063CFL),
    PIN_TRY_LIMIT_EXCEEDED1(0x00006983L),
    PIN_TRY_LIMIT_EXCEEDED2(0x00006984L),
    /**
     * Shares 0x8E0B with CommandCancelledUponReceiptOfACancelWaitCommand, so two distinct
     * constants carry one code.
     */
    PIN_ENTRY_CANCELLED(0x00008E0bL),
    //</editor-fold>
    StopContactlessInterface(0x00006986L),
    P2PEncryptionError(0x00008EA2L),
    //<editor-fold desc="Ошибки загрузки прошивки (UNS)">
    DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE(-1),//"不支持的文件类型！"
    DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS(-2),//"不支持的文件类型！（UNS）"
    DOWNLOAD_ERROR_HANDSHAKE_FAILED(-3),//"握手失败！"
    DOWNLOAD_ERROR_FILEPATH_WRONG(-4),//"文件路径错误！"
    DOWNLOAD_ERROR_FILE_OPERATE_FAILED(-5),//"文件操作失败！（打开、读、写、关闭）"
    DOWNLOAD_ERROR_DEVICE_NOT_OPEN(-6),//"设备没打开！"
    DOWNLOAD_ERROR_IS_DOWNLOADING_STATE(-7),//"正在下载中，请不要重复调用！"
    DOWNLOAD_ERROR_NO_RESPOND_ACK(-8),//"无ACK响应！"
    DOWNLOAD_ERROR_WRONG_FRAM(-9),//"错误帧！"
    DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE(-10),//"数据交换错误！"
    DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED(-11),//"蓝牙未连接！"
    DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT(-12),
    DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR(-13),//"UNS 文件校验错误，请检查下载的UNS文件是否正确！"
    DOWNLOAD_ERROR_SUSPEND_OK(-14),//"暂停升级成功！"
    DOWNLOAD_ERROR_SUSPEND_FAILED(-15),//"暂停升级失败！"
    //</editor-fold>
    DOWNLOAD_ERROR_UNKNOWN_ERROR(-100);//"未知错误！"

    /**
     * Assigned once per constant by the constructor and exposed unchanged by the getter.
     */
    private long errorCodeValue;

    /**
     * Enum constructors are implicitly private; each constant runs this once during class
     * initialisation with the literal given in its declaration.
     */
    ErrorCode(long errorCodeValue) {
        this.errorCodeValue = errorCodeValue;
    }

    public long getErrorCodeValue() {
        return errorCodeValue;
    }
}
