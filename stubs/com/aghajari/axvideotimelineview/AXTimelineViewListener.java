package com.aghajari.axvideotimelineview;

/** Stand-in for AXVideoTimelineView's listener (see AXVideoTimelineView). */
public interface AXTimelineViewListener {
    void onLeftProgressChanged(float progress);

    void onRightProgressChanged(float progress);

    void onDurationChanged(long duration);

    void onPlayProgressChanged(float progress);

    void onDraggingStateChanged(boolean dragging);
}
