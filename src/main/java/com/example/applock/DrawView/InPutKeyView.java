/*
 * A key-entry view that wraps an inflated layout holding a horizontal list, which shows the typed
 * key, and a three-column key grid. The constructor wires both adapters and gives the grid's click
 * callback an IndexedCallback bound to this view. The typed text lives in keyBuffer and is copied
 * into the list adapter's keyText for display. The listener is stored for callers such as
 * KeyWordActivity.
 */
package com.example.applock.DrawView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.KeyGridAdapter;
import adapter.KeyListAdapter;

import base.IndexedCallback;

import callback.KeyInputListener;

import com.example.applock.R;

public class InPutKeyView extends FrameLayout {

    public KeyInputListener listener;
    public RecyclerView gridRecycler;
    public RecyclerView linearRecycler;
    public final int maxLength = 4;
    public StringBuilder keyBuffer = new StringBuilder();  // 当前输入内容
    public KeyListAdapter keyListAdapter;
    public KeyGridAdapter keyGridAdapter;

    public InPutKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and then added as this frame's child by addView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_key_layout, null);

        gridRecycler = view.findViewById(R.id.inputKey_gird_recycler);
        linearRecycler = view.findViewById(R.id.inputKey_linear_recycler);
        addView(view);
        keyListAdapter=new KeyListAdapter();
        linearRecycler.setAdapter(keyListAdapter);
        linearRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        keyGridAdapter = new KeyGridAdapter();
        gridRecycler.setAdapter(keyGridAdapter);
        gridRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        keyGridAdapter.keyClickCallBack = new IndexedCallback(24, this);
    }
    public final void clearInput() {
        // Empties the same builder in place, then copies the empty text to the list adapter and
        // redraws it.
        keyBuffer.delete(0, keyBuffer.length());
        keyListAdapter.keyText = keyBuffer.toString();
        keyListAdapter.notifyDataSetChanged();
    }

    public void setInputKeyListener(KeyInputListener listener) {
        this.listener = listener;
    }

}
