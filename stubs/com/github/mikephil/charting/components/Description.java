// Stand-in for the chart library's Description: the chart's description component; this stand-in only keeps its common settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
