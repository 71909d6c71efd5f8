package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart (not served on Maven Central): the chart's drawing area (a type only here). */
public class ViewPortHandler {
}
