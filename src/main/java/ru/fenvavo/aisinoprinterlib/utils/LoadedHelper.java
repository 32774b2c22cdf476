package ru.fenvavo.aisinoprinterlib.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

/**
 * Copies font files from assets to shared storage and computes hashes of asset files.
 */
public class LoadedHelper {

  private static final String fontDeviceFolder = "/sdk/fonts/";
  private AssetManager assetManager;

  public LoadedHelper(Context context) {
    assetManager = context.getAssets();
  }
  public static String getFontsFolder() {
    // The result lies under the public Downloads directory, which needs external storage access.
    return getSharedDirectoryToSave() + fontDeviceFolder;
  }

  private static String getSharedDirectoryToSave() {
    // Deprecated from API 29; the path is read on every call.
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
  }
  /**
   * Функция копирования файла FONT из /asset в папку на устройстве для дальнейшего его чтения и использования
   * @param folderTosave - путь сохранения с внутренней папкой
   * @param fontFileName - имя файла в папке /asset
   * @throws IOException - в случае неуспешного копирования, с логом произошедшей ошибки в "tag"
   */

  public void saveFont(String folderTosave, String fontFileName) throws IOException {
    makeDirToFont(folderTosave);

    File internalFile = new File(folderTosave, fontFileName);

    // Both streams close automatically; an existing file with the same name is overwritten.
    try (InputStream in = assetManager.open(fontFileName); OutputStream out = new FileOutputStream(internalFile)) {
      copyFile(in, out);
      out.flush();

    } catch (IOException e) {
      // The log text always names font.ttf, whatever the real file name; the exception is rethrown
      // to the caller.
      Log.e("tag", "Failed to copy asset file: " + "font.ttf", e);

      throw e;
    }
  }

  /**
   * Функция создания папки где будет храниться файл шрифта
   * @param folderTosave - путь сохранения с внутренней папкой
   */
  private void makeDirToFont(String folderTosave) {
    // The return value is ignored; if creation fails, the error shows up when the FileOutputStream
    // is opened.
    new File(folderTosave).mkdirs();
  }

  private void copyFile(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024];
    int read;

    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
    }
  }

  /**
   * Функция вычисления хеш значения файла
   * @param fileName - имя файла в папке /asset
   * @return - возвращает хеш значения
   */
  public String getFileHash(String fileName) {
    // Returns a lowercase MD5 hex string, or null if the asset is missing or cannot be read.
    String fileHash = null;
    try (InputStream fontInputStream = assetManager.open(fileName)) {
      fileHash = HashUtils.calculateHash(fontInputStream, "MD5");

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return fileHash;
  }
}
