// Stand-in for PictureSelector: picks one image through the system picker; the style options are accepted and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public class PictureSelector {
    /** Where results are copied from; set by create. */
    private static Context app;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        // obtainMultipleResult reads through this context, so create must have run first in this
        // process; the library reads a result without any earlier call.
        app = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) { return this; }

    public PictureSelector theme(int styleId) { return this; }

    public PictureSelector selectionMode(int mode) { return this; }

    public PictureSelector isCamera(boolean v) { return this; }

    public PictureSelector isZoomAnim(boolean v) { return this; }

    public PictureSelector maxSelectNum(int n) { return this; }

    public PictureSelector minSelectNum(int n) { return this; }

    public PictureSelector imageSpanCount(int n) { return this; }

    public PictureSelector openClickSound(boolean v) { return this; }

    public PictureSelector selectionMedia(List<LocalMedia> selected) { return this; }

    public PictureSelector previewEggs(boolean v) { return this; }

    public PictureSelector isGif(boolean v) { return this; }

    public PictureSelector previewImage(boolean v) { return this; }

    public PictureSelector enableCrop(boolean v) { return this; }

    public PictureSelector circleDimmedLayer(boolean v) { return this; }

    public PictureSelector showCropFrame(boolean v) { return this; }

    public PictureSelector showCropGrid(boolean v) { return this; }

    public PictureSelector rotateEnabled(boolean v) { return this; }

    public PictureSelector scaleEnabled(boolean v) { return this; }

    public PictureSelector isDragFrame(boolean v) { return this; }

    public PictureSelector hideBottomControls(boolean v) { return this; }

    public PictureSelector compress(boolean v) { return this; }

    /** Opens the system's image picker for a result with this request code. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    /** The picked image, copied into the app's cache dir. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        File file = new File(app.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        // A null Intent throws here, unlike the library, which gives an empty list; only the one
        // picked image comes back, whatever maxSelectNum and the other options said.
        try (InputStream in = app.getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Collections.singletonList(new LocalMedia(file.getPath()));
    }
}
