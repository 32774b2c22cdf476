// Stand-in for m4bank.ru.icmplibrary.dto.MerchantIdResultData (ICMP SDK).
package m4bank.ru.icmplibrary.dto;

import java.util.List;

public class MerchantIdResultData {

    private final List<String> merchantIdDataList;
    private final String resultCode;

    public MerchantIdResultData(List<String> merchantIdDataList, String resultCode) {
        this.merchantIdDataList = merchantIdDataList;
        this.resultCode = resultCode;
    }

    public List<String> getMerchantIdDataList() {
        return merchantIdDataList;
    }

    public String getResultCode() {
        return resultCode;
    }
}
