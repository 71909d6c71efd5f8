/*
 * Draws the user name in black on a white 96×24 canvas and converts each pixel to one bit. It then
 * writes a complete 1-bit BMP into app-private storage, replacing any earlier file. The whole file
 * is built in memory first, header fields little-endian through writeLe and then the packed rows,
 * and is written out in one call.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders the user's name as the picture the meter shows, a 1-bit BMP in the internal file
 * "shareImage.bmp" (read back by GlucoseTestTask and sent with command 03).
 */
public class NameStore {
    public static final String FILE = "shareImage.bmp";
    private static final int WIDTH = 96, HEIGHT = 24;

    public static void save(Context context, String userName) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        canvas.drawText(userName, 2, 20, paint);

        // Each BMP row is padded to a multiple of 4 bytes: 96/8 = 12 bytes, and (12+3)/4*4 stays
        // 12.
        int rowBytes = (WIDTH / 8 + 3) / 4 * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 62 header bytes are the 14-byte file header, the 40-byte info header and two 4-byte
        // palette entries, so the size here is 62 + 12*24 = 350.
        int size = 62 + rowBytes * HEIGHT;
        writeLe(out, 0x4D42, 2);
        writeLe(out, size, 4);
        writeLe(out, 0, 4);
        writeLe(out, 62, 4);
        writeLe(out, 40, 4);
        writeLe(out, WIDTH, 4);
        writeLe(out, HEIGHT, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, 0, 4);
        writeLe(out, rowBytes * HEIGHT, 4);
        writeLe(out, 2835, 4);
        writeLe(out, 2835, 4);
        writeLe(out, 2, 4);
        writeLe(out, 2, 4);
        writeLe(out, 0x000000, 4); // colour 0 black
        writeLe(out, 0xFFFFFF, 4); // colour 1 white
        for (int y = HEIGHT - 1; y >= 0; y--) { // bottom-up rows
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < WIDTH; x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts as white when its channel sum passes 384 or it is fully
                // transparent, so antialiased edges split at mid grey.
                boolean light = Color.red(p) + Color.green(p) + Color.blue(p) > 384 || Color.alpha(p) == 0;
                if (light) {
                    // Bits are packed most significant first: x = 9 sets 0x40 in row[1], and a set
                    // bit picks palette entry 1, white.
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            out.write(row, 0, rowBytes);
        }
        try (FileOutputStream file = context.openFileOutput(FILE, Context.MODE_PRIVATE)) {
            file.write(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + FILE, e);
        }
    }

    /**
     * Writes the low byte first; ByteArrayOutputStream.write keeps only the low 8 bits of each
     * shifted value.
     */
    private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }
}
