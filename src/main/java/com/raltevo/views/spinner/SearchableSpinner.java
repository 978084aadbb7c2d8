package com.raltevo.views.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A Spinner whose tap opens a searchable list instead of the dropdown: a plain AlertDialog (so it
 * works in any Activity) with a search field filtering the adapter's items; picking one selects it.
 */
public class SearchableSpinner extends Spinner implements View.OnTouchListener {
    private String title;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            showSearchableList();
        }
        // The touch is consumed, so the spinner's own dropdown never opens.
        return true;
    }

    private void showSearchableList() {
        final SpinnerAdapter adapter = getAdapter();
        final ArrayAdapter<Object> items = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        EditText search = new EditText(getContext());
        search.setSingleLine();
        ListView list = new ListView(getContext());
        list.setAdapter(items);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                items.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, itemView, position, id) -> {
            Object picked = items.getItem(position);
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).equals(picked)) {
                    setSelection(i);
                    break;
                }
            }
            dialog.dismiss();
        });
    }
}
