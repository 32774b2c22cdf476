/*
 * Translates between two command enums with the same vocabulary: the imported Command and the
 * library's external Command. The library one has to be written fully qualified because both share
 * the simple name. forward and backward are mirror switches that map each of 56 constants to the
 * constant of the same name on the other side. Null input returns null before the switch is
 * reached, and a constant without a case falls to default and also returns null, so a null result
 * does not tell a caller which of the two happened. For every listed constant the two methods undo
 * each other.
 */
package ru.fenvavo.cardreaderlib.external.conversion;

import com.example.dmitry.roamlib.external.enums.Command;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;

/**
 * Implements ConverterDuo with the imported enum as the backward type and the library enum as the
 * forward type, so forward goes from the imported enum to the library enum and backward goes the
 * other way.
 */
public class CommandConverter implements ConverterDuo<Command, ru.fenvavo.cardreaderlib.external.Command> {
    /**
     * Maps an imported Command to the library Command of the same name. For example, RetrieveKSN
     * yields the library RetrieveKSN, and passing that result to backward returns the original
     * imported RetrieveKSN.
     */
    @Override
    public ru.fenvavo.cardreaderlib.external.Command forward(Command backward) {
        // Checked first because switching on a null enum reference throws NullPointerException in
        // Java; this guard turns null input into a null result instead.
        if (backward == null) {
            return null;
        }
        // Declared without a value; every branch of the switch, default included, assigns it
        // before the single return, as the compiler's definite-assignment rule requires.
        ru.fenvavo.cardreaderlib.external.Command forward;
        // Case labels are bare constant names of the switched type, here the imported enum, so
        // each label names an imported constant while the right-hand side names the library one.
        switch (backward) {
            // Each case pairs identical names, and the pairs appear in the same order in backward.
            // A new command therefore needs one case added in each switch at matching positions,
            // or it maps to null through default.
            case CancelWait: {
                forward = ru.fenvavo.cardreaderlib.external.Command.CancelWait;
                break;
            }
            // RawCommand is converted like any other constant; only the enum value crosses over,
            // and no payload that travels with a command is part of this mapping.
            case RawCommand: {
                forward = ru.fenvavo.cardreaderlib.external.Command.RawCommand;
                break;
            }
            case ReadKeypad: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ReadKeypad;
                break;
            }
            // BatteryInfo and BatteryInfoWithChargingStatus are separate constants with separate
            // cases; neither is folded into the other, so each keeps its own identity across the
            // conversion.
            case BatteryInfo: {
                forward = ru.fenvavo.cardreaderlib.external.Command.BatteryInfo;
                break;
            }
            case DisplayText: {
                forward = ru.fenvavo.cardreaderlib.external.Command.DisplayText;
                break;
            }
            case ReadVersion: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ReadVersion;
                break;
            }
            case ResetDevice: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ResetDevice;
                break;
            }
            case RetrieveKSN: {
                forward = ru.fenvavo.cardreaderlib.external.Command.RetrieveKSN;
                break;
            }
            case GenerateBeep: {
                forward = ru.fenvavo.cardreaderlib.external.Command.GenerateBeep;
                break;
            }
            case ClearAIDsList: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ClearAIDsList;
                break;
            }
            case KeyPadControl: {
                forward = ru.fenvavo.cardreaderlib.external.Command.KeyPadControl;
                break;
            }
            case DisplayControl: {
                forward = ru.fenvavo.cardreaderlib.external.Command.DisplayControl;
                break;
            }
            case LoadSessionKey: {
                forward = ru.fenvavo.cardreaderlib.external.Command.LoadSessionKey;
                break;
            }
            case SubmitAIDsList: {
                forward = ru.fenvavo.cardreaderlib.external.Command.SubmitAIDsList;
                break;
            }
            // The firmware commands (UpdateFirmware, EnableFirmwareUpdateMode, GetFirmwareVersion,
            // SetFirmwareVersion, GetFirmwareChecksumInfo) are scattered through the list but each
            // is renamed one to one in the same way.
            case UpdateFirmware: {
                forward = ru.fenvavo.cardreaderlib.external.Command.UpdateFirmware;
                break;
            }
            case ClearPublicKeys: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ClearPublicKeys;
                break;
            }
            case SubmitPublicKey: {
                forward = ru.fenvavo.cardreaderlib.external.Command.SubmitPublicKey;
                break;
            }
            case DeviceStatistics: {
                forward = ru.fenvavo.cardreaderlib.external.Command.DeviceStatistics;
                break;
            }
            case ReadCapabilities: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ReadCapabilities;
                break;
            }
            case ShutDownModeTime: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ShutDownModeTime;
                break;
            }
            case EnableContactless: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EnableContactless;
                break;
            }
            case DisableContactless: {
                forward = ru.fenvavo.cardreaderlib.external.Command.DisableContactless;
                break;
            }
            // The EMV transaction commands (data, stop, start, complete, final application
            // selection, resume) are mapped one to one like every other case; this converter keeps
            // no state or ordering between them and only renames constants.
            case EMVTransactionData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVTransactionData;
                break;
            }
            case EMVTransactionStop: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVTransactionStop;
                break;
            }
            case WaitForCardRemoval: {
                forward = ru.fenvavo.cardreaderlib.external.Command.WaitForCardRemoval;
                break;
            }
            case EMVStartTransaction: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVStartTransaction;
                break;
            }
            case EncryptedDataStatus: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EncryptedDataStatus;
                break;
            }
            case EnergySaverModeTime: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EnergySaverModeTime;
                break;
            }
            case CollectKeyedCardData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.CollectKeyedCardData;
                break;
            }
            case ConfigureAmountDOLData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureAmountDOLData;
                break;
            }
            case ConfigureOnlineDOLData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureOnlineDOLData;
                break;
            }
            case EMVCompleteTransaction: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVCompleteTransaction;
                break;
            }
            case ConfigureResponseDOLData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureResponseDOLData;
                break;
            }
            case EnableFirmwareUpdateMode: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EnableFirmwareUpdateMode;
                break;
            }
            // WaitForMagneticCardSwipe and StopWaitingForMagneticCardSwipe are distinct constants
            // with distinct cases; the converter does not link a waiting command to its stop
            // command.
            case WaitForMagneticCardSwipe: {
                forward = ru.fenvavo.cardreaderlib.external.Command.WaitForMagneticCardSwipe;
                break;
            }
            case SubmitContactlessAIDsList: {
                forward = ru.fenvavo.cardreaderlib.external.Command.SubmitContactlessAIDsList;
                break;
            }
            case EMVFinalApplicationSelection: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVFinalApplicationSelection;
                break;
            }
            case ConfigureUserInterfaceOptions: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureUserInterfaceOptions;
                break;
            }
            case ConfigureContactlessTransaction: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessTransaction;
                break;
            }
            case StopWaitingForMagneticCardSwipe: {
                forward = ru.fenvavo.cardreaderlib.external.Command.StopWaitingForMagneticCardSwipe;
                break;
            }
            case ConfigureContactlessOnlineDOLData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessOnlineDOLData;
                break;
            }
            case ConfigureContactlessResponseDOLData: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureContactlessResponseDOLData;
                break;
            }
            // The cases from TriggerRki to ReadCertificateFilesVersion follow the same
            // name-for-name pattern; both switches list this block after
            // ConfigureContactlessResponseDOLData.
            case TriggerRki: {
                forward = ru.fenvavo.cardreaderlib.external.Command.TriggerRki;
                break;
            }
            case ConfigureBeep: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ConfigureBeep;
                break;
            }
            case BatteryInfoWithChargingStatus: {
                forward = ru.fenvavo.cardreaderlib.external.Command.BatteryInfoWithChargingStatus;
                break;
            }
            case EnableRkiMode: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EnableRkiMode;
                break;
            }
            case CollectZipCode: {
                forward = ru.fenvavo.cardreaderlib.external.Command.CollectZipCode;
                break;
            }
            case RevokePublicKey: {
                forward = ru.fenvavo.cardreaderlib.external.Command.RevokePublicKey;
                break;
            }
            case CollectTipAmount: {
                forward = ru.fenvavo.cardreaderlib.external.Command.CollectTipAmount;
                break;
            }
            case GetFirmwareVersion: {
                forward = ru.fenvavo.cardreaderlib.external.Command.GetFirmwareVersion;
                break;
            }
            case ReadKeyMappingInfo: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ReadKeyMappingInfo;
                break;
            }
            case SetFirmwareVersion: {
                forward = ru.fenvavo.cardreaderlib.external.Command.SetFirmwareVersion;
                break;
            }
            case EMVResumeTransaction: {
                forward = ru.fenvavo.cardreaderlib.external.Command.EMVResumeTransaction;
                break;
            }
            case GetFirmwareChecksumInfo: {
                forward = ru.fenvavo.cardreaderlib.external.Command.GetFirmwareChecksumInfo;
                break;
            }
            case SubmitAIDsWithTLVDataList: {
                forward = ru.fenvavo.cardreaderlib.external.Command.SubmitAIDsWithTLVDataList;
                break;
            }
            case ReadCertificateFilesVersion: {
                forward = ru.fenvavo.cardreaderlib.external.Command.ReadCertificateFilesVersion;
                break;
            }
            // Reached only for an imported constant with no case above. The result is then null,
            // the same as for null input, so callers cannot tell an unmapped command from a
            // missing one.
            default: {
                forward = null;
                break;
            }
        }
        // Single exit point; the value is whatever the matched case or default assigned, and it is
        // non-null for each of the 56 listed constants.
        return forward;
    }

    /**
     * Inverse of forward: maps a library Command back to the imported Command of the same name.
     * For example, library EnableContactless becomes imported EnableContactless, and forward of
     * that result gives the library EnableContactless again.
     */
    @Override
    public Command backward(ru.fenvavo.cardreaderlib.external.Command forward) {
        // Same null guard as forward, needed because the switch below would throw
        // NullPointerException on a null reference.
        if (forward == null) {
            return null;
        }
        // As in forward, every branch including default assigns this before the single return.
        Command backward;
        // Here the switched type is the library enum, so bare case labels name library constants,
        // while the simple name Command on the right means the imported enum.
        switch (forward) {
            // Cases mirror forward line for line, 56 in each switch. Changing a pair in one method
            // without the other breaks the round trip, and backward(forward(x)) would no longer
            // equal x.
            case CancelWait: {
                backward = Command.CancelWait;
                break;
            }
            case RawCommand: {
                backward = Command.RawCommand;
                break;
            }
            case ReadKeypad: {
                backward = Command.ReadKeypad;
                break;
            }
            case BatteryInfo: {
                backward = Command.BatteryInfo;
                break;
            }
            case DisplayText: {
                backward = Command.DisplayText;
                break;
            }
            case ReadVersion: {
                backward = Command.ReadVersion;
                break;
            }
            case ResetDevice: {
                backward = Command.ResetDevice;
                break;
            }
            case RetrieveKSN: {
                backward = Command.RetrieveKSN;
                break;
            }
            case GenerateBeep: {
                backward = Command.GenerateBeep;
                break;
            }
            case ClearAIDsList: {
                backward = Command.ClearAIDsList;
                break;
            }
            case KeyPadControl: {
                backward = Command.KeyPadControl;
                break;
            }
            case DisplayControl: {
                backward = Command.DisplayControl;
                break;
            }
            case LoadSessionKey: {
                backward = Command.LoadSessionKey;
                break;
            }
            case SubmitAIDsList: {
                backward = Command.SubmitAIDsList;
                break;
            }
            case UpdateFirmware: {
                backward = Command.UpdateFirmware;
                break;
            }
            case ClearPublicKeys: {
                backward = Command.ClearPublicKeys;
                break;
            }
            case SubmitPublicKey: {
                backward = Command.SubmitPublicKey;
                break;
            }
            case DeviceStatistics: {
                backward = Command.DeviceStatistics;
                break;
            }
            case ReadCapabilities: {
                backward = Command.ReadCapabilities;
                break;
            }
            case ShutDownModeTime: {
                backward = Command.ShutDownModeTime;
                break;
            }
            case EnableContactless: {
                backward = Command.EnableContactless;
                break;
            }
            case DisableContactless: {
                backward = Command.DisableContactless;
                break;
            }
            // As in forward, EMVTransactionData and the neighbouring EMV cases map by name only;
            // checking them against the forward list is how to confirm that both directions agree.
            case EMVTransactionData: {
                backward = Command.EMVTransactionData;
                break;
            }
            case EMVTransactionStop: {
                backward = Command.EMVTransactionStop;
                break;
            }
            case WaitForCardRemoval: {
                backward = Command.WaitForCardRemoval;
                break;
            }
            case EMVStartTransaction: {
                backward = Command.EMVStartTransaction;
                break;
            }
            case EncryptedDataStatus: {
                backward = Command.EncryptedDataStatus;
                break;
            }
            case EnergySaverModeTime: {
                backward = Command.EnergySaverModeTime;
                break;
            }
            case CollectKeyedCardData: {
                backward = Command.CollectKeyedCardData;
                break;
            }
            case ConfigureAmountDOLData: {
                backward = Command.ConfigureAmountDOLData;
                break;
            }
            case ConfigureOnlineDOLData: {
                backward = Command.ConfigureOnlineDOLData;
                break;
            }
            case EMVCompleteTransaction: {
                backward = Command.EMVCompleteTransaction;
                break;
            }
            case ConfigureResponseDOLData: {
                backward = Command.ConfigureResponseDOLData;
                break;
            }
            case EnableFirmwareUpdateMode: {
                backward = Command.EnableFirmwareUpdateMode;
                break;
            }
            case WaitForMagneticCardSwipe: {
                backward = Command.WaitForMagneticCardSwipe;
                break;
            }
            case SubmitContactlessAIDsList: {
                backward = Command.SubmitContactlessAIDsList;
                break;
            }
            case EMVFinalApplicationSelection: {
                backward = Command.EMVFinalApplicationSelection;
                break;
            }
            case ConfigureUserInterfaceOptions: {
                backward = Command.ConfigureUserInterfaceOptions;
                break;
            }
            case ConfigureContactlessTransaction: {
                backward = Command.ConfigureContactlessTransaction;
                break;
            }
            case StopWaitingForMagneticCardSwipe: {
                backward = Command.StopWaitingForMagneticCardSwipe;
                break;
            }
            case ConfigureContactlessOnlineDOLData: {
                backward = Command.ConfigureContactlessOnlineDOLData;
                break;
            }
            case ConfigureContactlessResponseDOLData: {
                backward = Command.ConfigureContactlessResponseDOLData;
                break;
            }
            case TriggerRki: {
                backward = Command.TriggerRki;
                break;
            }
            case ConfigureBeep: {
                backward = Command.ConfigureBeep;
                break;
            }
            case BatteryInfoWithChargingStatus: {
                backward = Command.BatteryInfoWithChargingStatus;
                break;
            }
            case EnableRkiMode: {
                backward = Command.EnableRkiMode;
                break;
            }
            case CollectZipCode: {
                backward = Command.CollectZipCode;
                break;
            }
            case RevokePublicKey: {
                backward = Command.RevokePublicKey;
                break;
            }
            case CollectTipAmount: {
                backward = Command.CollectTipAmount;
                break;
            }
            case GetFirmwareVersion: {
                backward = Command.GetFirmwareVersion;
                break;
            }
            case ReadKeyMappingInfo: {
                backward = Command.ReadKeyMappingInfo;
                break;
            }
            case SetFirmwareVersion: {
                backward = Command.SetFirmwareVersion;
                break;
            }
            case EMVResumeTransaction: {
                backward = Command.EMVResumeTransaction;
                break;
            }
            case GetFirmwareChecksumInfo: {
                backward = Command.GetFirmwareChecksumInfo;
                break;
            }
            case SubmitAIDsWithTLVDataList: {
                backward = Command.SubmitAIDsWithTLVDataList;
                break;
            }
            // Last listed case; a constant added to the library enum needs its pair here and in
            // forward, otherwise it reaches default.
            case ReadCertificateFilesVersion: {
                backward = Command.ReadCertificateFilesVersion;
                break;
            }
            // Reached only for a library constant with no case above. It yields null, matching the
            // null-input result, so the caller has to treat null as having no counterpart.
            default: {
                backward = null;
                break;
            }
        }
        return backward;
    }
}
