package com.pelronor.hybird.module.filemanager;

import android.content.Context;
import android.util.Base64;

import com.pelronor.hybird.md.engine.bridge.INativieMethod;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;
import com.pelronor.hybird.module.filemanager.model.FileExistRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件系统模块（fs:// 与相对路径在引擎的存储目录下，file:// 与绝对路径原样）。方法同步返回
 * {"status":true,...}，失败时 {"status":false,"msg":...}；fileToBase64 与 saveBase64ToFile 以回调应答。
 * 调用经由生成的分发器 MD_ModuleFileManager。
 */
public class ModuleFileManager extends MDModule implements INativieMethod {

    private final Map<Integer, RandomAccessFile> openFiles = new HashMap<>();
    private int nextFd = 1;

    public ModuleFileManager(Context context, MDWebview webview) {
        super(context, webview);
    }

    @Override
    public String callNative(String name, String param, String callbackId) {
        return MD_ModuleFileManager.callNative(this, name, param, callbackId);
    }

    /** The dispatcher's model 1 is a method answered on the calling (page) thread. */
    @Override
    public int threadModel(String name) {
        return MD_ModuleFileManager.threadModel(name) == 1 ? THREAD_SYNC : THREAD_UNKNOWN;
    }

    public String exist(String args, String cbId) {
        File file = file(args, "path");
        FileExistRes res = new FileExistRes();
        res.setExist(file != null && file.exists());
        res.setDirectory(file != null && file.isDirectory());
        res.setRealpath(file == null ? null : file.getAbsolutePath());
        return res.toString();
    }

    public String getAttribute(String args, String cbId) {
        File file = file(args, "path");
        if (file == null || !file.exists()) {
            return fail("文件不存在");
        }
        try {
            JSONObject attr = new JSONObject();
            attr.put("modificationDate", file.lastModified());
            attr.put("size", file.isDirectory() ? 0 : file.length());
            attr.put("type", file.isDirectory() ? "folder" : "file");
            return ok().put("attribute", attr).toString();
        } catch (JSONException e) {
            return fail(e.getMessage());
        }
    }

    public String createDir(String args, String cbId) {
        File file = file(args, "path");
        return file != null && (file.isDirectory() || file.mkdirs()) ? ok().toString() : fail("创建目录失败");
    }

    public String createFile(String args, String cbId) {
        File file = file(args, "path");
        if (file == null) {
            return fail("路径为空");
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile() ? ok().toString() : fail("创建文件失败");
        } catch (IOException e) {
            return fail(e.getMessage());
        }
    }

    public String remove(String args, String cbId) {
        File file = file(args, "path");
        return file != null && file.isFile() && file.delete() ? ok().toString() : fail("删除文件失败");
    }

    public String rmdir(String args, String cbId) {
        File file = file(args, "path");
        return file != null && file.isDirectory() && deleteAll(file) ? ok().toString() : fail("删除目录失败");
    }

    public String rename(String args, String cbId) {
        return move(args, cbId);
    }

    public String move(String args, String cbId) {
        File from = file(args, "oldPath");
        File to = file(args, "newPath");
        if (from == null || to == null || !from.exists()) {
            return fail("文件不存在");
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return ok().toString();
        }
        try {
            copyAll(from, to);
            deleteAll(from);
            return ok().toString();
        } catch (IOException e) {
            return fail(e.getMessage());
        }
    }

    public String copy(String args, String cbId) {
        File from = file(args, "oldPath");
        File to = file(args, "newPath");
        if (from == null || to == null || !from.exists()) {
            return fail("文件不存在");
        }
        try {
            copyAll(from, to);
            return ok().toString();
        } catch (IOException e) {
            return fail(e.getMessage());
        }
    }

    public String ls(String args, String cbId) {
        File dir = file(args, "path");
        String[] names = dir == null ? null : dir.list();
        if (names == null) {
            return fail("目录不存在");
        }
        try {
            JSONArray data = new JSONArray();
            for (String n : names) {
                data.put(n);
            }
            return ok().put("data", data).toString();
        } catch (JSONException e) {
            return fail(e.getMessage());
        }
    }

