/*
 * Coordinates contactless card transactions over every ContactlessApplicationType. Setup calls
 * (init, AIDs, parameters) and card pre-processing fan out to a manager per type from
 * ContactlessManagerFactory, while selection records an application code in a ContactlessData.
 * completeTransaction, sendIssuerResults, scripts and formatTag then route to the manager for that
 * stored code. PPSE status and Outcome are shared across these calls, and the PPSE result is kept
 * for the selection retry. clean() replaces all instance state.
 */
package ru.fenvavo.asinalib.helper.contactless;

import com.vanstone.vm20sdk.api.CommonApi;
import com.vanstone.vm20sdk.api.PiccApi;
import com.vanstone.vm20sdk.struct.COMMON_PPSE_STATUS;
import com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.api.SetTagUtils;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessManagerFactory;
import ru.fenvavo.asinalib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.asinalib.helper.contactless.manager.conversion.ApplicationTypeToApplicationCodeConverter;
import ru.fenvavo.asinalib.helper.contactless.manager.conversion.PublicKeyToCommonCapkConverter;
import ru.fenvavo.asinalib.helper.contactless.manager.data.Outcome;
import ru.fenvavo.asinalib.helper.contactless.utils.AidUtils;
import ru.fenvavo.asinalib.transaction.TlvTagResults;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessHelper {

    /**
     * Used by open and detect; close uses a separate new PiccApi instance.
     */
    private PiccApi piccApi;

    /**
     * Filled by Common_SelectPPSE_Api in checkApplication and passed to each manager's
     * checkApplication; a retry with ppseSelected true reuses the previous contents.
     */
    private COMMON_PPSE_STATUS ppse;

    private static final String TAG = "AisinaLibrary: ContactlessHelper";

    /**
     * One Outcome object is shared by preCvm and complete, and only init replaces it.
     */
    private Outcome outcome;

    private ContactlessData contactlessData;

    public ContactlessHelper() {
        init();
    }

    /**
     * Runs from the constructor and from clean, so clean drops the previous card's PPSE status and
     * outcome by allocating new ones.
     */
    private void init() {
        piccApi = new PiccApi();
        ppse = new COMMON_PPSE_STATUS();
        outcome = new Outcome();
        contactlessData = new ContactlessData();
    }

    public int prepare() {
        // Sets card type value 0x3, where ContactHelper.prepare uses 0x01.
        return CommonApi.Common_SetIcCardType_Api((byte) 0x3, (byte) 0x0);
    }

    public void clean() {
        init();
    }

    /**
     * Unlike clearAids and initParams, there is no null check here, so every enum value needs a
     * manager from the factory or this throws.
     */
    public void staticInit() {

        ContactlessApplicationType[] contactlessApplicationTypes = ContactlessApplicationType.values();
        for (ContactlessApplicationType applicationType : contactlessApplicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).staticInit();
        }
    }

    public void dynamicInit() {
        ContactlessApplicationType[] contactlessApplicationTypes = ContactlessApplicationType.values();
        for (ContactlessApplicationType applicationType : contactlessApplicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).dynamicInit();
        }
    }

    public int close() {
        new PiccApi().PiccClose_Api();
        return 0;
    }

    public int open() {
        return piccApi.PiccOpen_Api();
    }

    public int detect(int period, byte[] TypeA, byte[] TypeB) {
        return piccApi.PiccCheck_Api(period, TypeA, TypeB);
    }

    /**
     * Returns 0 whatever the SDK does when clearing the keys.
     */
    public int clearPublicKeys() {
        CommonApi.Common_ClearCapk_Api();
        return 0;
    }

    /**
     * A null or inconsistent key is logged and rejected with -1 before conversion; otherwise the
     * SDK's add result is returned.
     */
    public int addPublicKey(PublicKey publicKey) {

        if (publicKey == null || !publicKey.checkDataConsistency()) {
            String key = publicKey == null ? "null" : publicKey.toString();
            AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Bad public key data: Key: " + key);
            return -1;
        }
        return CommonApi.Common_AddCapk_Api(new PublicKeyToCommonCapkConverter().forward(publicKey));
    }

    /**
     * Types for which the factory returns null are skipped; always returns 0.
     */
    public int clearAids(){

        ContactlessApplicationType[] values = ContactlessApplicationType.values();
        for (ContactlessApplicationType value : values) {
            if (ContactlessManagerFactory.createContactlessManager(value) != null) {
                ContactlessManagerFactory.createContactlessManager(value).clearAids();
            }
        }
        return 0;
    }

    /**
     * The manager is chosen from the RID. An unrecognized RID returns 0 without adding anything.
     */
    public int addAid(ApplicationId app) {
        ContactlessApplicationType type = AidUtils.getContactlessApplicationTypeByRid(app.getRegisteredAppProviderId());
        if (type != null) {
            return ContactlessManagerFactory.createContactlessManager(type).addAid(app);
        }
        return 0;
    }

    /**
     * Asks every available manager to pre-process the card, and here a nonzero result counts as a
     * match. For example, if only two types return nonzero, the list holds those two in enum
     * order; if none do, it is empty.
     */
    public List<ContactlessApplicationType> cardPreProcess(byte[] TypeA,
                                                           byte[] TypeB,
                                                           boolean useTypeA) {

        AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Card preProcess");

        ArrayList<ContactlessApplicationType> applications = new ArrayList<>();

        for (ContactlessApplicationType contactlessApplicationType : ContactlessApplicationType.values()) {

            ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(contactlessApplicationType);
            if (manager != null) {
                int result = manager.cardPreProcess(TypeA, TypeB, useTypeA);
                if (result != 0) {
                    applications.add(contactlessApplicationType);
                    AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Application: " + contactlessApplicationType.name());
                }
            }
        }

        return applications;
    }

    /**
     * Picks the first manager, in enum declaration order, whose checkApplication returns 0, and
     * records the matching code in data. PPSE is selected only on the first pass. A failed PPSE
     * select returns that SDK code, and no match returns -4; both set the code to Error.
     */
    private int checkApplication(boolean ppseSelected, ContactlessData data) {
        int result;
        if (!ppseSelected) {
            result = CommonApi.Common_SelectPPSE_Api(ppse);
            AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Select PPSE");
            if (result != 0) {
                data.setApplicationCode(ContactlessSelectApplicationCode.Error);
                return result;
            }
        }

        for (ContactlessApplicationType applicationType : ContactlessApplicationType.values()) {
            ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(applicationType);
            if (manager != null) {
                result = manager.checkApplication(ppse, ppseSelected);
                if (result == 0) {
                    // The type is turned into its select-application code through the converter's
                    // backward direction.
                    data.setApplicationCode(new ApplicationTypeToApplicationCodeConverter().backward(applicationType));
                    return result;
                }
            }
        }
        data.setApplicationCode(ContactlessSelectApplicationCode.Error);
        return -4;
    }

    /**
     * Common terminal parameters are read, patched and written back before every available manager
     * receives the same external parameters.
     */
    public void initParams(EmvParamDataExternal parameters) {

        COMMON_TERMINAL_PARAM commonParams = new COMMON_TERMINAL_PARAM();

        CommonApi.Common_GetParam_Api(commonParams);

        new EmvParamExternalToCommonParamsConverter().forward(parameters, commonParams);

        CommonApi.Common_SetParam_Api(commonParams);

        ContactlessApplicationType[] contactlessApplicationTypes = ContactlessApplicationType.values();
        for (ContactlessApplicationType applicationType : contactlessApplicationTypes) {
            ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(applicationType);
            if (manager != null) {
                manager.addEmvParams(parameters);
            }
        }
    }

    public int setTlv(Map<BaseEmvTag, String> tlvs) {
        SetTagUtils setTagUtils = new SetTagUtils();
        AisinaController.log("v", "AisinaLibrary: ","Writing TLVs");
        setTagUtils.writeTlv(tlvs, CardInteractionType.EMV);
        return 0;
    }

    public int selectApplication(ContactlessData data) {
        AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Read application");
        return selectApplicationProcess(false, data);
    }

    /**
     * The manager comes from the code that checkApplication just stored. If the factory returns
     * null for it, the checkApplication result is returned unchanged; otherwise preCvm's result
     * replaces it.
     */
    private int selectApplicationProcess(boolean ppseSelected, ContactlessData data) {

        int result = checkApplication(ppseSelected, data);
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(data.getApplicationCode());
        if (manager != null) {
            result = manager.preCvm(data.getPath(),
                    data.getCanRemoveCard(),
                    data.getCvm(),
                    data.getNeedOnline(),
                    outcome);

            // parseCvm reads the cvm array that preCvm has just written.
            AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "CVM: " + manager.parseCvm(data.getCvm()).name() + " " + data.getCvm()[0]);
            // A -114 repeats checkApplication with ppseSelected true, which skips PPSE selection
            // and reuses ppse. Every other result, success included, closes the PICC.
            if (result == -114) {
                return selectApplicationProcess(true, data);
            } else {
                close();
            }
        } else {
            AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "Select application error");
        }
        return result;
    }

    /**
     * The manager result is not null-checked, so data must carry a code the factory maps to a
     * manager, as set by a successful selectApplication.
     */
    public int completeTransaction(ContactlessData data) {
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(data.getApplicationCode());
        int result = manager.complete(data.getPath(),
                data.getCanRemoveCard(),
                data.getCvm(),
                data.getNeedOnline(),
                outcome);
        // The parsed CVM is stored in data, and the need-online flag is read from the array that
        // complete wrote.
        data.setOutputCvm(manager.parseCvm(data.getCvm()));
        AisinaController.log("v", "AisinaLibrary: ContactlessHelper", "CVM: " + manager.parseCvm(data.getCvm()).name() + " " + data.getCvm()[0] + " Need online: " + Integer.toString(data.getNeedOnline()[0]));
        return result;
    }

    /**
     * Routes to the same manager as completeTransaction, chosen from data's stored code, and
     * returns its result.
     */
    public int sendIssuerResults(ContactlessData data,
                                 int outType,
                                 int len,
                                 int status,
                                 int[] canRemove)  {
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(data.getApplicationCode());
        return manager.sendIssuerResults(outType, len, status, canRemove);
    }

    /**
     * Runs the stored code's manager script step; the same code precondition as
     * completeTransaction applies.
     */
    public int scripts(ContactlessData data) {
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(data.getApplicationCode());
        return manager.scripts();
    }

    /**
     * Reads into a 256-byte buffer and trims it to len[0] on success, or returns an empty array on
     * a nonzero code. Only PAN is non-maskable.
     */
    public TlvTagResults getTag(BaseEmvTag tag) {
        int[] len = new int[1];
        byte[] o_dataBuf = new byte[256];

        int res = CommonApi.Common_GetTLV_Api(ByteUtils.hexToInt(tag.getTagNumber()), o_dataBuf, len);
        boolean maskable = true;
        switch (tag) {
            case PAN:
                maskable = false;
        }

        if (res != 0) {
            return new TlvTagResults(res, new byte[0], tag, maskable);
        } else {
            return new TlvTagResults(res, ByteUtils.cutByteArray(o_dataBuf, len[0]), tag, maskable);
        }
    }

    public int setTag(int tag, byte[] data, int len) {
        return CommonApi.Common_SetTLV_Api(tag, data, len);
    }

    /**
     * Formatting is left to the manager for data's stored code. A null data or a missing manager
     * returns tagValue unchanged.
     */
    public String formatTag(BaseEmvTag tag, String tagValue, ContactlessData data) {
        ContactlessManager manager = null;

        if (data != null) {
            manager = ContactlessManagerFactory.createContactlessManager(data.getApplicationCode());
        }

        return manager != null ? manager.formatTag(tag.getTagNumber(), tagValue) : tagValue;
    }
}
