package com.TelraTec.jewelleryphotoeditor.jewellery;

import android.graphics.Bitmap;

/**
 * Box blur over a bitmap's pixels: every pixel becomes the mean of the square of side
 * 2 * radius + 1 around it, edges repeated.
 */
public final class BlurUtils {

    private BlurUtils() {
    }

    /**
     * A radius below 1 gives the image unblurred. With canReuseInBitmap a mutable input is blurred
     * in place and returned; otherwise a blurred copy is returned.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs the rows and writes them as columns, so two passes blur both ways.
        blurRowsTurned(pixels, turned, w, h, radius);
        blurRowsTurned(turned, pixels, h, w, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One horizontal pass that writes row y, column x to out[x * h + y], so out holds the turned
     * image, h wide and w high. A running sum makes each pixel cost the same whatever the radius.
     */
    private static void blurRowsTurned(int[] in, int[] out, int w, int h, int radius) {
        int window = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indexes are clamped to 0 … w - 1, so pixels past either edge count as copies of
                // the first or last pixel.
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                // The unsigned shift keeps alpha from sign-extending into a negative sum.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel sum is at most 255 * window, so it fits an int. The division
                // truncates: with radius 1, window 3, sums 255 + 255 + 0 = 510 give 170.
                out[x * h + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                // This slides the window from x to x + 1: pixel x - radius drops out and x +
                // radius + 1 comes in, both clamped like the first sum.
                int leaving = in[row + Math.max(x - radius, 0)];
                int entering = in[row + Math.min(x + radius + 1, w - 1)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
