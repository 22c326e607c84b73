package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for ElegantNumberButton (com.cepheuen): a stepper of minus, number and plus, starting
 * at 1, never below 1. getNumber() gives the number; the listener b hears each change.
 */
public class ElegantNumberButton extends LinearLayout {
    private final TextView numberText;
    private int number = 1;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        // attrs only reach LinearLayout; the library's own styling and range attributes are not
        // read.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button minus = new Button(context);
        minus.setText("-");
        numberText = new TextView(context);
        numberText.setText(String.valueOf(number));
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(numberText);
        addView(plus);
        minus.setOnClickListener(v -> change(number - 1));
        plus.setOnClickListener(v -> change(number + 1));
    }

    private void change(int value) {
        int old = number;
        number = Math.max(1, value);
        numberText.setText(String.valueOf(number));
        if (listener != null && old != number) {
            listener.onValueChange(this, old, number);
        }
    }

    public String getNumber() {
        return String.valueOf(number);
    }

    public void setOnValueChangeListener(OnValueChangeListener valueListener) {
        listener = valueListener;
    }

    /** OnValueChangeListener. */
    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }
}
