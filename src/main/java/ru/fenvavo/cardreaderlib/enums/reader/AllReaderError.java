/*
 * Lists reader error conditions, each pairing a user message in Russian (empty for many) with a
 * numeric code string. Lookup methods map a code or message to a constant or to its message,
 * falling back to UNKNOWN or null when nothing matches. Each constant also holds a host
 * description and an other description, which can be set and are used by getFinalDescriptionError
 * only for UNKNOWN. Enum constants are single shared instances, so a value stored through a setter
 * stays on that constant for every later caller.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public enum AllReaderError implements ErrorEnumInterface
{

	PAN_EQULSE("","0"),
	EMV_PIN_CANCEL("Ошибка : Операция отменена оператором\n","1"),
	NOT_ACCEPTED ("Ошибка  + (Not Accepted)\n","2"),
	RETURNED_BY_TIMEOUT("Ошибка : Транзакция отменена по timeout\n","4"),
	TPK_ACCESS("Ошибка загрузки данных на устройство.\n","6"),
	CHIP_ACCESS ("Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом\n","7"),
	PUBLIC_KEY_LOADING("Ошибка записи публичных ключей. Обратитесь в службу поддержки\n","8"),
	AIDS_LOADING ("Получены не корректные данные карточного профиля. Обратитесь в службу поддержки\n","9"),
	BATTERY_TOO_LOW ("Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства\n","10"),
	TIME_OUT("Превышено время ожидания соединения с терминалом.\n","11"),
	GENERAL_FAILURE("","12"),
	APPLICATION_SELECTION_FAILURE("","13"),
	INITIATE_APPLICATION_PROCESSING_FAILURE("","14"),
	READ_APPLICATION_DATA_FAILURE("","15"),
	OFFLINE_DATA_AUTHENTICATION_FAILURE("","16"),
	PROCESS_RESTRICTIONS_FAILURE("","17"),
	TERMINAL_RISK_MANAGEMENT_FAILURE("","18"),
	CARDHOLDER_VERIFICATION_METHOD_FAILURE("","19"),
	TERMINAL_ACTION_ANALYSIS_FAILURE("","20"),
	CARD_ACTION_ANALYSIS_FAILURE ("","21"),
	COMPLETION_FAILURE("","22"),
	TRANSACTION_TERMINATED("","23"),
	NO_ANSWER_TO_RESET("","24"),
	SWIPED_READ_FAILURE("","25"),
	CARD_REMOVED("","26"),
	USER_CANCELLED ("","27"),
	NO_SUPPORTED_APPLICATIONS("","28"),
	CARD_BLOCKED("","29"),
	CHIP_READ_FAILURE("","30"),
	USER_TIME_OUT ("","31"),
	DUKPT_KEY_FAILURE ("","32"),
	MKSK_KEY_FAILURE("","33"),
	NOT_ALLOWED ("","34"),
	EXP_DATE("","35"),
	MANDATORY_CHIP("","36"),
	ACCEPT_CHIP_CARD("","37"),
	ERROR_PIN_BY_PASS("","38"),
	FIRMWARE_UPLOAD_ABORTED("","39"),
	DUPLICATE_AID("","40"),
	TIMEOUT_ENTERING_PIN("","41"),
	UNKNOWN("","99");

	private String codeHostReaderError;
	private String descriptionHostReader;
	private String otherErrorReaderDescription;
	/**
	 * Every constant returns the same fixed label here, and no setter changes it.
	 */
	private String informationReader="Общий Enum";
    private String description;
    private String errorCodeString;
    AllReaderError(String description, String errorCodeString)
    {
        this.description = description;
        this.errorCodeString=errorCodeString;
    }


    public String getDescription()
    {
        return description;
    }

	public String getCode()
	{
		return this.errorCodeString;
	}

	/**
	 * Scans every constant without stopping and keeps the last match, so an unmatched or null code
	 * returns null; "7" returns the chip-read message.
	 */
	public String getDescriptionByCode(String errorCode)
	{
		AllReaderError[] values = AllReaderError.values();
		String descriptionL=null;
		for (AllReaderError allReaderError : values) {
			if (allReaderError.errorCodeString.equals(errorCode)) {

				descriptionL = allReaderError.description;
			}
		}
		return descriptionL ;
	}

	/**
	 * Returns the last constant whose message equals the argument, so "" returns UNKNOWN, the last
	 * constant with an empty message. A null argument never matches and also yields UNKNOWN.
	 */
	public AllReaderError getCommonEnumByDescription(String description)
	{

		AllReaderError unknown = UNKNOWN;
		for (AllReaderError allReaderError : AllReaderError.values())
		{
			if (allReaderError.description.equals(description)) {
				unknown = allReaderError;
			}
		}
		return unknown;
	}
	/**
	 * Returns the first constant with an equal code, so "9" gives AIDS_LOADING. A null or
	 * unmatched code gives UNKNOWN.
	 */
	public AllReaderError getCommonEnumByCode(String code)
	{
		AllReaderError unknown = UNKNOWN;;
		if (code != null){

			for (AllReaderError allReaderError : AllReaderError.values()) {
				if (allReaderError.errorCodeString.equals(code)) {
					unknown = allReaderError;
					return unknown;
				}
			}
			return unknown;
		}
		return unknown;
	}

	public String getInformationReader() {
		return informationReader;
	}

	public String getCodeHostReaderError() {
		return codeHostReaderError;
	}

	public void setHostError(String codeHostReaderError) {
		this.codeHostReaderError = codeHostReaderError;
	}

	public String getOtherErrorReaderDescription() {
		return otherErrorReaderDescription;
	}

	/**
	 * Any constant other than UNKNOWN returns its own message, even when it is empty. UNKNOWN
	 * prefers the host description, then the other description, and gives "" when neither is set.
	 */
	public String getFinalDescriptionError()
	{
		String finalDescriptionError = "";
		if (!(name().equals(UNKNOWN.name()))) {
			finalDescriptionError = getDescription();
		} else if (getHostReaderErrorDescription() != null) {
			finalDescriptionError = getHostReaderErrorDescription();
		} else if (getOtherErrorReaderDescription() != null) {
			finalDescriptionError = getOtherErrorReaderDescription();
		}
		return finalDescriptionError;
	}

	public String getHostReaderErrorDescription() {
		return descriptionHostReader;
	}

	public void setHostReaderErrorDescription(String descriptionHostReader) {
		this.descriptionHostReader = descriptionHostReader;
	}

	public void setOtherErrorReaderDescription(String otherErrorReaderDescription) {
		this.otherErrorReaderDescription = otherErrorReaderDescription;
	}
}
