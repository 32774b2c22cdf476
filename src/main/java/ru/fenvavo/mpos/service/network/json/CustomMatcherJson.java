/*
 * Looks up custom Gson deserializers and serializers by exact class, for enum-like values and
 * currency lists whose wire form differs from default Gson output. Each deserializer turns a JSON
 * element into the domain value, usually by code lookup, and most substitute a fixed default when
 * the element is null. Either method returns null for a class it does not know, leaving that class
 * to default handling.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.PaymentAdviceType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencySymbolPosition;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;

public class CustomMatcherJson {

    /**
     * Matching uses Class.equals, so a subclass of a listed type gets no deserializer; a new
     * lambda is returned on every call.
     */
    public JsonDeserializer matchDeserializer(Class clazz){
        if(clazz.equals(CardReaderType.class)){
            // Unlike most branches there is no null check here, and the element is read as a
            // string before lookup.
            return (json, typeOfT, context) -> CardReaderType.getByCode(json.getAsString());
        }
        else if(clazz.equals(PaymentAdviceType.class)){
            return (json, typeOfT, context) -> PaymentAdviceType.getByCode(json.getAsString());
        }
        else if(clazz.equals(Boolean.class)){
            // Accepts "0"/"false" as false and "1"/"true" as true, case-sensitively; any other
            // text, such as "TRUE" or "yes", keeps the initial false.
            return (json, typeOfT, context) -> {
                Boolean result = false;
                if(json == null || json.getAsString().equals("0") || json.getAsString().equals("false")){
                    result = false;
                }
                else if(json.getAsString().equals("1") || json.getAsString().equals("true")){
                    result = true;
                }
                return result;
            };
        }
        else if(clazz.equals(ApplicationIdentifierType.class)){
            return (json, typeOfT, context) -> {
                // Null or "0" gives CONTACT and "1" gives CONTACTLESS; any other string, for
                // example "2", stays UNKNOWN.
                ApplicationIdentifierType result = ApplicationIdentifierType.UNKNOWN;
                if(json == null || json.getAsString().equals("0")){
                    result = ApplicationIdentifierType.CONTACT;
                }
                else if(json.getAsString().equals("1")){
                    result = ApplicationIdentifierType.CONTACTLESS;
                }
                return result;
            };
        }
        else if(clazz.equals(ContactlessType.class)){
            // A null element falls back to UNKNOWN; otherwise the string goes to getByCode.
            return (json, typeOfT, context) -> json == null ?
                    ContactlessType.UNKNOWN : ContactlessType.getByCode(json.getAsString());
        }
        else if(clazz.equals(SystemCVMRequirement.class)){
            // A null element falls back to NO.
            return (json, typeOfT, context) -> json == null ?
                    SystemCVMRequirement.NO : SystemCVMRequirement.getByCode(json.getAsString());
        }
        else if(clazz.equals(CurrencySymbolPosition.class)){
            return (json, typeOfT, context) -> {
                // RIGHT is the default; a null element, "" or "RIGHT" keep it without calling
                // getByCode, so only other strings are looked up.
                CurrencySymbolPosition result = CurrencySymbolPosition.RIGHT;
                if(json != null && !json.getAsString().equals("") && !json.getAsString().equals("RIGHT")){
                    result = CurrencySymbolPosition.getByCode(json.getAsString());
                }
                return result;
            };
        }
        else if(clazz.equals(CurrencyList.class)){
            // Accepts either a JSON array of currencies or a single currency object, producing a
            // CurrencyList in both cases; a single object gives a one-element list.
            return (json, typeOfT, context) -> {
                List<Currency> elements = new ArrayList<>();
                CurrencyList result = new CurrencyList(elements);

                // A plain Gson instance has none of the adapters from this class, so Currency
                // fields are parsed with default Gson rules.
                Gson gson = new Gson();
                if (json.isJsonArray()) {
                    for (JsonElement element : json.getAsJsonArray()) {
                        elements.add(gson.fromJson(element, Currency.class));
                    }
                } else if (json.isJsonObject()) {
                    elements.add(gson.fromJson(json, Currency.class));
                } else {
                    // Anything that is neither array nor object, such as a primitive or JSON null
                    // element, ends here with a RuntimeException.
                    throw new RuntimeException("Unexpected JSON type: " + json.getClass());
                }
                return result;
            };
        }
        else if(clazz.equals(ReceiptPrintingMode.class)){
            // A null element falls back to MANUAL.
            return (json, typeOfT, context) -> json == null ? ReceiptPrintingMode.MANUAL : ReceiptPrintingMode.getByCode(json.getAsString());
        }

        else if(clazz.equals(AmountInputType.class)){
            // A null element falls back to DEFAULT.
            return (json, typeOfT, context) -> json == null ? AmountInputType.DEFAULT : AmountInputType.getByCode(json.getAsString());
        }
        return null;
    }

    /**
     * Exact-class dispatch to the serializers in this package, creating a new instance on each
     * call and returning null for unlisted classes. CardReaderType appears in both this method and
     * matchDeserializer.
     */
    public JsonSerializer matchSerializer(Class clazz){

        if(clazz.equals(TransactionMoneyType.class)){
            return new PaymentTypeJsonSerializer();
        }
        else if(clazz.equals(ActivationType.class)){
            return new ActivationTypeSerializer();
        }
        else if(clazz.equals(CardTransTypeConv.class)){
            return new CardTransTypeSerializer();
        }
        else if(clazz.equals(OperationType.class)){
            return new OperationTypeSerializer();
        }
        else if(clazz.equals(CardReaderType.class)){
            return new CardReaderTypeSerializer();
        }
        return null;
    }
}
