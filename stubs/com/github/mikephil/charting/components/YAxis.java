package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's y axis (MPAndroidChart's YAxis); its members sit in L2.j_2,
 * the made-up name some of the app's Kotlin code declares it with. Bar charts have one on each
 * side; the app shows only the left one.
 */
public final class YAxis extends L2.j_2 {
}
