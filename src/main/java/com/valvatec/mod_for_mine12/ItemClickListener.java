/*
 * Click handler for a category row. It records the row position in
 * CategoryAdapter.selectedPosition, shows the adapter's AdHelper, and after one second posts a
 * ShowAdThenOpenRunnable built from itself.
 */
package com.valvatec.mod_for_mine12;

import android.os.Handler;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    ItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryAdapter.selectedPosition = position;
        adapter.adHelper.show();
        new Handler().postDelayed(new ShowAdThenOpenRunnable(this), 1000L);
    }
}
