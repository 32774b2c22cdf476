/*
 * Makes sure `SystemApi.SystemInit_Api` runs at most once per process. A static flag is set after
 * the first call, so later calls return at once.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction;

import android.content.Context;

import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.constants.GlobalConstants;
import com.vanstone.utils.CommonConvert;

public class InitApiHelper {

  /**
   * Not synchronized, so concurrent first calls from two threads could both run the init.
   */
  private static boolean wasInitiated;

  public static void initSystemApi(Context context) {
    if (wasInitiated) {
      return;
    }
    SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(GlobalConstants.CurAppDir + "/\0"), context);
    wasInitiated = true;
  }
}
