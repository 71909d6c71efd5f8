package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served on Maven Central): the chart's description text. */
public class Description extends ComponentBase {
}
