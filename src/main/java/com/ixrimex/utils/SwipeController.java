package com.ixrimex.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.ui.home.SwipeControllerActions;

/**
 * Swiping a row to the left reveals a red delete button on its right; a swipe past the threshold
 * presses it. onDraw paints the button under the row while it moves.
 */
public class SwipeController extends ItemTouchHelper.Callback {
    private final SwipeControllerActions buttonsActions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView.ViewHolder currentItemViewHolder;
    private float swipedX;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        currentItemViewHolder = null;
        buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            currentItemViewHolder = viewHolder;
            swipedX = dX;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Draws the revealed part of the delete button of the row being swiped, with its label.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder == null || swipedX >= 0) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        float left = itemView.getRight() + swipedX;
        paint.setColor(Color.RED);
        c.drawRect(left, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(itemView.getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText(itemView.getContext().getString(R.string.hm_delete), (left + itemView.getRight()) / 2, itemView.getTop() + itemView.getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
