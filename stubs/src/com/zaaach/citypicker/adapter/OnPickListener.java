/*
 * Stand-in for com.zaaach.citypicker's OnPickListener, which no registry serves.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
