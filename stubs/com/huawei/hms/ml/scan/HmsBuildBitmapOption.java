// Stand-in for Huawei HMS ScanKit's HmsBuildBitmapOption (com.huawei.hms:scan): the colours,
// margin and logo of a code bitmap, built through its Creator.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

public class HmsBuildBitmapOption {
    public final int backgroundColor;
    public final int color;
    public final int margin;
    public final Bitmap logo;

    private HmsBuildBitmapOption(Creator c) {
        backgroundColor = c.backgroundColor;
        color = c.color;
        margin = c.margin;
        logo = c.logo;
    }

    public static class Creator {
        private int backgroundColor = Color.WHITE;
        private int color = Color.BLACK;
        private int margin = 1;
        private Bitmap logo;

        public Creator setBitmapBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.color = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setQRLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
