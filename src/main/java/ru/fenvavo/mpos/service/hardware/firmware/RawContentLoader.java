/*
 * Reads a file from the app's res/raw resources into a byte array. It turns a file name into a
 * resource name by dropping the extension, and returns null on any failure.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class RawContentLoader {
    private final Context context;
    private static final String defType = "raw";//папка "res/raw"

    public RawContentLoader(Context context) {
        this.context = context;
    }

    /**
     * Загрузить файл из raw ресурсов в byte[]
     *
     * @param fileName имя файла, расширение будет отрезано
     * @return если файл не указан или возникла ошибка - будет возвращен null
     */
    public byte[] loadContent(String fileName) {
        fileName = createName(fileName);
        if (fileName == null || context == null)
            return null;

        try {
            // getIdentifier returns 0 for an unknown name; openRawResource then throws
            // Resources.NotFoundException, which the catch turns into null.
            InputStream inputStream = context.getResources().openRawResource(
                    context.getResources().getIdentifier(fileName, defType, context.getPackageName()));

            // The buffer length comes from available(), and a single read call fills it.
            byte b[] = new byte[inputStream.available()];
            inputStream.read(b);
            return b;
        } catch (IOException | Resources.NotFoundException ex) {
            return null;
        }
    }

    /**
     * Используется для получения имени
     * в том виде в котором оно используется системой.
     * <p>
     * Пример:<br>
     * Допустим имеем такой файл: <b>/res/raw/first_task.xml</b><br>
     * В <b>createName()</b> передаем:
     * <li>first_task</li>
     * <li>first_task.xml</li>
     * <b>createName()</b>
     * вернет оба раза <b>first_task</b>
     *
     * @param name может содержать в конце расширение, которое будет отрезано
     */
    public String createName(String name) {
        // Only the last dot counts: fw.v2.bin becomes fw.v2, a name without a dot comes back
        // unchanged, and null stays null.
        if (name != null && name.contains("."))
            name = name.substring(0, name.lastIndexOf("."));
        return name;
    }
}
