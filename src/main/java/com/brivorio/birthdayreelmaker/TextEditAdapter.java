/*
 * Binds one EditText per template text and pushes each edit into ReelEditorActivity's static text
 * delegate, keyed by the original text, then redraws the Lottie view. Each field keeps its current
 * watcher in its tag, so a recycled row can drop that watcher before it is rebound.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

import java.util.ArrayList;

/**
 * One edit field per template text. Typing replaces that text in the preview: the text delegate
 * maps the template's original text to the typed one.
 */
public final class TextEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList texts;
    public final LottieAnimationView animationView;

    public TextEditAdapter(Context context, ArrayList texts, LottieAnimationView animationView) {
        this.context = context;
        this.texts = texts;
        this.animationView = animationView;
    }

    @Override
    public int getItemCount() {
        return this.texts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_text_edit, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String original = (String) this.texts.get(position);
        EditText editText = (EditText) holder.itemView.findViewById(R.id.edtText);
        // The previous binding's watcher has to go first. Otherwise setText below would fire it
        // and map the old row's original text to this row's text, and watchers would pile up on
        // recycled rows.
        Object oldWatcher = editText.getTag();
        if (oldWatcher != null) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is set before the new watcher is added, so binding itself sends nothing to the
        // delegate.
        editText.setText(original);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ReelEditorActivity.textDelegate != null) {
                    // Typing Hi there over the template text Happy Birthday maps Happy Birthday to
                    // Hi there. Two entries with the same original text share one mapping.
                    ReelEditorActivity.textDelegate.setText(original, s.toString());
                    animationView.invalidate();
                }
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }
}