    public String getMD5(String args, String cbId) {
        File file = file(args, "path");
        if (file == null || !file.isFile()) {
            return fail("文件不存在");
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return ok().put("md5", sb.toString()).toString();
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    /** {path, flags: read | write | read_write} → {fd} */
    public String open(String args, String cbId) {
        File file = file(args, "path");
        if (file == null) {
            return fail("路径为空");
        }
        String flags = param(args).optString("flags", "read");
        try {
            if (!"read".equals(flags) && file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "read".equals(flags) ? "r" : "rw");
            synchronized (openFiles) {
                int fd = nextFd++;
                openFiles.put(fd, raf);
                return ok().put("fd", fd).toString();
            }
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    /** {fd, offset, length} → {data} (UTF-8 text; the whole rest of the file without length) */
    public String read(String args, String cbId) {
        JSONObject p = param(args);
        RandomAccessFile raf = fd(p);
        if (raf == null) {
            return fail("文件未打开");
        }
        try {
            long offset = p.optLong("offset", 0);
            long length = p.optLong("length", raf.length() - offset);
            byte[] buf = new byte[(int) Math.max(0, Math.min(length, raf.length() - offset))];
            raf.seek(offset);
            raf.readFully(buf);
            return ok().put("data", new String(buf, StandardCharsets.UTF_8)).toString();
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    /** {fd, data, offset, overwrite}: overwrite empties the file first; without offset it appends */
    public String write(String args, String cbId) {
        JSONObject p = param(args);
        RandomAccessFile raf = fd(p);
        if (raf == null) {
            return fail("文件未打开");
        }
        try {
            if (p.optBoolean("overwrite", false)) {
                raf.setLength(0);
            }
            raf.seek(p.has("offset") ? p.optLong("offset") : raf.length());
            raf.write(p.optString("data", "").getBytes(StandardCharsets.UTF_8));
            return ok().toString();
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    public String close(String args, String cbId) {
        JSONObject p = param(args);
        RandomAccessFile raf;
        synchronized (openFiles) {
            raf = openFiles.remove(p.optInt("fd", -1));
        }
        if (raf == null) {
            return fail("文件未打开");
        }
        try {
            raf.close();
        } catch (IOException ignored) {
        }
        return ok().toString();
    }

    public void fileToBase64(String args, String cbId) {
        File file = file(args, "path");
        try {
            if (file == null || !file.isFile()) {
                excuteCallback(cbId, null, fail("文件不存在"));
                return;
            }
            byte[] bytes = new byte[(int) file.length()];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.readFully(bytes);
            }
            excuteCallback(cbId, ok().put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP)).toString(), null);
        } catch (Exception e) {
            excuteCallback(cbId, null, fail(e.getMessage()));
        }
    }

    public void saveBase64ToFile(String args, String cbId) {
        File file = file(args, "path");
        String base64 = param(args).optString("base64", "");
        if (file == null) {
            excuteCallback(cbId, null, fail("路径为空"));
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
            excuteCallback(cbId, ok().put("path", file.getAbsolutePath()).toString(), null);
        } catch (Exception e) {
            excuteCallback(cbId, null, fail(e.getMessage()));
        }
    }

    @Override
    public void clean() {
        super.clean();
        synchronized (openFiles) {
            for (RandomAccessFile raf : openFiles.values()) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            openFiles.clear();
        }
    }

    private RandomAccessFile fd(JSONObject p) {
        synchronized (openFiles) {
            return openFiles.get(p.optInt("fd", -1));
        }
    }

    private static JSONObject param(String args) {
        try {
            return new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private File file(String args, String key) {
        String path = param(args).optString(key, null);
        String real = path == null || path.isEmpty() ? null : MDModlueUtil.getRealFilePath(path, mContext);
        return real == null ? null : new File(real);
    }

    private static JSONObject ok() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", true);
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static String fail(String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("status", false);
            o.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    private static void copyAll(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            if (names != null) {
                for (String n : names) {
                    copyAll(new File(from, n), new File(to, n));
                }
            }
            return;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    private static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        return file.delete();
    }
}
