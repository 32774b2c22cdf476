// Stand-in for ru.fenvavo.modulelibraryiso.IsoMessage (the in-house ISO 8583 module): an ISO 8583
// message on j8583, adding setValue(field, value), which keeps the field's type from the message
// template, or chooses one from the value (a number: NUMERIC of its digits, text: LLVAR/LLLVAR).
package ru.fenvavo.modulelibraryiso;

import com.solab.iso8583.IsoType;
import com.solab.iso8583.IsoValue;

public class IsoMessage extends com.solab.iso8583.IsoMessage {
    protected IsoMessage(String header) {
        super(header);
    }

    public IsoMessage setValue(int index, Object value) {
        if (value == null) {
            setField(index, null);
            return this;
        }
        IsoValue<?> current = getField(index);
        if (current != null) {
            IsoType type = current.getType();
            int length = type.needsLength() ? current.getLength() : 0;
            if (type == IsoType.LLVAR || type == IsoType.LLLVAR || type == IsoType.LLLLVAR) {
                length = 0;
            }
            setValue(index, value, type, length);
        } else if (value instanceof Number) {
            String digits = value.toString();
            setValue(index, value, IsoType.NUMERIC, digits.length());
        } else {
            String text = value.toString();
            setValue(index, text, text.length() > 99 ? IsoType.LLLVAR : IsoType.LLVAR, 0);
        }
        return this;
    }
}
