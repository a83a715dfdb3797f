/*
 * Maps a touch position in pixels to the highlighted entry, or to null.
 */
package chart.highlight;

public interface Highlighter {
    DataSource highlightAt(float x, float y);
}
