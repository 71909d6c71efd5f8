package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served on Maven Central): the chart's description text. */
public class Description extends ComponentBase {
}
