/*
 * Finds where the infinite line through two points crosses a circle by solving a quadratic in the
 * line parameter. Point is a mutable x/y holder used for both input and output.
 */
package com.taldavex.myapplication.grobas.view.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Functions for calculating geometry.
 */

public class GeometryUtil {

    // 直线pointA-pointB与以center为圆心、radius为半径的圆的交点
    public static List<Point> circleLineIntersections(Point pointA, Point pointB,
                                                      Point center, double radius) {
        double baX = pointB.x - pointA.x;
        double baY = pointB.y - pointA.y;
        double caX = center.x - pointA.x;
        double caY = center.y - pointA.y;

        // a is the squared length of AB and divides both terms, so pointA and pointB must differ.
        double a = baX * baX + baY * baY;
        double pBy2 = (baX * caX + baY * caY) / a;
        // The roots t = pBy2 ± sqrt(disc) lie along A + t·(B−A), written below as A − ba·(−pBy2 ±
        // sqrt). Example: A(0,0), B(1,0), centre (0,0), radius 1 gives pBy2 0, disc 1 and points
        // (−1,0), (1,0).
        double disc = pBy2 * pBy2 - (caY * caY + caX * caX - radius * radius) / a;

        if (disc < 0) {
            return Collections.emptyList();
        }
        double tmpSqrt = Math.sqrt(disc);
        double minusPBy2 = -pBy2;
        double abScalingFactor1 = minusPBy2 + tmpSqrt;
        double abScalingFactor2 = minusPBy2 - tmpSqrt;

        Point p1 = new Point(pointA.x - baX * abScalingFactor1,
                pointA.y - baY * abScalingFactor1);
        // Only an exact zero yields the single tangent point; t is not limited to 0..1, so points
        // beyond the segment are returned.
        if (disc == 0) {
            return Collections.singletonList(p1);
        }
        return Arrays.asList(p1, new Point(pointA.x - baX * abScalingFactor2,
                pointA.y - baY * abScalingFactor2));
    }

    public static class Point {
        public double x;
        public double y;

        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

}
