package com.allerix.gamebox.view.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the placeholder, then the picture at url, or the error picture when it can't be had.
 */
public class ImageLoadUtils {
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void loadImg(ImageView imageView, Context context, String url, int placeholder, int error) {
        imageView.setImageResource(placeholder);
        // A recycled row may be bound to another url before this one arrives.
        imageView.setTag(url);
        executor.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            imageView.post(() -> {
                if (url.equals(imageView.getTag())) {
                    if (result != null) {
                        imageView.setImageBitmap(result);
                    } else {
                        imageView.setImageResource(error);
                    }
                }
            });
        });
    }
}
