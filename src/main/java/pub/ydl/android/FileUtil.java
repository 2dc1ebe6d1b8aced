/*
 * Copies, deletes, reads and writes files with blocking java.io streams, and appends log lines to
 * numbered files that roll over by size. cpFileOrDir walks a tree depth-first, recursing into each
 * child before cpFile2File either creates the directory itself or copies a file's bytes.
 * deleteFileOrDir removes children before their parent, because File.delete does nothing on a
 * non-empty directory. writeLog asks getLogFile which numbered file to append to, and each write
 * opens and closes its own writer. I/O errors are printed and swallowed, so only readAllByte tells
 * the caller about failure, by returning null.
 */
package pub.ydl.android;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 拷贝文件或目录
     * @param sourceDir 源文件或目录
     * @param destDir 目标文件或目录
     */
    public static void cpFileOrDir(File sourceDir, File destDir) {
        // Start time feeds only the console timing line below.
        long current = System.currentTimeMillis();
        if(sourceDir.isDirectory()) {
            String[] files = sourceDir.list();
            if(files != null) {
                for(String f : files) {
                    File taskDir = new File(sourceDir, f);
                    File destFile = new File(destDir, f);
                    // Each child maps to the same name under destDir, so the tree shape is
                    // mirrored.
                    cpFileOrDir(taskDir, destFile);
                }
            }
        }
        // For a directory this only runs mkdirs on destDir, so empty directories and unreadable
        // ones (list() returned null) are still created. For a file it copies the bytes.
        cpFile2File(sourceDir, destDir);
        System.out.println("Copy path: "+sourceDir.getPath()+" Total time usage:"+ (System.currentTimeMillis() - current));
    }

    /**
     * 拷贝单个文件
     * @param sourceFile 源文件
     * @param destFile 目标文件
     */
    private static void cpFile2File(File sourceFile, File destFile) {
        if (sourceFile.isDirectory()) {
            // Return value ignored; a directory that already exists is fine.
            destFile.mkdirs();
            return;
        }

        //防止父目录不存在
        //防止目标文件已存在, 覆盖已存在的文件
        File parent = destFile.getParentFile();
        // destFile needs a parent path, since getParentFile returns null for a bare name such as
        // new File("a.txt").
        parent.mkdirs();

        long current = System.currentTimeMillis();
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[10240];
            int read = 0;
            // Only the bytes read are written, because the last chunk is usually partial; a
            // 25000-byte file copies as 10240, 10240, 4520.
            while ((read = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Copy single file:"+sourceFile.getPath()+" Time usage:"+(System.currentTimeMillis() - current));
    }


    /**
     * 删除目录或文件
     * @param sourceFile 需要删除的文件或目录
     */
    public static void deleteFileOrDir(File sourceFile) {
        if(sourceFile.isDirectory()) {
            File[] files = sourceFile.listFiles();
            if(files != null) {
                for(File f: files) {
                    deleteFileOrDir(f);
                }
            }
        }
        // Runs after the children are gone; the boolean result is ignored, so a failed delete is
        // silent.
        sourceFile.delete();
    }

    /**
     * 获取指定的日志文件
     * <pre>
     * 1. 从编号0开始查找连续存在的日志文件, 找到最后一个
     * 2. 没有已存在的文件: 返回编号0的文件
     * 3. 最后的文件达到指定大小: 返回下一个编号的文件, 否则返回最后的文件
     * </pre>
     * @return 返回符合日志输出要求的文件
     */
    private static File getLogFile(String logPath, String fileName) {
        File dir = new File(logPath);
        dir.mkdirs();
        int next = 0;
        String format = "%s_%s.log";
        File target = new File(dir, String.format(format, fileName, next));
        File last = null;
        // Only consecutive numbers starting at 0 are seen. With log_0 and log_1 on disk the loop
        // ends with last = log_1 and target = log_2. If log_0 is missing, the scan stops at once.
        while(target.exists()) {
            next = ++next;
            File f = new File(dir, String.format(format, fileName, next));
            last = target;
            target = f;
        }
        // No numbered file exists yet, so logging starts at number 0.
        if(last == null) {
            return target;
        }
        //获取最后的那个日志文件
        final int MAX_BYTES = 1024 * 500;
        long len = last.length();
        // MAX_BYTES is 512000; a last file at or above it rolls over to the next number, smaller
        // ones keep being appended.
        if(len >= MAX_BYTES) {
            return target;
        }
        return last;
    }

    public static void main(String[] args) {
        // Manual demo that appends two lines to the same rolling log.
        writeLog("d://123", "log", "\u4ece\u524d");
        writeLog("d://123", "log", "\u6709\u5ea7");
    }

    /**
     * <pre>
     *     创建或者追加内容到文件
     * </pre>
     * @param logPath 日志目录
     * @param fileName 日志文件名
     * @param log 日志内容
     */
    private static void writeLog(String logPath, String fileName, String log) {
        File logFile = getLogFile(logPath, fileName);
        // Append mode adds to the chosen file; FileWriter encodes with the platform default
        // charset.
        try(BufferedWriter fileWriter = new BufferedWriter(new FileWriter(logFile, true))) {
            fileWriter.write(log);
            fileWriter.newLine();
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <pre>
     *     读取完整数据
     * </pre>
     * @param sourceFile 源文件
     * @return 文件内容, 读取失败返回null
     */
    public static byte[] readAllByte(File sourceFile) {
        try(FileInputStream fis = new FileInputStream(sourceFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[10240];
            int read = 0;
            while ((read = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            // The whole file is buffered in memory; on an I/O error the method falls through to
            // return null.
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeFile(InputStream is, File file) {
        // A null stream writes nothing. The stream is never closed here, so the caller keeps
        // ownership of it.
        if(is == null) {
            return;
        }
        if(file.isDirectory()) {
            throw new RuntimeException("The file save path is incorrect.");
        }
        File parent = file.getParentFile();
        if(!parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is truncated and replaced with the stream's contents.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read = 0;
            while((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
