package com.pelronor.microapplication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.pelronor.microapplication.entity.UnZipResult;
import com.pelronor.microapplication.utils.DefaultZip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The micro-apps: each one unpacked under files/microapp/&lt;id&gt;/&lt;version&gt;. A package is
 * verified before unpacking: its detached signature &lt;zip&gt;.sign (Base64 SHA256withRSA over the
 * zip's bytes) must verify with the configured public key (X.509, PEM or Base64).
 */
public class MicroApplication {
    private static MicroApplication instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String publicKey;

    public interface ZipListener {
        void onZipResponse(UnZipResult result);
    }

    public interface ResultCallback {
        void onStart();

        void onUpdating(int progress, Object speed);

        void onSuccess();

        void onFail(int errorCode, String msg);
    }

    private MicroApplication(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MicroApplication getInstance(Context context) {
        if (instance == null) {
            instance = new MicroApplication(context);
        }
        return instance;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getResourceDir(String id) {
        return new File(new File(context.getFilesDir(), "microapp"), id).getAbsolutePath();
    }

    /** Checks the zip's signature with the key (or the configured key when null); -1 no key, -2 no signature, -3 mismatch. */
    public void verify(String key, String zipPath, ResultCallback callback) {
        callback.onStart();
        String k = key != null ? key : publicKey;
        if (k == null || k.trim().isEmpty()) {
            callback.onFail(-1, "no public key");
            return;
        }
        File sign = new File(zipPath + ".sign");
        if (!sign.exists()) {
            callback.onFail(-2, "no signature");
            return;
        }
        try {
            String pem = k.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(pub);
            try (InputStream in = new FileInputStream(zipPath)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    s.update(buf, 0, n);
                }
            }
            String sig = new String(Files.readAllBytes(sign.toPath()), StandardCharsets.US_ASCII).trim();
            if (s.verify(Base64.decode(sig, Base64.DEFAULT))) {
                callback.onUpdating(100, null);
                callback.onSuccess();
            } else {
                callback.onFail(-3, "signature does not verify");
            }
        } catch (Exception e) {
            callback.onFail(-3, String.valueOf(e.getMessage()));
        }
    }

    /** Unpacks the zip file into targetDir in the background; the listener hears on the main thread. */
    public void unzipResourceFile(final String version, final String targetDir, final String zipFile, final ZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UnZipResult r;
                try (InputStream in = new FileInputStream(zipFile)) {
                    r = new DefaultZip().unzip(in, targetDir) ? new UnZipResult(0, "ok", targetDir)
                            : new UnZipResult(-1, "unzip failed", targetDir);
                } catch (IOException e) {
                    r = new UnZipResult(-2, String.valueOf(e.getMessage()), targetDir);
                }
                final UnZipResult result = r;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onZipResponse(result);
                    }
                });
            }
        }, "microapp-unzip").start();
    }
}
