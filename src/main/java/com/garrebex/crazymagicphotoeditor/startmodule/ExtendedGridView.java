/*
 * GridView that reports the full height of all its rows so it can sit inside a scrolling parent.
 * After each new adapter, the next measure pass scrolls a ScrollView two levels up back to the
 * top.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

public class ExtendedGridView extends GridView {
    private boolean scrollPending = true;

    public ExtendedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtendedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Integer.MAX_VALUE >> 2 fits in the size bits that MeasureSpec leaves beside its two mode
     * bits, so AT_MOST lets the grid take the full height its rows need.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure at full content height so the grid can sit inside a ScrollView
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing the measured height in the layout params keeps later layout passes at the full
        // height.
        params.height = getMeasuredHeight();
        if (scrollPending) {
            ViewParent p = getParent();
            if (p instanceof ViewGroup) {
                ViewParent gp = p.getParent();
                // Only a ScrollView that is the grandparent gets reset, and the flag is cleared
                // even when none is found.
                if (gp instanceof ScrollView) {
                    final ScrollView scrollView = (ScrollView) gp;
                    scrollView.post(new Runnable()
                    { @Override
                        public void run()
                        {
                            scrollView.scrollTo(0, 0);
                        }
                    });
                }
            }
            scrollPending = false;
        }
    }

    @Override public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Re-armed so that the first measure after new data scrolls the ScrollView back to the
        // top.
        scrollPending = true;
    }

}
