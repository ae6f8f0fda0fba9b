/*
 * Callback for a tap on an adapter cell, given the tapped view and its position.
 */
package com.garrebex.crazymagicphotoeditor;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
