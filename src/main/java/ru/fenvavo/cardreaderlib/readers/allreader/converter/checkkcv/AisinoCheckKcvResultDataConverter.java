/*
 * Maps an Aisino KCV check command result to the library's CheckKcvResultData, keeping only the
 * correctness flag.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;

public class AisinoCheckKcvResultDataConverter
    extends NullableConverter<CheckKcvCommandResultData, CheckKcvResultData> {
    @Override
    protected CheckKcvResultData convertForward(CheckKcvCommandResultData data) {
        // Only isKcvCorrect is carried over, and nothing else from the command result reaches the
        // caller.
        return new CheckKcvResultData(data.isKcvCorrect());
    }
}
