package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's AxisBase (not served on Maven Central): base of the axes. */
public class AxisBase extends ComponentBase {
}
