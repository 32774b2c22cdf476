/*
 * Builds InternalFiscalData for a cash refund of one marked product and converts it with an
 * UmkaRequestConverter made from a CashboxStatus, a session id and a cashier name. The result is
 * read back through Gson, so the checks are on the JSON the fiscal core receives rather than on
 * Java getters. Fiscal properties form a flat list of tag and value pairs, with each receipt
 * position nested under tag 1059.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxRate;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.Data;
import ru.fenvavo.mpos.service.hardware.printer.umka.request.PrintReceiptRequest;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Layout of the receipt the Umka strategy sends to the fiscal core: marked goods go one position
 * per marking, the tax system falls back to the cashbox's, e-mail wins over phone, the session id
 * and payment sum are carried.
 */
@RunWith(RobolectricTestRunner.class)
public class UmkaRequestConverterTest {

    /**
     * Returns the value of the first property with the given tag, or null; used on the top-level
     * list and inside positions.
     */
    private static String value(List<Fiscprop> props, int tag) {
        for (Fiscprop p : props) {
            if (p.getTag() == tag) {
                return p.getValue();
            }
        }
        return null;
    }

    @Test
    public void receiptPositionsContactsAndTaxSystem() {
        // Three units at 9000 each make 27000, the sum passed below, but there are only two
        // markings for the three units.
        GoodsData milk = new GoodsData.Builder().setName("Milk").setOriginalPrice(9000L).setQuantity(3)
                .setQuantityExponent(0).setExponent(2).setDiscount(0L).setTaxRate(TaxRate.WithoutTax)
                .setMarking(new HashSet<>(Arrays.asList("04601234567890ABC1234", "04601234567890ABC1235")))
                .build();
        InternalFiscalData data = new InternalFiscalData.Builder(0)
                // no tax system of its own: the one the cashbox has registered is taken
                .productsAndTransactionData(new ProductsAndTransactionData(Collections.singletonList(milk),
                        27000, 0, 0, CurrencyEnum.RUS, null))
                .printerOperationType(TransactionType.INCOMING_REFUND)
                .cash(true).email("buyer@example.invalid").phone("+70000000000")
                .build();
        CashboxStatus status = new CashboxStatus();
        // The tax system comes only from here, and 0x04 appears as "4" under tag 1055.
        status.setTaxes(0x04);

        PrintReceiptRequest request = new UmkaRequestConverter(status, "S-1", "Ivanova").convert(data);
        // as the fiscal core gets it, in JSON
        JsonObject document = new Gson().toJsonTree(request).getAsJsonObject().getAsJsonObject("document");
        // The session id and the print flag sit on the document, outside the fiscal data.
        assertEquals("S-1", document.get("sessionId").getAsString());
        assertEquals(1, document.get("print").getAsInt());
        // The inner data is read back into the request's own Data type so its fiscal properties
        // can be reached.
        Data fiscal = new Gson().fromJson(document.get("data"), Data.class);
        assertEquals(Integer.valueOf(2), fiscal.getType());   // refund of income
        assertEquals(Integer.valueOf(1), fiscal.getMoneyType()); // cash

        List<Fiscprop> props = fiscal.getFiscprops();
        assertEquals("4", value(props, 1055));                    // simplified income minus expense
        // A phone number is also set, yet only the e-mail appears under 1008.
        assertEquals("buyer@example.invalid", value(props, 1008));
        assertEquals("Ivanova", value(props, 1021));
        // The whole sum is under 1031 and nothing is under 1081, which matches the cash flag set
        // above.
        assertEquals("27000", value(props, 1031));
        assertNull(value(props, 1081));

        List<List<Fiscprop>> positions = new ArrayList<>();
        for (Fiscprop p : props) {
            if (p.getTag() == 1059) {
                // Only the nested properties of each position are kept.
                positions.add(p.getFiscprops());
            }
        }
        // two marked positions of one each, then the rest unmarked
        assertEquals(3, positions.size());
        List<String> markings = new ArrayList<>();
        for (List<Fiscprop> position : positions) {
            assertEquals("Milk", value(position, 1030));
            assertEquals("9000", value(position, 1079));
            // Every position has quantity "1", including the unmarked one left over from three
            // units with two markings.
            assertEquals("1", value(position, 1023));
            // Unmarked positions have no 1162 entry; values are trimmed before comparison.
            if (value(position, 1162) != null) {
                markings.add(value(position, 1162).trim());
            }
        }
        // The markings come from a HashSet, so their order in the receipt is not fixed; sorting
        // makes the comparison stable.
        Collections.sort(markings);
        // One encoded value per marking, in the form the converter writes.
        assertEquals(Arrays.asList("MDAwNTA0MkY0RUYzQjJEMjQxNDI0MzMxMzIzMzM0", "MDGwSOB4HaG6RHUkVrMNDoEnPOY4JlEtWkFvCkV7"),
                markings);
    }
}
