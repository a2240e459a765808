/*
 * Builds the ImageEngine that PictureSelector uses to draw pictures. Each of the four overrides
 * ends in the three-argument loadImage, which asks Glide, bound to the given context, to load the
 * url into the ImageView. The long-image, folder and grid variants pass their context, url and
 * ImageView on to it. provide returns a new anonymous engine on each call, and the engine holds no
 * state of its own.
 */
package app.util.reflect;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine handed to PictureSelector: every picture is loaded with Glide.
 */
public class PictureImageEngineProvider {

    public static ImageEngine provide() {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, String url, ImageView imageView,
                                  SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
                loadImage(context, url, imageView);
            }

            @Override
            public void loadFolderImage(Context context, String url, ImageView imageView) {
                loadImage(context, url, imageView);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                loadImage(context, url, imageView);
            }
        };
    }
}
