// Small stand-in for the rapid.decoder library (served by no registry here): decodes a file with BitmapFactory, scaled to a size.
package rapid.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    private final String path;
    private int width;
    private int height;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;

    private BitmapDecoder(String path) {
        this.path = path;
    }

    public static BitmapDecoder from(String path) {
        return new BitmapDecoder(path);
    }

    /** Target size in pixels; 0 for one side keeps the aspect ratio, 0 for both keeps the size. */
    public BitmapDecoder scale(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BitmapDecoder config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /** The decoded, scaled bitmap, or null when the file can't be decoded. */
    public Bitmap decode() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int targetW = width;
        int targetH = height;
        if (targetW == 0 && targetH == 0) {
            targetW = bounds.outWidth;
            targetH = bounds.outHeight;
        } else if (targetH == 0) {
            targetH = Math.max(1, Math.round((float) bounds.outHeight * targetW / bounds.outWidth));
        } else if (targetW == 0) {
            targetW = Math.max(1, Math.round((float) bounds.outWidth * targetH / bounds.outHeight));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= targetW && bounds.outHeight / (options.inSampleSize * 2) >= targetH) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            return null;
        }
        if (sampled.getWidth() == targetW && sampled.getHeight() == targetH) {
            return sampled;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, targetW, targetH, true);
        if (scaled != sampled) {
            sampled.recycle();
        }
        return scaled;
    }

    /** This decoder keeps no cache of decoded bitmaps, so there is nothing to free. */
    public static void clearMemoryCache() {
    }
}
