package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for AppCompat's SearchView: a text field. Typing calls the listener's
 * onQueryTextChange; the keyboard's search action calls onQueryTextSubmit.
 */
public class SearchView extends LinearLayout {
    private final EditText queryText;
    private OnQueryTextListener listener;
    private boolean iconifiedByDefault = true;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((view, actionId, event) -> {
            submit();
            return true;
        });
    }

    /**
     * Only stored; AppCompat's SearchView collapses to an icon when this is true.
     */
    public void setIconifiedByDefault(boolean iconified) {
        iconifiedByDefault = iconified;
    }

    public void setOnQueryTextListener(OnQueryTextListener queryListener) {
        listener = queryListener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        queryText.setText(query);
        if (query != null) {
            queryText.setSelection(query.length());
        }
        if (submit) {
            submit();
        }
    }

    private void submit() {
        String query = queryText.getText().toString();
        // The listener's return value is ignored; on false AppCompat goes on to hide the keyboard
        // and, with a searchable set, launch a search.
        if (listener != null && query.trim().length() > 0) {
            listener.onQueryTextSubmit(query);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        queryText.setEnabled(enabled);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }
}
