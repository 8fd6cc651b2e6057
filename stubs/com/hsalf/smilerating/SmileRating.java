/*
 * Stand-in for the smile rating bar library, which no registry here serves: a row of five smiles,
 * 0 (terrible) to 4 (great), that a user taps; the tapped one is highlighted.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out five equal-width cells numbered 1 to 5; a tap stores its index 0 to 4, repaints so only
 * it is highlighted and passes the listener that index and whether it was already selected.
 */
public class SmileRating extends LinearLayout {
    private static final int SMILES = 5;
    private static final int SELECTED_COLOR = Color.parseColor("#4A148C");
    private static final int UNSELECTED_COLOR = Color.parseColor("#E0E0E0");

    private final TextView[] smiles = new TextView[SMILES];
    private int selectedSmile = -1;
    private OnRatingSelectedListener listener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < SMILES; i++) {
            final int smile = i;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setText(String.valueOf(i + 1));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smile);
                }
            });
            smiles[i] = view;
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
    }

    public void setNameForSmile(int smile, int stringRes) {
        smiles[smile].setText(stringRes);
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    public int getRating() {
        return selectedSmile + 1;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int smile) {
        boolean reselected = smile == selectedSmile;
        selectedSmile = smile;
        paint();
        if (listener != null) {
            listener.onRatingSelected(smile, reselected);
        }
    }

    private void paint() {
        for (int i = 0; i < SMILES; i++) {
            boolean selected = i == selectedSmile;
            smiles[i].setBackgroundColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            smiles[i].setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int smiley, boolean reselected);
    }
}
