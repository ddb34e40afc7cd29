/*
 * Wraps java.io.File operations on string paths and reports results as codes, booleans or empty
 * arrays instead of throwing. Every helper except localize builds a fresh File from the path on
 * each call. When the source is not a regular file on disk, copyFile falls back to the Android
 * asset bundle.
 */
package com.zalnolia.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

class FileUtils {
	static File toFile(String path) { return new File(path); }

	static String localize(String path) { return BBGame.Game().PathToFilePath(path); }

	static String absolutePath(String path) { return toFile(path).getAbsolutePath(); }

	/**
	 * Returns 1 for a regular file, 2 for a directory, and 0 otherwise, including when nothing
	 * exists at the path.
	 */
	static int fileType(String path) {
		File f = toFile(path);
		return f.isFile() ? 1 : f.isDirectory() ? 2 : 0;
	}

	/**
	 * The long length is narrowed to int by the cast, and a missing file gives 0.
	 */
	static int fileLength(String path) { return (int) toFile(path).length(); }

	/**
	 * The epoch milliseconds are divided by 1000 and then cast, so a missing file gives 0.
	 */
	static int lastModifiedSeconds(String path) { return (int) (toFile(path).lastModified() / 1000L); }

	/**
	 * An existing regular file is deleted first, and a failed delete or an IOException returns
	 * false. A directory at the path is left alone, so createNewFile then returns false.
	 */
	static boolean createFile(String path) {
		File f = toFile(path);
		boolean success = false;
		if (!f.isFile() || f.delete()) {
			try {
				success = f.createNewFile();
			} catch (IOException e) {
			}
		}
		return success;
	}

	static boolean deleteFile(String path) {
		File f = toFile(path);
		return f.isFile() && f.delete();
	}

	static boolean copyFile(String src, String dst) {
		boolean result = false;
		try {
			File fileSrc = toFile(src);
			if (fileSrc.isFile()) {
				File fileDst = toFile(dst);
				// The destination must be absent, or a regular file that deletes, and must then be
				// newly created. A directory at dst makes the copy fail.
				if ((!fileDst.exists() || fileDst.isFile() && fileDst.delete()) && fileDst.createNewFile()) {
					try (FileChannel inChannel = new FileInputStream(fileSrc).getChannel();
							FileChannel outChannel = new FileOutputStream(fileDst).getChannel()) {
						// Success needs transferTo to move the whole length in this single call.
						long len = inChannel.transferTo(0, fileSrc.length(), outChannel);
						if (len == fileSrc.length()) {
							result = true;
						}
					}
				}
			} else { // then look in assets
				try (InputStream is = BBAndroidGame.AndroidGame().GetActivity().getAssets().open(src)) {
					File fileDst = toFile(dst);
					if (!fileDst.exists() || fileDst.isFile() && fileDst.delete()) {
						if (fileDst.createNewFile()) {
							try (OutputStream os = new FileOutputStream(fileDst)) {
								// The asset is copied in 1024-byte chunks until read returns 0 or
								// -1.
								byte[] buf = new byte[1024];
								int len;
								while ((len = is.read(buf)) > 0) {
									os.write(buf, 0, len);
								}
							}
							result = true;
						}
					}
				} catch (IOException e) {
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	static boolean makeDirectory(String path) {
		// mkdir creates only the last path element and returns false if the parent is missing or
		// the directory already exists.
		return toFile(path).mkdir();
	}

	static boolean deleteDirectory(String path) {
		File f = toFile(path);
		// File.delete removes only an empty directory.
		return f.isDirectory() && f.delete();
	}

	static String[] listFileNames(String path) {
		File[] files = toFile(path).listFiles();
		String[] dirents;
		// listFiles returns null when the path is not a listable directory, which yields an empty
		// array.
		if (files == null) {
			dirents = new String[0];
		} else {
			dirents = new String[files.length];
			for (int i = 0; i < files.length; ++i) {
				dirents[i] = files[i].getName();
			}
		}
		return dirents;
	}
}
