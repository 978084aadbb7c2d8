package com.zalvitra.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the lines between the cells of a grid: the vertical divider right of each cell but the
 * last of its row (verticalCount lines a row, e.g. 2 for 3 columns) and the horizontal divider
 * below each row but the last.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int verticalCount;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int verticalCount) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.verticalCount = verticalCount;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int columns = verticalCount + 1;
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lastRow = (itemCount - 1) / columns;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (position % columns < verticalCount) {
                verticalDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + verticalDivider.getIntrinsicWidth(), child.getBottom());
                verticalDivider.draw(canvas);
            }
            if (position / columns < lastRow) {
                horizontalDivider.setBounds(child.getLeft(), child.getBottom(),
                        child.getRight(), child.getBottom() + horizontalDivider.getIntrinsicHeight());
                horizontalDivider.draw(canvas);
            }
        }
    }
}
