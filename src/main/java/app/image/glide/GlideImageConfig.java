/*
 * Holds the options for one Glide image load as an ImageConfig subclass that can only be built
 * through a fluent builder. Callers get a builder from builder(), chain setters that each store
 * one value and return the same builder, and call build(), which copies every builder field into a
 * new config. Several setters and getters are paired through fields with other names: setAnimate
 * and isAnimate share preload, setPreload and isPreload share dither, setDither and isDither share
 * grayscale, setGrayscale and isGrayscale share radius, and setRadius feeds getCornerRadius.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jess.arms.http.imageloader.ImageConfig;

public class GlideImageConfig extends ImageConfig {

    private DecodeFormat decodeFormat;
    private ImageView[] imageViews;
    private Drawable placeholderDrawable;
    private BitmapTransformation transformation;
    /**
     * Written only by the second argument of setSize and read back through getAnimateFlag.
     */
    private int animate;
    private int maxWidth;
    /**
     * Written by setAnimate and read by isAnimate.
     */
    private boolean preload;
    private boolean centerCrop;
    private int fallbackRes;
    /**
     * Written by setDither and read by isDither.
     */
    private boolean grayscale;
    private int cacheSize;
    private int scale;
    /**
     * Written by setGrayscale and read by isGrayscale; the int corner size lives in cornerRadius.
     */
    private boolean radius;
    private int sizeLimit;
    /**
     * Written by setPreload and read by isPreload.
     */
    private boolean dither;
    private boolean blur;
    private int cornerRadius;


    /*
     *  私有构造：只能通过builder的build()创建
     */
    private GlideImageConfig(GlideImageConfigBuilder builder) {
        // url, imageView, placeholder and errorPic are inherited ImageConfig fields; the others
        // are declared in this class.
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorPic = builder.errorPic;
        this.fallbackRes = builder.fallbackRes;
        this.scale = builder.scale;
        this.transformation = builder.transformation;
        // The array reference is stored as is, so the config and the builder point at the same
        // array.
        this.imageViews = builder.imageViews;
        this.centerCrop = builder.centerCrop;
        this.preload = builder.preload;

        this.maxWidth = builder.maxWidth;
        this.animate = builder.animate;
        this.dither = builder.dither;
        this.grayscale = builder.grayscale;
        this.decodeFormat = builder.decodeFormat;
        this.blur = builder.blur;
        this.radius = builder.radius;
        this.cacheSize = builder.cacheSize;
        this.sizeLimit = builder.sizeLimit;
        this.cornerRadius = builder.cornerRadius;
    }


    /**
     * Each call returns a fresh builder whose fields hold Java defaults, so an option that is
     * never set reads as 0, false or null from the built config.
     */
    public static GlideImageConfigBuilder builder() {
        return new GlideImageConfigBuilder();
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    public int getScale() {
        return scale;
    }

    public int getFallbackRes() {
        return fallbackRes;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getAnimateFlag() {
        return animate;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    /**
     * Only a positive sizeLimit counts as a limit; 0, the default, and negative values read as
     * none.
     */
    public boolean hasSizeLimit() {
        return sizeLimit > 0;
    }

    public boolean isAnimate() {
        return preload;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isPreload() {
        return dither;
    }

    public boolean isDither() {
        return grayscale;
    }

    public boolean isGrayscale() {
        return radius;
    }

    public boolean isBlur() {
        return blur;
    }

    /**
     * Same rule as hasSizeLimit: a cacheSize of 0 or less reads as no cache size.
     */
    public boolean hasCacheSize() {
        return cacheSize > 0;
    }

    public static final class GlideImageConfigBuilder {

        /**
         * Public, like decodeFormat, so it can also be assigned directly without calling setBlur.
         */
        public boolean blur;

        private String url;
        private int placeholder;
        private ImageView imageView;
        private int errorPic;

        private int animate;
        private int maxWidth;
        private boolean preload;
        private boolean centerCrop;
        private int fallbackRes;
        private boolean grayscale;
        private int cacheSize;
        private int scale;
        private boolean radius;
        private int sizeLimit;
        private boolean dither;
        private int cornerRadius;

        public DecodeFormat decodeFormat;
        private BitmapTransformation transformation;
        private ImageView[] imageViews;

        private Drawable placeholderDrawable;

        private GlideImageConfigBuilder() {

        }

        public GlideImageConfigBuilder setScale(int scale) {
            this.scale = scale;
            return this;
        }

        /**
         * The second argument goes into animate, not a height. A later setMaxWidth call overwrites
         * the width, because the last write wins.
         */
        public GlideImageConfigBuilder setSize(int maxWidth, int animate) {
            this.maxWidth = maxWidth;
            this.animate = animate;
            return this;
        }

        public GlideImageConfigBuilder setPlaceholderDrawable(Drawable drawable) {
            placeholderDrawable = drawable;
            return this;
        }

        public GlideImageConfigBuilder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideImageConfigBuilder setDecodeFormat(DecodeFormat decodeFormat) {
            this.decodeFormat = decodeFormat;
            return this;
        }

        /*
         *  自定义个性变换
         */
        public GlideImageConfigBuilder setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public GlideImageConfigBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GlideImageConfigBuilder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /*
         *  加载到的目标图像
         */
        public GlideImageConfigBuilder setImageViews(ImageView... imageViews) {
            // When called with no arguments, Java passes an empty array, not null. If the setter
            // is never called, the field stays null.
            this.imageViews = imageViews;
            return this;
        }

        /**
         * Primitive options are copied, so later setter calls on the same builder do not change a
         * config already built. The arrays, views and drawables are shared by reference.
         */
        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }

        public GlideImageConfigBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Stores into preload, which isAnimate returns.
         */
        public GlideImageConfigBuilder setAnimate(boolean animate) {
            this.preload = animate;
            return this;
        }

        public GlideImageConfigBuilder setErrorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        /**
         * Stores into dither, which isPreload returns.
         */
        public GlideImageConfigBuilder setPreload(boolean dither) {
            this.dither = dither;
            return this;
        }

        public GlideImageConfigBuilder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        /**
         * Stores into grayscale, which isDither returns.
         */
        public GlideImageConfigBuilder setDither(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        /**
         * Sets the int corner size read by getCornerRadius; the boolean radius field is set by
         * setGrayscale.
         */
        public GlideImageConfigBuilder setRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * Stores into radius, which isGrayscale returns.
         */
        public GlideImageConfigBuilder setGrayscale(boolean radius) {
            this.radius = radius;
            return this;
        }

        public GlideImageConfigBuilder setPlaceholderRes(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public GlideImageConfigBuilder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }
    }
}
