/*
 * Zip helpers on java.util.zip that extract entries (all of them, or only those whose names
 * contain a substring), list entry names, and pack files and folders into a new archive. Both
 * extraction paths run checkInsideDir on each target before writing and copy through a 1 MiB
 * buffer. Packing walks folders recursively through addToZip.
 */
package com.vallalor.cloudmeeting.base.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Size of the copy buffers and of the buffered stream wrappers, 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * Returns only extracted files, since directory entries are created but not listed. Matching
     * is a plain substring test on the full entry name, so "img/" also takes "a/img/b.png" and ""
     * takes everything. Existing files are overwritten.
     */
    public static ArrayList<File> unzipMatching(File zipFile, String path, String contains) throws IOException {
        ArrayList<File> result = new ArrayList<File>();
        File newFile = null;
        InputStream is = null;
        OutputStream os = null;
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdir();
        }

        File baseDir = new File(path + File.separator);
        ZipFile zf = new ZipFile(zipFile);
        try {
        Enumeration<?> entries = zf.entries();
        ZipEntry entry = null;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            if (!entry.getName().contains(contains)) {
                continue;
            }

            newFile = new File(path + File.separator + entry.getName());
            // Runs before any mkdirs or createNewFile, so an entry that resolves outside path
            // throws IOException and ends the extraction; files written up to then remain.
            checkInsideDir(baseDir, newFile);
            if (entry.isDirectory()) {
                newFile.mkdirs();
                continue;
            }
            is = zf.getInputStream(entry);
            if (!newFile.exists()) {
                File parentDir = newFile.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                newFile.createNewFile();
            }

            os = new FileOutputStream(newFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int length = 0;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.close();
            result.add(newFile);
        }
        } finally {
            // The inner finally closes zf even if closing the last output stream throws.
            try {
                if (os != null) {
                    os.close();
                }
            } finally {
                zf.close();
            }
        }
        return result;
    }

    /**
     * Copies all entries into a list before closing the ZipFile, so the returned enumeration stays
     * usable. Its ZipEntry objects give names and metadata, but they can't read data from the
     * closed file.
     */
    public static Enumeration<?> getEntries(File zipFile) throws IOException {
        ZipFile zf = new ZipFile(zipFile);
        try {
            return Collections.enumeration(Collections.list(zf.entries()));
        } finally {
            zf.close();
        }
    }

    /**
     * Extracts every entry under descDir and creates descDir with all missing parents first. Each
     * entry goes through the same steps as in unzipMatching, with no filter and no returned list.
     */
    @SuppressWarnings("unchecked")
    public static void unzip(File zipFile, String descDir) throws IOException {
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        File baseDir = new File(descDir + File.separator);
        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // 指定解压后的文件夹+当前条目的名称
            String outPath = descDir + File.separator + entry.getName();
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath);
            checkInsideDir(baseDir, file);
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            InputStream in = zip.getInputStream(entry);
            if (!file.exists()) {
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            }

            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        }
        } finally {
            zip.close();
        }
    }


    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. With the
     * base /data/out, "/data/out/a.txt" and "/data/out" pass, but "/data/outer/a.txt" fails
     * because the prefix carries a trailing separator.
     */
    private static void checkInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + file.getPath());
        }
    }

    /**
     * Joins base and each name with File.separator. Zipping folder logs that holds a.txt and
     * sub/b.txt yields logs/a.txt and logs/sub/b.txt. Only files become entries, so an empty
     * folder adds nothing.
     */
    private static void addToZip(File folder, ZipOutputStream zos, String base) throws IOException {
        String baseString = base + (base.trim().length() == 0 ? "" : File.separator) + folder.getName();

        if (!folder.isDirectory()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            // source file input stream
            BufferedInputStream fileInputStream = new BufferedInputStream(new FileInputStream(folder), BUFFER_SIZE);
            // 定义压缩文件名称
            ZipEntry entry = new ZipEntry(baseString);
            zos.putNextEntry(entry);// 添加到压缩包中
            int readt = 0;
            try {
                while ((readt = fileInputStream.read(buffer)) != -1) {
                    zos.write(buffer, 0, readt);
                }
            } finally {
                fileInputStream.close();
            }
            zos.flush();
            zos.closeEntry();
        } else {
            File[] files = folder.listFiles();
            for (File file : files) {
                addToZip(file, zos, baseString);
            }
        }
    }

    /**
     * Creates or truncates zipFile and puts each item at the archive root under its own name. Two
     * items with the same name make putNextEntry throw ZipException for the duplicate entry.
     */
    public static void zipFiles(Collection<File> fileList, File zipFile) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
        try {
            for (File file : fileList) {
                addToZip(file, zos, "");
            }
        } finally {
            zos.close();
        }
    }

    public static void zipFilesWithComment(Collection<File> fileList, File zipFile, String comment) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
        try {
            for (File file : fileList) {
                addToZip(file, zos, "");
            }
            // The comment is stored and written into the end-of-archive record when zos is closed.
            zos.setComment(comment);
        } finally {
            zos.close();
        }
    }


    @SuppressWarnings("unchecked")
    public static String getEntryName(ZipEntry entry) throws UnsupportedEncodingException {
        return entry.getName();
    }


    public static String getEntryComment(ZipEntry entry) throws UnsupportedEncodingException {
        // Takes the UTF-8 bytes of the comment and reads them back as ISO-8859-1, one char per
        // byte, so "é" (two UTF-8 bytes) becomes two chars.
        return new String(entry.getComment().getBytes("utf-8"), "8859_1");
    }


    /**
     * Names come from getEntries, so the archive is already closed when the loop runs, and their
     * order follows the ZipFile enumeration.
     */
    public static ArrayList<String> listEntryNames(File file)
            throws IOException {
        ArrayList<String> result = new ArrayList<String>();
        Enumeration<?> entries = getEntries(file);
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            result.add(getEntryName(entry));
        }
        return result;
    }
}
