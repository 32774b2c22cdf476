/*
 * Translates error codes between two enums that share the simple name ErrorCode: the one imported
 * at the top of the file and the one declared in this project's external package. convertForward
 * takes an imported constant and returns the project constant with the same name. convertBackward
 * does the reverse with an identical list of cases. Neither method keeps state, so one instance
 * can serve any number of calls in any order. A constant with no matching case comes back as null
 * through each switch's default branch instead of raising an error.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import com.example.dmitry.roamlib.external.enums.ErrorCode;

import ru.fenvavo.cardreaderlib.converter.NullableConverterDuo;

/**
 * The type arguments give the imported ErrorCode first and the project's ErrorCode second,
 * matching the two overrides below: forward reads the imported enum and backward reads the project
 * enum. Both types share the simple name and only one is imported, so every reference to the
 * project enum in this class is written fully qualified. Shortening one would resolve it to the
 * imported type, and the case or return it appears in would no longer compile.
 */
public class ErrorCodeConverter
		extends NullableConverterDuo<ErrorCode, ru.fenvavo.cardreaderlib.external.ErrorCode> {

	/**
	 * Maps one imported constant to its project counterpart by a name-for-name switch, with no
	 * lookup table or reflection involved. For example, ReaderTimeout enters, its case is matched,
	 * and the project's ReaderTimeout is returned. The argument must not be null when this runs: a
	 * Java switch on a null enum reference throws NullPointerException before any case is tested.
	 */
	@Override
	public ru.fenvavo.cardreaderlib.external.ErrorCode convertForward( ErrorCode errorCode ) {
		// Case labels in an enum switch are bare constant names of the argument's type, so each
		// label below must match a constant of the imported enum exactly in spelling and letter
		// case. A label that names no such constant stops the build. Every branch returns
		// directly, so no break statements are needed and no fall-through can happen.
		switch ( errorCode ) {
			// The order of the cases has no effect on the result, since each label matches exactly
			// one constant. New pairs can be inserted anywhere, but the same pair belongs in
			// convertBackward too, so that the two directions stay symmetric.
			case NO_SSAHANDLE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NO_SSAHANDLE;
			case DuplicateAID:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DuplicateAID;
			case StorageFull:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.StorageFull;
			case UnknownError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.UnknownError;
			case CardBlocked:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardBlocked;
			case ReaderTimeout:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderTimeout;
			case FleetCardEncryptionKeyNotAvailable:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.FleetCardEncryptionKeyNotAvailable;
			case RSAKeyNotFound:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.RSAKeyNotFound;
			case MasterOrSessionPINEncryptionFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionPINEncryptionFailed;
			case TimeoutExpired:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.TimeoutExpired;
			case P2PEncryptionError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.P2PEncryptionError;
			case CardExpired:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardExpired;
			case FrameFormatError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.FrameFormatError;
			case FleetCardPINVerificationFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.FleetCardPINVerificationFailed;
			case ByteFormatError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ByteFormatError;
			case CardNotYetValid:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardNotYetValid;
			case DuplicateRSAKey:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DuplicateRSAKey;
			case NotEnoughMemory:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NotEnoughMemory;
			// Naming styles vary across the list, with upper snake case such as PIN_PAD_FAILURE
			// next to camel case such as DOLNotConfigured. For every pair handled here, the
			// project constant returned is spelled exactly like the imported label.
			case PIN_PAD_FAILURE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_PAD_FAILURE;
			case DOLNotConfigured:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOLNotConfigured;
			case InvalidTrackData:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidTrackData;
			case TRACK_READ_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.TRACK_READ_ERROR;
			case ERROR_READING_KSN:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ERROR_READING_KSN;
			case MasterOrSessionKeyNotFound:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionKeyNotFound;
			case InvalidParameters:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidParameters;
			case FailedToDecodeAudioWaveform:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.FailedToDecodeAudioWaveform;
			case NonCertifiedEMVKernelConfiguration:
				// This return wraps onto a second line only for length; the qualified name and the
				// dotted constant on the next line form one expression, the same as the
				// single-line returns.
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.NonCertifiedEMVKernelConfiguration;
			case BatteryTooLowError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.BatteryTooLowError;
			case ReaderInterrupted:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderInterrupted;
			case TDESDUKPTKeyInjectionFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTKeyInjectionFailed;
			case TIMEOUT_SSAHANDLE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.TIMEOUT_SSAHANDLE;
			case ApplicationBlocked:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ApplicationBlocked;
			case ExchangeStateError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ExchangeStateError;
			case NoRSAKeysAvailable:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NoRSAKeysAvailable;
			case InvalidCommandResponse:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidCommandResponse;
			case ReaderNotInitialized:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderNotInitialized;
			case ContactlessNotPermitted:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ContactlessNotPermitted;
			case ReaderGeneralError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ReaderGeneralError;
			// The G4X_ constants form a family of their own, and each crosses under its own name.
			// The separate tap, CRC, communication, swipe and card-support codes therefore stay
			// distinct after conversion instead of collapsing into one general error.
			case G4X_DECODE_TAP_FAIL:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_TAP_FAIL;
			case MISSING_MANDATORY_PARAMETERS:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.MISSING_MANDATORY_PARAMETERS;
			case CardReaderNotConnected:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardReaderNotConnected;
			case InvalidTransmittedDataLength:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.InvalidTransmittedDataLength;
			case PANDecryptionFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PANDecryptionFailed;
			case G4X_DECODE_CRC_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_CRC_ERROR;
			// PIN_ENTRY_ABORTED and PIN_ENTRY_CANCELLED remain separate constants in both
			// directions. A caller comparing against either one after conversion sees exactly the
			// value that was passed in.
			case PIN_ENTRY_ABORTED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_ENTRY_ABORTED;
			case PIN_ENTRY_CANCELLED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_ENTRY_CANCELLED;
			case PIN_VERIFICATION_FAILED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_VERIFICATION_FAILED;
			case TDESDUKPTKeyNotFound:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.TDESDUKPTKeyNotFound;
			case ERROR_READING_VERSION:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ERROR_READING_VERSION;
			case G4X_DECODE_COMM_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_COMM_ERROR;
			case G4X_DECODE_SWIPE_FAIL:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_SWIPE_FAIL;
			case G4X_FAILED_TO_GET_KSN:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_FAILED_TO_GET_KSN;
			case NonEMVCardOrCardError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NonEMVCardOrCardError;
			case SHA1CalculationFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.SHA1CalculationFailed;
			case CardReaderGeneralError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardReaderGeneralError;
			case NoMutuallySupportedAIDs:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NoMutuallySupportedAIDs;
			case NOT_SUPPORTED_BY_READER:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.NOT_SUPPORTED_BY_READER;
			// PIN_TRY_LIMIT_EXCEEDED1 and PIN_TRY_LIMIT_EXCEEDED2 are distinct constants, and each
			// maps only to the one with the same trailing digit. Merging them here would leave the
			// backward conversion unable to tell which one was meant.
			case PIN_TRY_LIMIT_EXCEEDED1:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
			case PIN_TRY_LIMIT_EXCEEDED2:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
			case SecureAreaAlreadyExists:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.SecureAreaAlreadyExists;
			case AudioRecordReadDataError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.AudioRecordReadDataError;
			case AudioTrackWriteDataError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.AudioTrackWriteDataError;
			// G4x_DECODE_UNKNOWN_ERROR is written with a lowercase x, unlike the other G4X_
			// constants. Java identifiers are case-sensitive, so this label and its return must
			// keep that exact spelling to match the enum declarations.
			case G4x_DECODE_UNKNOWN_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
			case SHA1ChecksumDoesnotMatch:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.SHA1ChecksumDoesnotMatch;
			case StopContactlessInterface:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.StopContactlessInterface;
			case CardInterfaceGeneralError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CardInterfaceGeneralError;
			case CommandNotValidAtThisPoint:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CommandNotValidAtThisPoint;
			case CommandNotValidAtThisPointE2E:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.CommandNotValidAtThisPointE2E;
			case MandatoryEMVTLVDataMissing:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.MandatoryEMVTLVDataMissing;
			case ContactlessApplicationError:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ContactlessApplicationError;
			case ExceededAllowedCardInsertions:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.ExceededAllowedCardInsertions;
			case G4X_DECODE_CARD_NOT_SUPPORTED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
			case MasterOrSessionKCVDoesnotMatch:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.MasterOrSessionKCVDoesnotMatch;
			case AIDNotInListOfMutuallySupportedAIDs:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.AIDNotInListOfMutuallySupportedAIDs;
			case InstructionNotSupportedByThisReader:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.InstructionNotSupportedByThisReader;
			case NoBackgroundMagneticCardDataAvailable:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.NoBackgroundMagneticCardDataAvailable;
			case ICCHasBeenInsertedButInsertionWasDisabled:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.ICCHasBeenInsertedButInsertionWasDisabled;
			case TDESDUKPTPINEncryptionORMACCalculationFailed:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.TDESDUKPTPINEncryptionORMACCalculationFailed;
			case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
			case CommandCancelledUponReceiptOfACancelWaitCommand:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.CommandCancelledUponReceiptOfACancelWaitCommand;
			// Long descriptive constant names are carried over unchanged; this converter does not
			// parse or interpret any part of a name.
			case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
			case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
			case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
			case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
			// The DOWNLOAD_ERROR_ group maps one-to-one like the rest. A caller that handles
			// download failures separately can still test for each of these values after
			// conversion.
			case DOWNLOAD_ERROR_NO_RESPOND_ACK:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
			case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
			case DOWNLOAD_ERROR_FILEPATH_WRONG:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
			case DOWNLOAD_ERROR_SUSPEND_OK:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
			case DOWNLOAD_ERROR_SUSPEND_FAILED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
			case DOWNLOAD_ERROR_WRONG_FRAM:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
			case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
			case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
			case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
			case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
			case DOWNLOAD_ERROR_UNKNOWN_ERROR:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
			case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
			case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
			case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
			// NOT_SURPPORT in these two names must match the spelling declared in both enums.
			// Renaming either constant in only one enum would leave a label or return that names
			// no existing constant, and the file would not compile.
			case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
			case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
				return ru.fenvavo.cardreaderlib.external.ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
			// The longest constant is handled like any other. It is the last explicit case, so any
			// value not matched by now goes to default.
			case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
				return ru.fenvavo.cardreaderlib.external.ErrorCode
						.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
			// Any imported constant without a case above lands here and returns null, so callers
			// of convertForward must be ready for a null result even for a non-null code. For
			// example, a constant present in the imported enum but given no case would convert to
			// null rather than throw.
			default:
				return null;
		}
	}

	/**
	 * Maps a project constant back to the imported constant of the same name. The case list
	 * matches the forward one pair for pair, so for every constant named in both switches,
	 * converting forward and then backward returns the original value. For example, CardExpired
	 * goes to the project CardExpired and back to the imported CardExpired. As in the forward
	 * direction, a null argument throws NullPointerException at the switch.
	 */
	@Override
	public ErrorCode convertBackward( ru.fenvavo.cardreaderlib.external.ErrorCode errorCode ) {
		// Here the switch is on the project enum, so the bare labels below name its constants. The
		// returns use the simple name ErrorCode, which resolves to the imported enum in this file,
		// so on this side they need no qualification.
		switch ( errorCode ) {
			// Keep this list in step with convertForward: a pair added to only one method converts
			// in that direction but drops to null in the other.
			case NO_SSAHANDLE:
				return ErrorCode.NO_SSAHANDLE;
			case DuplicateAID:
				return ErrorCode.DuplicateAID;
			case StorageFull:
				return ErrorCode.StorageFull;
			case UnknownError:
				return ErrorCode.UnknownError;
			case CardBlocked:
				return ErrorCode.CardBlocked;
			case ReaderTimeout:
				return ErrorCode.ReaderTimeout;
			case FleetCardEncryptionKeyNotAvailable:
				return ErrorCode.FleetCardEncryptionKeyNotAvailable;
			case RSAKeyNotFound:
				return ErrorCode.RSAKeyNotFound;
			case MasterOrSessionPINEncryptionFailed:
				return ErrorCode.MasterOrSessionPINEncryptionFailed;
			case TimeoutExpired:
				return ErrorCode.TimeoutExpired;
			case P2PEncryptionError:
				return ErrorCode.P2PEncryptionError;
			case CardExpired:
				return ErrorCode.CardExpired;
			case FrameFormatError:
				return ErrorCode.FrameFormatError;
			case FleetCardPINVerificationFailed:
				return ErrorCode.FleetCardPINVerificationFailed;
			case ByteFormatError:
				return ErrorCode.ByteFormatError;
			case CardNotYetValid:
				return ErrorCode.CardNotYetValid;
			case DuplicateRSAKey:
				return ErrorCode.DuplicateRSAKey;
			case NotEnoughMemory:
				return ErrorCode.NotEnoughMemory;
			case PIN_PAD_FAILURE:
				return ErrorCode.PIN_PAD_FAILURE;
			case DOLNotConfigured:
				return ErrorCode.DOLNotConfigured;
			case InvalidTrackData:
				return ErrorCode.InvalidTrackData;
			case TRACK_READ_ERROR:
				return ErrorCode.TRACK_READ_ERROR;
			case ERROR_READING_KSN:
				return ErrorCode.ERROR_READING_KSN;
			case MasterOrSessionKeyNotFound:
				return ErrorCode.MasterOrSessionKeyNotFound;
			case InvalidParameters:
				return ErrorCode.InvalidParameters;
			case FailedToDecodeAudioWaveform:
				return ErrorCode.FailedToDecodeAudioWaveform;
			case NonCertifiedEMVKernelConfiguration:
				return ErrorCode.NonCertifiedEMVKernelConfiguration;
			case BatteryTooLowError:
				return ErrorCode.BatteryTooLowError;
			case ReaderInterrupted:
				return ErrorCode.ReaderInterrupted;
			case TDESDUKPTKeyInjectionFailed:
				return ErrorCode.TDESDUKPTKeyInjectionFailed;
			case TIMEOUT_SSAHANDLE:
				return ErrorCode.TIMEOUT_SSAHANDLE;
			case ApplicationBlocked:
				return ErrorCode.ApplicationBlocked;
			case ExchangeStateError:
				return ErrorCode.ExchangeStateError;
			case NoRSAKeysAvailable:
				return ErrorCode.NoRSAKeysAvailable;
			case InvalidCommandResponse:
				return ErrorCode.InvalidCommandResponse;
			case ReaderNotInitialized:
				return ErrorCode.ReaderNotInitialized;
			case ContactlessNotPermitted:
				return ErrorCode.ContactlessNotPermitted;
			case ReaderGeneralError:
				return ErrorCode.ReaderGeneralError;
			case G4X_DECODE_TAP_FAIL:
				return ErrorCode.G4X_DECODE_TAP_FAIL;
			case MISSING_MANDATORY_PARAMETERS:
				return ErrorCode.MISSING_MANDATORY_PARAMETERS;
			case CardReaderNotConnected:
				return ErrorCode.CardReaderNotConnected;
			case InvalidTransmittedDataLength:
				return ErrorCode.InvalidTransmittedDataLength;
			case PANDecryptionFailed:
				return ErrorCode.PANDecryptionFailed;
			case G4X_DECODE_CRC_ERROR:
				return ErrorCode.G4X_DECODE_CRC_ERROR;
			case PIN_ENTRY_ABORTED:
				return ErrorCode.PIN_ENTRY_ABORTED;
			case PIN_ENTRY_CANCELLED:
				return ErrorCode.PIN_ENTRY_CANCELLED;
			case PIN_VERIFICATION_FAILED:
				return ErrorCode.PIN_VERIFICATION_FAILED;
			case TDESDUKPTKeyNotFound:
				return ErrorCode.TDESDUKPTKeyNotFound;
			case ERROR_READING_VERSION:
				return ErrorCode.ERROR_READING_VERSION;
			case G4X_DECODE_COMM_ERROR:
				return ErrorCode.G4X_DECODE_COMM_ERROR;
			case G4X_DECODE_SWIPE_FAIL:
				return ErrorCode.G4X_DECODE_SWIPE_FAIL;
			case G4X_FAILED_TO_GET_KSN:
				return ErrorCode.G4X_FAILED_TO_GET_KSN;
			case NonEMVCardOrCardError:
				return ErrorCode.NonEMVCardOrCardError;
			case SHA1CalculationFailed:
				return ErrorCode.SHA1CalculationFailed;
			case CardReaderGeneralError:
				return ErrorCode.CardReaderGeneralError;
			case NoMutuallySupportedAIDs:
				return ErrorCode.NoMutuallySupportedAIDs;
			case NOT_SUPPORTED_BY_READER:
				return ErrorCode.NOT_SUPPORTED_BY_READER;
			case PIN_TRY_LIMIT_EXCEEDED1:
				return ErrorCode.PIN_TRY_LIMIT_EXCEEDED1;
			case PIN_TRY_LIMIT_EXCEEDED2:
				return ErrorCode.PIN_TRY_LIMIT_EXCEEDED2;
			case SecureAreaAlreadyExists:
				return ErrorCode.SecureAreaAlreadyExists;
			case AudioRecordReadDataError:
				return ErrorCode.AudioRecordReadDataError;
			case AudioTrackWriteDataError:
				return ErrorCode.AudioTrackWriteDataError;
			case G4x_DECODE_UNKNOWN_ERROR:
				return ErrorCode.G4x_DECODE_UNKNOWN_ERROR;
			case SHA1ChecksumDoesnotMatch:
				return ErrorCode.SHA1ChecksumDoesnotMatch;
			case StopContactlessInterface:
				return ErrorCode.StopContactlessInterface;
			case CardInterfaceGeneralError:
				return ErrorCode.CardInterfaceGeneralError;
			case CommandNotValidAtThisPoint:
				return ErrorCode.CommandNotValidAtThisPoint;
			case CommandNotValidAtThisPointE2E:
				return ErrorCode.CommandNotValidAtThisPointE2E;
			case MandatoryEMVTLVDataMissing:
				return ErrorCode.MandatoryEMVTLVDataMissing;
			case ContactlessApplicationError:
				return ErrorCode.ContactlessApplicationError;
			case ExceededAllowedCardInsertions:
				return ErrorCode.ExceededAllowedCardInsertions;
			case G4X_DECODE_CARD_NOT_SUPPORTED:
				return ErrorCode.G4X_DECODE_CARD_NOT_SUPPORTED;
			case MasterOrSessionKCVDoesnotMatch:
				return ErrorCode.MasterOrSessionKCVDoesnotMatch;
			case AIDNotInListOfMutuallySupportedAIDs:
				return ErrorCode.AIDNotInListOfMutuallySupportedAIDs;
			case InstructionNotSupportedByThisReader:
				return ErrorCode.InstructionNotSupportedByThisReader;
			case NoBackgroundMagneticCardDataAvailable:
				return ErrorCode.NoBackgroundMagneticCardDataAvailable;
			case ICCHasBeenInsertedButInsertionWasDisabled:
				return ErrorCode.ICCHasBeenInsertedButInsertionWasDisabled;
			case TDESDUKPTPINEncryptionORMACCalculationFailed:
				return ErrorCode.TDESDUKPTPINEncryptionORMACCalculationFailed;
			case TDESDUKPTPINChangeFailedToCompleteSuccessfully:
				return ErrorCode.TDESDUKPTPINChangeFailedToCompleteSuccessfully;
			case CommandCancelledUponReceiptOfACancelWaitCommand:
				return ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand;
			case ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B:
				return ErrorCode.ErrorsExistInTheRiskParameterRecordsSubmittedUsingTagDF6B;
			case ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing:
				return ErrorCode.ExternalDeviceShouldUpdateTheDisplayAndRestartContactlessProcessing;
			case BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued:
				return ErrorCode.BackgroundMagneticCardReadingIsInTheWrongStateForTheCommandThatWasIssued;
			case RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface:
				return ErrorCode.RevertedContactlessTransactionHasFailedButMayBeAttemptedOverAContactInterface;
			case DOWNLOAD_ERROR_NO_RESPOND_ACK:
				return ErrorCode.DOWNLOAD_ERROR_NO_RESPOND_ACK;
			case DOWNLOAD_ERROR_DEVICE_NOT_OPEN:
				return ErrorCode.DOWNLOAD_ERROR_DEVICE_NOT_OPEN;
			case DOWNLOAD_ERROR_FILEPATH_WRONG:
				return ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG;
			case DOWNLOAD_ERROR_SUSPEND_OK:
				return ErrorCode.DOWNLOAD_ERROR_SUSPEND_OK;
			case DOWNLOAD_ERROR_SUSPEND_FAILED:
				return ErrorCode.DOWNLOAD_ERROR_SUSPEND_FAILED;
			case DOWNLOAD_ERROR_WRONG_FRAM:
				return ErrorCode.DOWNLOAD_ERROR_WRONG_FRAM;
			case DOWNLOAD_ERROR_HANDSHAKE_FAILED:
				return ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_FAILED;
			case DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT:
				return ErrorCode.DOWNLOAD_ERROR_HANDSHAKE_TIMEOUT;
			case DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR:
				return ErrorCode.DOWNLOAD_ERROR_UNS_FILE_CRC_ERROR;
			case DOWNLOAD_ERROR_FILE_OPERATE_FAILED:
				return ErrorCode.DOWNLOAD_ERROR_FILE_OPERATE_FAILED;
			case DOWNLOAD_ERROR_UNKNOWN_ERROR:
				return ErrorCode.DOWNLOAD_ERROR_UNKNOWN_ERROR;
			case DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE:
				return ErrorCode.DOWNLOAD_ERROR_EXCHANGE_ERROR_STATE;
			case DOWNLOAD_ERROR_IS_DOWNLOADING_STATE:
				return ErrorCode.DOWNLOAD_ERROR_IS_DOWNLOADING_STATE;
			case DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED:
				return ErrorCode.DOWNLOAD_ERROR_BLUETOOTH_DISCONNECTED;
			case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE:
				return ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE;
			case DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS:
				return ErrorCode.DOWNLOAD_ERROR_NOT_SURPPORT_FILE_TYPE_IN_UNS;
			case RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled:
				return ErrorCode.RevertedContactlessTransactionHasFailedAndMayBeAttemptedUsingContactICCOnlyButPINPadICCProcessingIsNotEnabled;
			// Any project constant without a case above returns null here, mirroring the default
			// in convertForward. Callers of convertBackward must handle a null result even for a
			// non-null input.
			default:
				return null;
		}
	}
}
