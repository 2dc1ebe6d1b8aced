/*
 * Static helpers for files on the device: building timestamped paths in the public Movies and
 * Downloads folders, copying bundled assets into a directory, extracting zip archives, reading and
 * writing whole text files, and MD5 checks. Asset copying recurses through copyAssetEntry, which
 * uses isAssetDirectory to choose between making a folder and streaming a file through
 * copyStreamToFile. Both unzip entry points hand their stream to extractZipStream, which resolves
 * each entry through resolveZipEntry and closes the stream when it ends. Most methods print and
 * swallow exceptions, reporting failure as false, null, 0 or an empty string.
 */
package com.vallalor.cloudmeeting.base.camera;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {
    /**
     * Lower-case hex symbols indexed by a 4-bit value; toHexString picks from it, so
     * computeFileMd5 yields lower-case digests.
     */
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Builds a path in the shared Movies directory with a timestamped .mp4 name; no file is
     * created here.
     */
    public static String getDefaultVideoPath() {
        File moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        return moviesDirectory.getAbsolutePath() + "/" + FileUtils2.createTimestampedName(".mp4");
    }


    /**
     * The name is 17 digits, from year down to milliseconds, followed by the extension as given,
     * so the caller must include the dot. A new formatter per call avoids sharing
     * SimpleDateFormat, which is not thread-safe; two calls in the same millisecond still give the
     * same name.
     */
    public static synchronized String createTimestampedName(String extension) {
        Date dt = new Date(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(dt) + extension;
    }

    /**
     * Writes two hex chars per byte, high nibble first. Masking before the shift stops sign
     * extension: byte -1 (0xff) gives indexes 15 and 15, so "ff"; byte 0x3c gives "3c".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Lists the assets root and copies each top-level entry, recursing into folders, so the tree
     * under dir mirrors the asset tree.
     */
    public static void copyAssetsToDir(AssetManager manager, String dir) throws IOException {
        String[] names = manager.list("");
        for (String path : names) {
            copyAssetEntry(manager, path, dir);
        }

    }

    /**
     * Entry is a path relative to the assets root and is kept as the same relative path under dir,
     * so recursion passes entry + "/" + name with an unchanged dir. An asset folder with no
     * children is treated as a file, because isAssetDirectory needs at least one child.
     */
    public static void copyAssetEntry(AssetManager manager, String entry, String dir) throws IOException {
        if (isAssetDirectory(manager, entry)) {
            File newDir = new File(dir + File.separator + entry);
            if (!newDir.exists()) {
                // Fails only when the folder is still missing after mkdirs, and throws an
                // unchecked exception rather than IOException.
                if (newDir.mkdirs() == false) {
                    throw new IllegalStateException("mkdir failed");
                }
            }
            for (String fn : manager.list(entry)) {
                copyAssetEntry(manager, entry + "/" + fn, dir);
            }
        } else {
            // The asset stream is closed here because copyStreamToFile leaves its input open.
            InputStream in = manager.open(entry);
            try {
                copyStreamToFile(in, new File(dir, entry));
            } finally {
                in.close();
            }
        }

    }

    /**
     * An existing target is kept as it is, even if its content differs, so repeated copies never
     * overwrite. Missing parent folders are created.
     */
    public static void copyStreamToFile(InputStream in, File outf) throws IOException {
        if (outf.exists()) {
            return;
        }
        File parent = outf.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(outf);
        boolean complete = false;
        try {
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end; a 0-byte read writes nothing and loops again.
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            complete = true;
        } finally {
            // Flush and sync run even after a failure so written bytes reach storage before close;
            // a sync error is ignored.
            out.flush();
            try {
                out.getFD().sync();
            } catch (IOException e) {
            }
            out.close();
            // If the copy threw, the partial file is removed so the exists check at the top won't
            // later skip a truncated file.
            if (!complete) {
                //noinspection ResultOfMethodCallIgnored
                outf.delete();
            }
        }

    }

    /**
     * Any failure, including a missing asset, is reported as false with the stack trace printed.
     */
    public static boolean unzipAsset(Context context, String assetName, File outputDir) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(assetName);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            return extractZipStream(zipInputStream, outputDir);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除目录下的所有内容（不删除目录本身）
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        // Subfolders are emptied by recursion first, because the delete call below only removes a
        // folder once it is empty. True is returned whatever the individual deletes report.
        for (File child : file.listFiles()) {
            if (child.isDirectory()) {
                deleteRecursively(child);
            } else if (!child.exists()) {
                continue;
            }
            //noinspection ResultOfMethodCallIgnored
            child.delete();
        }
        return true;
    }

    /**
     * Opens the path as a zip stream; a missing file or any extraction error yields false.
     */
    public static boolean unzipFile(String filePath, File outputDir) {
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(new File(filePath)));
            return extractZipStream(zipInputStream, outputDir);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares ignoring case, so an upper-case expected hash still matches the lower-case value
     * from computeFileMd5; any read or digest error gives false.
     */
    public static boolean isFileMd5Match(String fileMd5, String filePath) {
        boolean ret = false;
        try {
            String newFileMd5 = computeFileMd5(filePath);
            if (newFileMd5.equalsIgnoreCase(fileMd5)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Recreates outputDir, then walks entries in stream order: file entries are written after
     * creating their parent folders, folder entries become folders. Returns true once getNextEntry
     * gives null and false on any exception; the stream is closed in every case.
     */
    public static boolean extractZipStream(ZipInputStream zipInputStream, File outputDir) {
        try {
            if (outputDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                outputDir.delete();
            }
            //noinspection ResultOfMethodCallIgnored
            outputDir.mkdirs();
            // outputDir is created before this check, so a null stream still leaves the folder in
            // place.
            if (zipInputStream == null) {
                return false;
            }

            // The loop exits only through the null-entry check below; entry handling sits in the
            // non-null branch.
            while (true) {
                ZipEntry ze = zipInputStream.getNextEntry();
                if (ze != null) {
                    String zipName = ze.getName();
                    if (!ze.isDirectory()) {
                        // Each output path goes through resolveZipEntry, which throws for names
                        // that land outside outputDir and so ends extraction with false.
                        final File outFile = resolveZipEntry(outputDir, zipName);
                        //noinspection ResultOfMethodCallIgnored
                        outFile.getParentFile().mkdirs();
                        //noinspection ResultOfMethodCallIgnored
                        outFile.createNewFile();
                        FileOutputStream fileOut = new FileOutputStream(outFile);
                        try {
                            int n;
                            byte[] buf = new byte[1024];
                            // ZipInputStream.read stops at the end of the current entry, so each
                            // file receives only its own bytes.
                            while ((n = zipInputStream.read(buf)) != -1) {
                                fileOut.write(buf, 0, n);
                                fileOut.flush();
                            }
                        } finally {
                            fileOut.close();
                        }
                    } else {
                        // Folder entry names end in '/', which is cut before resolving, e.g.
                        // "res/raw/" becomes "res/raw".
                        String zipDir = zipName.substring(0, zipName.length() - 1);
                        //noinspection ResultOfMethodCallIgnored
                        resolveZipEntry(outputDir, zipDir).mkdirs();
                    }
                }
                if (ze == null) {
                    break;
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the test. A
     * separator is added to the base before the prefix check so a sibling such as "/data/out2" is
     * not taken as inside "/data/out"; the base folder itself is allowed.
     */
    private static File resolveZipEntry(File outputDir, String name) throws IOException {
        File target = new File(outputDir, name);
        String base = outputDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + name);
        }
        return target;
    }

    /**
     * Collects all bytes, 10 at a time, and decodes them once at the end with the platform default
     * charset, so multi-byte characters split across reads stay intact. Returns null on any error.
     */
    public static String readFileToString(File file) {
        try {
            FileInputStream fin = new FileInputStream(file);
            try {
                byte[] ary = new byte[10];
                StringBuilder sb = new StringBuilder();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                int n;
                while ((n = fin.read(ary)) != -1) {
                    bytes.write(ary, 0, n);
                }
                sb.append(new String(bytes.toByteArray()));
                return sb.toString();
            } finally {
                fin.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only joins the public Downloads path with filename; nothing is created or checked.
     */
    public static String getDownloadPath(String filename) {
        File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return downloadsDirectory.getAbsolutePath() + File.separator + filename;
    }


    /**
     * A path counts as a folder only if listing it gives at least one name; a plain file, a
     * missing path or an empty folder gives false.
     */
    public static boolean isAssetDirectory(AssetManager manager, String path) {
        boolean isDir = false;
        try {

            String[] list = manager.list(path);
            isDir = (list != null && list.length > 0);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isDir;
    }

    /**
     * Empty content returns false without touching the file. Otherwise the file is created if
     * missing and its content replaced, not appended; the writer is closed even if the write
     * fails.
     */
    public static boolean writeStringToFile(String content, String filePath) {
        if (content.isEmpty())
            return false;

        File f = new File(filePath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        try {
            FileWriter fw = new FileWriter(filePath, false);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(content);
            } finally {
                bw.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * File.length gives 0 for a missing file, so a missing file and an empty file both read as 0.
     */
    public static long getFileLength(String filePath) {

        try {
            File f = new File(filePath);
            long fileSizeInBytes = f.length();
            return fileSizeInBytes;
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Streams the file through MD5 in 8 KB blocks and compares the hex result with md5, ignoring
     * case. An empty md5, a missing file, a missing algorithm or a read error all give false.
     */
    public static boolean checkFileMd5(String md5, String filePath) {
        File checkSumFile = new File(filePath);

        if (md5.isEmpty() || !checkSumFile.exists())
            return false;

        MessageDigest md5Digest;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }

        InputStream is;
        try {

            is = new FileInputStream(checkSumFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, read);
            }

            byte[] md5_bytes = md5Digest.digest();

            BigInteger bigInt = new BigInteger(1, md5_bytes);
            // BigInteger drops leading zero digits, so the string is padded to 32 chars with
            // spaces that then become zeros; a digest starting with byte 0x0a gives 31 hex digits,
            // padded to "0a…".
            String hashtext = String.format("%32s", bigInt.toString(16)).replace(' ', '0');

            if (hashtext.isEmpty())
                return false;
            return hashtext.equalsIgnoreCase(md5);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the 32-char lower-case hex MD5 built by toHexString; unlike checkFileMd5, errors are
     * thrown to the caller.
     */
    public static String computeFileMd5(String filePath) throws IOException, NoSuchAlgorithmException {
        InputStream fis = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while ((numRead = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            return toHexString(digest.digest());
        } finally {
            fis.close();
        }
    }

    /**
     * 读取txt文件的内容
     *
     * @param fileurl String 想要读取的文件对象
     * @return String 返回文件内容
     */
    public static String readTextFile(String fileurl) {
        // Each line is appended with "\n", so a non-empty result always ends with a newline and
        // "\r\n" endings become "\n". On error the lines read so far are returned, or "" if none.
        String returnstring = "";
        try {
            FileReader read = new FileReader(fileurl);
            BufferedReader br = new BufferedReader(read);
            try {
                String row;
                while ((row = br.readLine()) != null) {
                    returnstring +=  row+ "\n";
                }
            } finally {
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnstring;
    }

    /**
     * Cuts at the last dot: "a.b.mp4" gives "a.b", ".hidden" gives "", a name without a dot comes
     * back unchanged, and null stays null.
     */
    public static String stripFileExtension(String filename){
        if(filename==null)
            return null;
        if(filename.length()>0){
            int pos=filename.lastIndexOf('.');
            if(pos>-1 && pos<filename.length()){
                filename=filename.substring(0, pos);
            }
        }
        return filename;
    }



}
