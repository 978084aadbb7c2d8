package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

/**
 * Stand-in for ML Kit's TextRecognizer (ML Kit is not served). It reads the plainest printed text
 * there is: capital letters of a 5x7 dot-matrix font (GLYPHS), dark on a light or transparent
 * picture, one letter cell 6 dots wide (a blank cell is a space), at any dot size. Each band of
 * rows with dark pixels is a line; its height gives the dot size; each cell is read at its dot
 * centres and taken as the glyph that differs in the fewest dots.
 */
public class TextRecognizer implements Closeable {
    private static final String[] GLYPHS = {
            "01110100011000111111100011000110001", "11110100011000111110100011000111110",
            "01110100011000010000100001000101110", "11110100011000110001100011000111110",
            "11111100001000011110100001000011111", "11111100001000011110100001000010000",
            "01110100011000010111100011000101111", "10001100011000111111100011000110001",
            "11111001000010000100001000010011111", "00111000100001000010000101001001100",
            "10001100101010011000101001001010001", "10000100001000010000100001000011111",
            "10001110111010110101100011000110001", "10001100011100110101100111000110001",
            "01110100011000110001100011000101110", "11110100011000111110100001000010000",
            "01110100011000110001101011001001101", "11110100011000111110101001001010001",
            "01111100001000001110000010000111110", "11111001000010000100001000010000100",
            "10001100011000110001100011000101110", "10001100011000110001100010101000100",
            "10001100011000110101101011010101010", "10001100010101000100010101000110001",
            "10001100010101000100001000010000100", "11111000010001000100010001000011111",
    };

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] ink = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            ink[i] = Color.alpha(p) >= 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 384;
        }
        StringBuilder text = new StringBuilder();
        int y = 0;
        while (y < height) {
            if (!rowHasInk(ink, width, y)) {
                y++;
                continue;
            }
            int top = y;
            while (y < height && rowHasInk(ink, width, y)) y++;
            String line = readLine(ink, width, top, y);
            if (!line.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(line);
        }
        return Tasks.forResult(new Text(text.toString()));
    }

    private static boolean rowHasInk(boolean[] ink, int width, int y) {
        for (int x = 0; x < width; x++) if (ink[y * width + x]) return true;
        return false;
    }

    private static String readLine(boolean[] ink, int width, int top, int bottom) {
        float dot = (bottom - top) / 7f;
        int left = width, right = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < width; x++) {
                if (ink[y * width + x]) {
                    left = Math.min(left, x);
                    right = Math.max(right, x + 1);
                }
            }
        }
        int cells = Math.round((right - left + dot) / (6 * dot));
        StringBuilder line = new StringBuilder();
        for (int cell = 0; cell < cells; cell++) {
            StringBuilder dots = new StringBuilder();
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    int x = Math.min(width - 1, (int) (left + (cell * 6 + col + 0.5f) * dot));
                    int y = (int) (top + (row + 0.5f) * dot);
                    dots.append(ink[y * width + x] ? '1' : '0');
                }
            }
            line.append(dots.indexOf("1") < 0 ? ' ' : closestLetter(dots.toString()));
        }
        return line.toString().trim();
    }

    private static char closestLetter(String dots) {
        int best = 0, bestDiff = Integer.MAX_VALUE;
        for (int g = 0; g < GLYPHS.length; g++) {
            int diff = 0;
            for (int i = 0; i < dots.length(); i++) if (dots.charAt(i) != GLYPHS[g].charAt(i)) diff++;
            if (diff < bestDiff) {
                best = g;
                bestDiff = diff;
            }
        }
        return (char) ('A' + best);
    }

    @Override
    public void close() {
    }
}
