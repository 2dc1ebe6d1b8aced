/*
 * Logs each fragment held by a FragmentManager under a fixed log tag, between warning lines that
 * carry the caller's tag and the fragment count. With dellyRun set, the dump is posted to
 * ThreadUtils2's handler and runs 500 ms later, so it shows the list as it stands then; otherwise
 * it runs at once on the calling thread.
 */
package app.meeting.layout2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.jess.arms.utils.LogUtils;

import java.util.List;

public class FragmentDebugLogger {

    public static void dumpFragments(FragmentManager fragmentManager, final String tag, boolean
            dellyRun) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<Fragment> fragments = fragmentManager.getFragments();
                // When the manager holds no fragments, nothing is logged, not even the tag lines.
                if (fragments != null && fragments.size() > 0) {
                    LogUtils.warnInfo("GalleryPageFragment", tag + ", size = " + fragments.size());
                    for (Fragment fragment : fragments) {
                        LogUtils.debugInfo("GalleryPageFragment", fragment.toString());
                    }
                    LogUtils.warnInfo("GalleryPageFragment", tag + ", end  ");
                }
            }
        };
        if(dellyRun){
            ThreadUtils2.getHandler().postDelayed(runnable, 500);
        }else {
            runnable.run();
        }
    }
}
