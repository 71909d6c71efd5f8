package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's ViewPortHandler (not served on Maven Central): the chart's drawing area (a type only here). */
public class ViewPortHandler {
}
