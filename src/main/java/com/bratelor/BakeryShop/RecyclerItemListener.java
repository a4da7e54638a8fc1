package com.bratelor.BakeryShop;

import android.view.View;

/**
 * Row click callback; obj is the bound list item, a JSONObject for game rows.
 */
public interface RecyclerItemListener
{
    public void onItemClicked(View view, Object obj);
}
