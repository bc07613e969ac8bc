// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: maps each channel through a smooth curve (a natural cubic spline) through the
// given knots (0..255 each way), first the curve for all channels, then each channel's own. A null
// or empty knot list leaves that curve straight.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgbCurve;
    private final int[][] channelCurves;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curve(rgbKnots);
        channelCurves = new int[][]{curve(redKnots), curve(greenKnots), curve(blueKnots)};
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.apply(inputImage, rgb -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] = channelCurves[c][rgbCurve[Pixels.clamp(rgb[c])]];
            }
        });
    }

    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length < 2) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        Point[] k = knots.clone();
        Arrays.sort(k, Comparator.comparingInt(p -> p.x));
        int n = k.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = k[i].x;
            y[i] = k[i].y;
        }
        // Second derivatives of the natural spline (zero at both ends), by the tridiagonal sweep.
        double[] m = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * m[i - 1] + 2;
            m[i] = (sig - 1) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        m[n - 1] = 0;
        for (int i = n - 2; i >= 0; i--) {
            m[i] = m[i] * m[i + 1] + u[i];
        }
        int seg = 0;
        for (int v = 0; v < 256; v++) {
            if (v <= x[0]) {
                table[v] = Pixels.clamp((float) y[0]);
                continue;
            }
            if (v >= x[n - 1]) {
                table[v] = Pixels.clamp((float) y[n - 1]);
                continue;
            }
            while (v > x[seg + 1]) {
                seg++;
            }
            double h = x[seg + 1] - x[seg];
            double a = (x[seg + 1] - v) / h;
            double b = (v - x[seg]) / h;
            double value = a * y[seg] + b * y[seg + 1]
                    + ((a * a * a - a) * m[seg] + (b * b * b - b) * m[seg + 1]) * h * h / 6;
            table[v] = Pixels.clamp((float) value);
        }
        return table;
    }
}
