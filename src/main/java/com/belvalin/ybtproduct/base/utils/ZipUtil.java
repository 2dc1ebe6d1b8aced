/*
 * Packs files into ZIP archives and extracts them, using 4096-byte buffers. Packing stacks a CRC32
 * checked stream, a ZipOutputStream and a buffered stream over the output file. Entries are opened
 * on the zip stream but bytes go through the buffer, so the buffer is flushed after each file
 * before the next entry starts. packageByType walks a directory recursively and prefixes entry
 * names with the relative folder. The doUnpackageFile variants write every entry to one target
 * file, while doUnpackageFull recreates entry paths below a target directory. All unpacking
 * reports failure as false.
 */
package com.belvalin.ybtproduct.base.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Size of the copy arrays and of the buffered stream wrappers.
     */
    private static final int BUFFER = 4096;

    /**
     * Packs every file under srcDir at the fastest deflate level, with entry names relative to
     * srcDir and without srcDir's own name as a prefix. It returns packageByType's result, which
     * is true whenever no exception is thrown.
     */
    public static boolean doPackage(File srcDir, File zipFile) throws Exception {
        boolean isCompressed = true;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
            CheckedOutputStream checkedOutputStream = new CheckedOutputStream(
                    fileOutputStream, new CRC32());
            ZipOutputStream zipOutputStream = new ZipOutputStream(
                    checkedOutputStream);
            // File bytes go through this buffer into the zip stream, and closing it also closes
            // the zip stream, which writes the archive's central directory.
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    zipOutputStream);
            zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
            zipOutputStream.setLevel(Deflater.BEST_SPEED);

            try {
                isCompressed = packageByType(srcDir, zipOutputStream,
                        bufferedOutputStream, "");

                // This must run before the file stream is closed in finally, or the buffered bytes
                // and the central directory never reach disk.
                bufferedOutputStream.close();
            } finally {
                fileOutputStream.close();
            }

            return isCompressed;
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

    }
    
	/**
	 * Adds each listed file as a top-level entry named only by its file name, so two files with
	 * the same name in different folders give a duplicate entry name, which ZipOutputStream
	 * rejects with a ZipException.
	 */
	public static boolean doPackage(List<File> srcDirs, File zipFile)
			throws Exception {
		try {

			FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
			CheckedOutputStream checkedOutputStream = new CheckedOutputStream(
					fileOutputStream, new CRC32());
			ZipOutputStream zipOutputStream = new ZipOutputStream(
					checkedOutputStream);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					zipOutputStream);
			zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
			zipOutputStream.setLevel(Deflater.BEST_SPEED);
			try {
				for (File srcDir : srcDirs) {
					// Each element must be a readable regular file, because FileInputStream throws
					// FileNotFoundException for a directory.
					FileInputStream fis = new FileInputStream(srcDir);
					BufferedInputStream origin = new BufferedInputStream(fis, BUFFER);
					ZipEntry entry = new ZipEntry(srcDir.getName());
					zipOutputStream.putNextEntry(entry);
					int count;
					byte[] buffer = new byte[BUFFER];
					while ((count = origin.read(buffer)) != -1) {
						bufferedOutputStream.write(buffer, 0, count);
					}
					// Flushing pushes this file's buffered bytes into the current entry before
					// putNextEntry closes that entry for the next file.
					bufferedOutputStream.flush();
					origin.close();
				}
				bufferedOutputStream.close();
			} finally {
				fileOutputStream.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}

	}

	/**
	 * Works like the two-argument directory version but takes a Deflater level from the caller,
	 * from 0 for no compression up to 9 for the best.
	 */
	public static boolean doPackage(File srcDir, File zipFile, int level)
            throws Exception {
        boolean isCompressed = true;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
            CheckedOutputStream checkedOutputStream = new CheckedOutputStream(
                    fileOutputStream, new CRC32());
            ZipOutputStream zipOutputStream = new ZipOutputStream(
                    checkedOutputStream);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    zipOutputStream);
            zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
            zipOutputStream.setLevel(level);

            try {
                isCompressed = packageByType(srcDir, zipOutputStream,
                        bufferedOutputStream, "");

                bufferedOutputStream.close();
            } finally {
                fileOutputStream.close();
            }

            return isCompressed;
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }

    }

    /**
     * For a child directory it recurses with folder extended by the child's name and a separator.
     * For a file it opens an entry named folder plus file name and copies the bytes. Empty
     * subdirectories produce no entry. srcDir must be a directory, since listFiles returns null
     * otherwise.
     */
    public static boolean packageByType(File srcDir,
                                        ZipOutputStream zipOutputStream,
                                        BufferedOutputStream bufferedOutputStream, String folder)
            throws Exception {
        try {

            for (File f : srcDir.listFiles()) {
                if (f.isDirectory()) {
                    // The suffix is File.separator, so nested entry names carry the platform's own
                    // path separator.
                    packageByType(f, zipOutputStream, bufferedOutputStream, folder + f.getName() + File.separator);

                } else {
                    FileInputStream fileInputStream = new FileInputStream(f);
                    try {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(
                                fileInputStream, BUFFER);
                        zipOutputStream.putNextEntry(new ZipEntry(folder
                                + f.getName()));
                        int count;
                        byte[] data = new byte[BUFFER];
                        while ((count = bufferedInputStream.read(data)) != -1) {
                            bufferedOutputStream.write(data, 0, count);
                        }
                        // The flush-before-next-entry rule applies here too, and the shared zip
                        // stream and buffer are left open for the caller to close.
                        bufferedOutputStream.flush();
                        bufferedInputStream.close();
                    } finally {
                        fileInputStream.close();
                    }
                }

            }

            return true;
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Every entry is written to targetFile in turn and overwrites it, so with several entries only
     * the last entry's bytes remain. Errors are printed and make it return false.
     */
    public static boolean doUnpackageFile(InputStream inputStream,
                                          File targetFile) {
        boolean isUnpackage = false;
        try {
            CheckedInputStream checkedInputStream = new CheckedInputStream(
                    inputStream, new CRC32());
            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    checkedInputStream, BUFFER);
            ZipInputStream zipInputStream = new ZipInputStream(
                    bufferedInputStream);

            // getNextEntry positions the stream at the entry's data, and the entry object itself
            // is not used.
            while (zipInputStream.getNextEntry() != null) {
                // Creates the parent directory of targetFile if it is absent, so that
                // FileOutputStream can open the file.
                File tempFile = new File(targetFile.getParent());
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(
                        targetFile);
                try {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                            fileOutputStream, BUFFER);
                    int count;
                    byte[] data = new byte[BUFFER];

                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive, so this loop copies exactly one entry.
                    while ((count = zipInputStream.read(data, 0, BUFFER)) != -1) {
                        bufferedOutputStream.write(data, 0, count);
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }
            }
            // Closing the zip stream also closes the caller's inputStream through the wrapper
            // chain.
            zipInputStream.close();
            isUnpackage = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isUnpackage;
    }

    /**
     * Java picks this overload for a FileInputStream argument, and it behaves the same as the
     * InputStream version.
     */
    public static boolean doUnpackageFile(FileInputStream fileInputStream,
                                          File targetFile) {
        boolean isUnpackage = false;
        try {

            CheckedInputStream checkedInputStream = new CheckedInputStream(
                    fileInputStream, new CRC32());
            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    checkedInputStream, BUFFER);
            ZipInputStream zipInputStream = new ZipInputStream(
                    bufferedInputStream);

            while (zipInputStream.getNextEntry() != null) {

                File tempFile = new File(targetFile.getParent());
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(
                        targetFile);
                try {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                            fileOutputStream, BUFFER);
                    int count;
                    byte[] data = new byte[BUFFER];
                    while ((count = zipInputStream.read(data, 0, BUFFER)) != -1) {
                        bufferedOutputStream.write(data, 0, count);

                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }

            }
            zipInputStream.close();
            isUnpackage = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isUnpackage;
    }

    /**
     * Opens zipFile itself and closes it in finally, and otherwise extracts into the single
     * targetFile just as the stream versions do.
     */
    public static boolean doUnpackageFile(File zipFile,
                                          File targetFile) {
        boolean isUnpackage = false;
        try {

            FileInputStream fileInputStream = new FileInputStream(zipFile);
            try {
                CheckedInputStream checkedInputStream = new CheckedInputStream(fileInputStream, new CRC32());
                BufferedInputStream bufferedInputStream = new BufferedInputStream(checkedInputStream, BUFFER);
                ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);

                while (zipInputStream.getNextEntry() != null) {

                    File tempFile = new File(targetFile.getParent());
                    if (!tempFile.exists()) {
                        tempFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    try {
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, BUFFER);
                        int count;
                        byte[] data = new byte[BUFFER];
                        while ((count = zipInputStream.read(data, 0, BUFFER)) != -1) {
                            bufferedOutputStream.write(data, 0, count);
                        }
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    } finally {
                        fileOutputStream.close();
                    }

                }
                zipInputStream.close();
            } finally {
                fileInputStream.close();
            }
            isUnpackage = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isUnpackage;
    }

    /**
     * Extracts the whole archive below target and keeps each entry's relative path. If any step
     * fails it prints the exception and returns false, and files written before the failure
     * remain.
     */
    public static boolean doUnpackageFull(File zipFile, File target) {
        boolean isUnpackage = false;
        try {
            ZipEntry zipEntry;
            String targetFileName;
            FileInputStream fileInputStream = new FileInputStream(zipFile);
            try {
                CheckedInputStream checkedInputStream = new CheckedInputStream(fileInputStream, new CRC32());
                BufferedInputStream bufferedInputStream = new BufferedInputStream(checkedInputStream, BUFFER);
                ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
                // The canonical form resolves ".." and links, so the containment check below
                // compares real paths.
                String targetPath = target.getCanonicalPath();

                while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                    targetFileName = zipEntry.getName();
                    // the entry name is resolved inside the target directory
                    File targetFile = new File(target, targetFileName);
                    // Rejects names that resolve outside target, e.g. "../x". Adding the separator
                    // also stops a sibling such as "/out2/x" from passing for target "/out". The
                    // IOException is caught below, so the method returns false.
                    if (!targetFile.getCanonicalPath().startsWith(targetPath + File.separator)) {
                        throw new IOException("Entry is outside of the target path: " + targetFileName);
                    }
                    // Directory entries only create the directory, since they carry no data to
                    // copy.
                    if (zipEntry.isDirectory()) {
                        targetFile.mkdirs();
                        continue;
                    }
                    // Parent directories are created here because a file entry may come before its
                    // directory entry, or without one.
                    File file = new File(targetFile.getParent());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    try {
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, BUFFER);
                        int count;
                        byte[] data = new byte[BUFFER];
                        while ((count = zipInputStream.read(data, 0, BUFFER)) != -1) {
                            bufferedOutputStream.write(data, 0, count);
                        }
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    } finally {
                        fileOutputStream.close();
                    }
                }
                zipInputStream.close();
            } finally {
                fileInputStream.close();
            }
            isUnpackage = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isUnpackage;
    }
}
