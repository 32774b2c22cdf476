/*
 * Locates reader firmware files, named with the .fwrd extension, in the public Downloads directory
 * and reads a file's bytes into a static buffer. Callers pass the File from getFile to
 * getInputStreamFromFile and then fetch the bytes with getOutput. The buffer is shared by all
 * callers and replaced on every read.
 */
package ru.fenvavo.mpos.service.hardware;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {
	public static final String READER_FIRMWARE_FILE_EXTENSION = ".fwrd";

	private static byte[] output;

	public static File getFile(String name) {
		String fileName = name + READER_FIRMWARE_FILE_EXTENSION;
		File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		return new File(directory, fileName);
	}
	
	public static void getInputStreamFromFile(File file) throws Exception {
		FileInputStream fileInputStream = new FileInputStream(file);
		convertStreamToBytes(fileInputStream);
		fileInputStream.close();
	}

	public static void convertStreamToBytes(InputStream inputStream) throws Exception {
		output = new byte[inputStream.available()];
		inputStream.read(output);
	}

	/**
	 * Returns null until a read has run, and otherwise the bytes from the most recent read by any
	 * caller.
	 */
	public static byte[] getOutput() {
		return output;
	}
}
