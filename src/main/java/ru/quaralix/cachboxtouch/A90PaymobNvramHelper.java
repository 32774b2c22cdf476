/*
 * Reads and writes the terminal's NVRAM file through SystemApi by byte offset. readEeprom fetches
 * one byte per SDK call and returns them as an array, or an empty array on a zero-length read or
 * an exception. readEeprom2 and writeEeprom move data in blocks of up to 128 bytes and return the
 * sum of the counts the SDK reports, or 0 on an exception. No state is kept between calls.
 */
package ru.quaralix.cachboxtouch;

import android.content.Context;

import com.vanstone.trans.api.SystemApi;

import java.util.ArrayList;
import java.util.List;

import ru.quaralix.common.GhLogger;

public class A90PaymobNvramHelper {
    static private boolean systemInited;

    private static Context ctx;
    private static boolean firstStart = true;

    static public byte[] readEeprom(int offset, int len)
    {
        GhLogger.log("a90eep", String.format("read called %d %d", offset, len));
        try{
            List<Byte> bytes = new ArrayList<>();
            int totalRead = 0;
            // Each address costs one SDK call, so offset 10 and len 3 read addresses 10, 11 and
            // 12; a len of 0 returns an empty array.
            for (int i = offset; i < (offset + len); i+=1){
                byte[] buf = new byte[1];
                int readLen = 1;
                int readed = SystemApi.readNvRamFile_Api(i, buf, readLen);
                // Only a zero count aborts the read, and the bytes already read are dropped with
                // it.
                if (readed == 0)
                {
                    GhLogger.log("a90eep", "read block error");
                    return new byte[0];// read block error
                }
                totalRead+=readed;
                bytes.add(buf[0]);
            }
            // Copies the boxed list into a primitive array; on success its length equals len,
            // since each iteration adds one byte.
            byte[] res = new byte[bytes.size()];
            for (int i = 0; i < bytes.size(); i++){
                res[i] = bytes.get(i);
            }
            GhLogger.log("a90eep", String.format("Read result %d ", totalRead));
            GhLogger.baLog("a90eep", res);
            return res;
        }
        catch (Exception err)
        {
            GhLogger.log("a90eep", "readEeprom exception: " + err.toString());
            return new byte[0];
        }
    }

    static public int readEeprom2(int offset, int len, byte[] buffer)
    {
        try{
            int readed = 0;
            byte[] buf = new byte[128];
            // i steps through the destination in 128-byte blocks; with full reads, len 300 reads
            // 128, 128 and 44 bytes at offset, offset+128 and offset+256.
            for (int i = 0; i < len; i+=128)
            {
                // The size comes from the running total readed rather than from i, so it matches
                // the block position only while every read returns its full length; buffer must
                // hold at least len bytes.
                int readLen = Math.min(128, len - readed);
                int readed1 = SystemApi.readNvRamFile_Api(offset+i, buf, readLen);
                readed += readed1;
                // A zero or negative count copies nothing, leaves that block of buffer unchanged,
                // and the loop still moves on to the next block.
                if (readed1 > 0){
                    System.arraycopy(buf, 0, buffer, i, readed1);
                }
                else{
                    GhLogger.log("a90eep", String.format("read read %d %d", readed, readed1));
                }
            }
            return readed;
        }
        catch (Exception err)
        {
            GhLogger.log("a90eep", "readEeprom exception: " + err.toString());
            return 0;
        }
    }

    static public int writeEeprom(int offset, byte[] data)
    {
        try{
            // A null data array throws here, lands in the catch and returns 0.
            GhLogger.log("a90eep", String.format("call write eeprom offset %d data length %d", offset, data.length));

            int writed = 0;
            byte[] buf = new byte[128];
            // Each slice is copied into a reused 128-byte buffer; 200 bytes at offset 50 become a
            // 128-byte write at 50 and a 72-byte write at 178.
            for (int i = 0; i < data.length; i+=128)
            {
                int writeLen = Math.min(128, data.length - i);
                System.arraycopy(data, i, buf, 0, writeLen);
                int writeRes = SystemApi.writeNvRamFile_Api(offset+i, buf, writeLen);
                // SDK results are summed as given, and a block that writes less does not stop the
                // later ones.
                writed += writeRes;
                GhLogger.log("a90eep", String.format("write %d %d %d %d", offset+i, i, writeLen, writed));
            }
            GhLogger.log("a90eep", String.format("total write length: %d", writed));
            return writed;
        }
        catch (Exception err)
        {
            GhLogger.log("a90eep", "writeEeprom exception: " + err.toString());
            return 0;
        }
    }
}
