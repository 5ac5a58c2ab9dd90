/*
 * Loads URLs into ImageViews through Glide, with a head placeholder, as a plain load, or through a
 * blur transform. The application context scopes every request to the app rather than to an
 * Activity's lifecycle.
 */
package com.scrb.baselib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.scrb.baselib.R;

/** Glide 3.7 loads, always with the application context. */
public class GlideUtils {
    /** Round heads: no fade, which CircleImageView cannot draw. */
    public static void intoHead(Context ctx, String url, ImageView iv) {
        // The same head image serves as placeholder and error image, so a failed load still shows
        // the default head.
        Glide.with(ctx.getApplicationContext()).load(url).placeholder(R.mipmap.ic_head_null)
                .error(R.mipmap.ic_head_null).dontAnimate().into(iv);
    }

    public static void intoNormal(Context ctx, String url, ImageView iv) {
        // Unlike intoHead, no error image is set and dontAnimate is not called, so Glide's default
        // animation applies.
        Glide.with(ctx.getApplicationContext()).load(url).placeholder(R.mipmap.ic_head_null).into(iv);
    }

    public static void intoNoPlaceholder(Context ctx, String url, ImageView iv) {
        Glide.with(ctx.getApplicationContext()).load(url).into(iv);
    }

    public static void intoBlurry(Context ctx, String url, ImageView iv) {
        Context app = ctx.getApplicationContext();
        Glide.with(app).load(url).transform(new Blur(app)).into(iv);
    }

    /** Blurs by scaling down to a tenth and back up with filtering. */
    private static class Blur extends BitmapTransformation {
        Blur(Context ctx) {
            super(ctx);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int w, int h) {
            // For example, a 1000×600 source shrinks to 100×60 with filtering and is scaled back
            // to 1000×600, smearing detail. max(1, …) keeps a 7×7 image from shrinking to 0×0,
            // which createScaledBitmap rejects. The result keeps the source size, not the
            // requested w×h.
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 10),
                    Math.max(1, src.getHeight() / 10), true);
            return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
        }

        @Override
        public String getId() {
            // Glide 3 puts this id in its cache key, so it must stay stable and differ from any
            // other transformation's id.
            return "baselib.blur";
        }
    }
}
