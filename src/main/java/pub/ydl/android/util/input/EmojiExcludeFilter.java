/*
 * Input filter that blocks emoji by rejecting any inserted text containing a surrogate char or an
 * other-symbol char.
 */
package pub.ydl.android.util.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Emoji表情过滤器
 */
public class EmojiExcludeFilter implements InputFilter {
    /**
     * 过滤表情的输入框
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // An empty result drops the entire insertion, not just the offending character;
                // null accepts it unchanged.
                return "";
            }
        }
        return null;
    }
}
