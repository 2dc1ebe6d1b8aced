/*
 * Builds a content URI for a file by reading this provider's authority from the manifest and
 * passing it to FileProvider.getUriForFile.
 */
package pub.ydl.android.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import pub.ydl.android.util.ManifestUtil;

public class YdlFileProvider extends FileProvider {

    public static Uri fileToUri(Context context,File file){
        String authorities = ManifestUtil.readProviderAuthorities(context,YdlFileProvider.class);
        return getUriForFile(context,authorities,file);
    }
}
