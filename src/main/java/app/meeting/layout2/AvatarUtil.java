/*
 * Builds avatar content for an AvatarImageView in one of three ways: a bitmap decoded from base64
 * text, a network image loaded through Glide, or a text avatar made from the last two characters
 * of the name on a color. loadAvatar falls back to the text avatar from getAvatarText when the URL
 * is empty or when the Glide load fails.
 */
package app.meeting.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vallalor.cloudmeeting.meet.ui.view.AvatarImageView;

public class AvatarUtil {

    /**
     * Returns null instead of throwing when the text is not valid base64 (the exception is caught
     * and printed) or when BitmapFactory cannot decode the bytes as an image.
     */
    public static Bitmap decodeBase64Bitmap(String head) {
        Bitmap image = null;
        try {
            byte[] icon = Base64.decode(head, Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(icon, 0, icon.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }


    /**
     * defaultColor is a color resource id, resolved through the context's resources before it is
     * passed to setTextAndColor. Memory and disk caching are both turned off, so each call fetches
     * the image from imageUrl again.
     */
    public static void loadAvatar(Context context, final AvatarImageView mImageView, String imageUrl, final String userName, int defaultColor) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into mImageView
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mImageView.setTextAndColor(getAvatarText(userName), context.getResources().getColor(defaultColor));
                            // Returning true marks the failure as handled, since the text avatar
                            // has already been set in place of the image.
                            return true;
                        }
                    })
                    .into(mImageView);
        } else {
            mImageView.setTextAndColor(getAvatarText(userName), context.getResources().getColor(defaultColor));
        }
    }

    /**
     * Keeps at most the last two characters: "abcde" gives "de", "ab" stays "ab", and a null or
     * empty name gives an empty string.
     */
    public static String getAvatarText(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() > 2) {
            return name.substring(name.length() - 2, name.length());
        } else {
            return name;
        }
    }

    /**
     * Only ASCII letters count. name must be non-null and non-empty, because charAt(0) throws on
     * an empty string.
     */
    public static boolean startsWithLetter(String name) {
        char c = name.charAt(0);
        return ((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'));
    }


}
