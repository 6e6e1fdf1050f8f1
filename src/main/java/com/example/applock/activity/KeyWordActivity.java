/*
 * Key-entry screen whose intent extra "pass_key_word" picks one of three setups, each setting the
 * title, the action button text and listeners bound to this activity. Every mode then gives the
 * InPutKeyView an IndexedCallback bound to this activity as its input listener.
 */
package com.example.applock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import action.ForgetKeyClickListener;
import action.KeyWordClickListener;

import base.BaseActivity;
import base.IndexedCallback;

import com.example.applock.DrawView.InPutKeyView;
import com.example.applock.R;

public class KeyWordActivity extends BaseActivity {

    public TextView titleText ,actionButton;
    public ImageView backIcon;
    public int mode;
    public String keyWord;
    public InPutKeyView keyInputView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A tip is not restored, as the key entry starts over too.
        super.onCreate(null);

        // Defaults to 0 when the extra is absent; values other than 0, 1 or 2 skip the setup below
        // and leave the title, button and back icon unwired.
        mode = getIntent().getIntExtra("pass_key_word", 0);

        setContentView(R.layout.activity_key_word_layout);
        titleText = findViewById(R.id.keyword_title_text);
        actionButton = findViewById(R.id.keyword_second);
        backIcon = findViewById(R.id.keyword_return);
        keyInputView = findViewById(R.id.keyword_key_layout);

        // Modes 0 and 2 both label the button EXTRACT but use different KeyWordClickListener
        // indices.
        if (mode == 0) {
            backIcon.setOnClickListener(new KeyWordClickListener(this, 0));
            titleText.setText(getString(R.string.LONGGESTUREACTIVITY_old_draw_title));
            actionButton.setText(getString(R.string.EXTRACT));
            backIcon.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new KeyWordClickListener(this, 1));
        } else if (mode == 1) {
            titleText.setText(getString(R.string.Input_Key));
            actionButton.setText(getString(R.string.Forget_Key));
            backIcon.setVisibility(View.VISIBLE);
            // getStringExtra returns null when this extra is missing, and that value goes to
            // ForgetKeyClickListener unchanged.
            String topBack=getIntent().getStringExtra("pass_word_top_key");

            actionButton.setOnClickListener(new ForgetKeyClickListener(this, 2, topBack));
            backIcon.setOnClickListener(new KeyWordClickListener(this, 2));

        } else if (mode == 2) {
            backIcon.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.HideDrawActivity_title_set_input));
            actionButton.setText(getString(R.string.EXTRACT));
            actionButton.setOnClickListener(new KeyWordClickListener(this, 3));
            backIcon.setOnClickListener(new KeyWordClickListener(this, 4));
        }

        // Set after the mode branches and for every mode, including unmatched ones.
        keyInputView.setInputKeyListener(new IndexedCallback(25, this));
    }
}
