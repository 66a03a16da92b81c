/*
 * Stand-in for the com.jude:easyrecyclerview library, which no registry here serves: even spacing
 * around the rows of a vertical linear or grid list.
 */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    // Space also at the list's left and right edges / above the first row / around the footer.
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter && position >= ((RecyclerArrayAdapter) adapter).getCount()) {
            if (!paddingHeaderFooter) {
                return;
            }
            spanCount = 1; // the footer is one full-width row
        }
        // Columns share the horizontal space so that each keeps the same width.
        int column = position % spanCount;
        if (paddingEdgeSide) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        if (paddingStart && position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
