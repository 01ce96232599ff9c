/*
 * Callback a RecyclerView adapter invokes with the clicked item's position.
 */
package com.belmetec.app.android.listener;

/**
 * RecyclerView Item点击事件
 */
public interface AdapterOnClickListener {
    void onClick(int position);
}
