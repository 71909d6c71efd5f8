package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: base of the axes. */
public class AxisBase extends ComponentBase {
}
