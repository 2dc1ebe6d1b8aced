package com.pelronor;

import android.content.Context;

import com.pelronor.microapplication.utils.DefaultZip;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** md.unZip: unpacks sourcePath (a page path) into tarPath. */
public class ZipExtractor {
    public static boolean extract(Context context, String zipFilePath, String targetDir, String fileName) {
        File zip = new File(com.pelronor.hybird.md.engine.util.MDModlueUtil.getRealFilePath(zipFilePath, context));
        if (fileName != null && !fileName.isEmpty() && zip.isDirectory()) {
            zip = new File(zip, fileName);
        }
        String target = com.pelronor.hybird.md.engine.util.MDModlueUtil.getRealFilePath(targetDir, context);
        try (InputStream in = new FileInputStream(zip)) {
            return new DefaultZip().unzip(in, target);
        } catch (IOException e) {
            return false;
        }
    }
}
