/*
 * Runs an in-app rating flow in a custom dialog that has a five-face SmileRating bar, a complaint
 * field and submit and cancel buttons, and logs each step to Firebase Analytics. show builds and
 * wires the dialog, and onRatingChanged hides the complaint field for ratings of 4 or more. On
 * submit, a high rater gets a follow-up prompt that can open the app's store listing. A low rater
 * must write a complaint, which is handed to an email app. The caller's listener hears which of
 * the two paths was taken.
 */
package com.cyremex.ghostsoundmaker.common.helper;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;
import com.cyremex.ghostsoundmaker.R;

public class RatingDialog {
    private Context context;
    /**
     * Each user step sends a named event through this instance. Events carry an empty Bundle,
     * except the rate and complaint events, which add the rating as a string value.
     */
    private FirebaseAnalytics analytics;

    public RatingDialog(Context context, FirebaseAnalytics analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.rating_dialog_message));
        // A standard AlertDialog closes after either button's handler runs, so these handlers only
        // log and, for yes, launch the store.
        builder.setPositiveButton(context.getString(R.string.rating_dialog_yes), this::openStore);
        builder.setNegativeButton(context.getString(R.string.rating_dialog_no), this::onRateLaterClicked);
        builder.show();
    }

    private void onCancelClicked(Dialog dialog, View v) {
        analytics.logEvent("rate_dialog_cancel", new Bundle());
        dialog.dismiss();
    }

    private void onRateLaterClicked(DialogInterface dialog, int which) {
        analytics.logEvent("rate_dialog_go_to_rate_cancel", new Bundle());
    }

    private void onSubmitClicked(SmileRating ratingBar, Dialog dialog
            , RatingDialogListener listener, EditText inputComplaint, TextInputLayout layoutComplaint, View v) {
        // getSelectedSmile returns -1 until a face is picked. The shake swings the bar's rotation
        // from 0 to 5 to 0 to -5 to 0 degrees in 100 ms, then repeats five more times, about 600
        // ms in all.
        if (ratingBar.getSelectedSmile() == -1) {
            // No smile selected yet: shake the rating bar
            ObjectAnimator animator = ObjectAnimator.ofFloat(ratingBar, "rotation", 0f, 5f, 0f, -5f, 0f);
            animator.setRepeatCount(5);
            animator.setDuration(100);
            animator.start();
        } else if (ratingBar.getRating() >= 4) {
            analytics.logEvent("rate_dialog_go_to_rate", new Bundle());
            dialog.dismiss();
            // The listener is told before the follow-up prompt appears. The cancel button logs and
            // dismisses without calling the listener.
            listener.onHighRating();
            showRateDialog();
        } else if (!TextUtils.isEmpty(inputComplaint.getText().toString())) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.VALUE, "" + ratingBar.getRating());
            analytics.logEvent("rate_dialog_complaint", bundle);

            dialog.dismiss();
            listener.onLowRating();
            sendComplaintEmail(inputComplaint.getText().toString());
        } else {
            // A low rating with an empty complaint leaves the dialog open with an error, which the
            // text watcher in show clears once text is typed.
            layoutComplaint.setError(context.getString(R.string.rating_dialog_complaint_error));
        }
    }

    private void onRatingChanged(SmileRating ratingBar, TextInputLayout layoutComplaint
            , int smiley, boolean reselected) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, "" + ratingBar.getRating());
        analytics.logEvent("rate_dialog_rate", bundle);
        layoutComplaint.setVisibility(
                ratingBar.getRating() >= 4 ? View.GONE : View.VISIBLE);
    }

    private void sendComplaintEmail(String complaint) {
        // The recipient goes in EXTRA_EMAIL, not in the mailto URI, while the mailto scheme with
        // ACTION_SENDTO limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.rating_dialog_complaint_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, complaint);
        // Any failure to start the chooser is caught and ignored, so the user sees nothing happen
        // in that case.
        try {

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.rating_dialog_complaint_email_chooser)));

        } catch (Exception e) {
        }
    }

    private void openStore(DialogInterface dialog, int which) {
        analytics.logEvent("rate_dialog_go_to_rate_done", new Bundle());
        final String appPackageName = context.getPackageName();
        // The market scheme targets the store app. If no activity handles it, startActivity throws
        // and the same listing is opened as a web page instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void show(RatingDialogListener listener) {
        Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);

        analytics.logEvent("rate_dialog_open", new Bundle());

        TextInputLayout layoutComplaint = dialog.findViewById(R.id.layout_complaint);
        EditText inputComplaint = dialog.findViewById(R.id.input_complaint);
        // Only afterTextChanged does work: once the field holds text, it clears the error set by
        // onSubmitClicked and frees the space the error took.
        inputComplaint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(inputComplaint.getText().toString())) {
                    layoutComplaint.setError(null);
                    layoutComplaint.setErrorEnabled(false);
                }
            }
        });

        SmileRating ratingBar = dialog.findViewById(R.id.rating_bar);
        // Indices 0 to 4 run from the worst face to the best.
        ratingBar.setNameForSmile(0, R.string.rating_dialog_terrible_text);
        ratingBar.setNameForSmile(1, R.string.rating_dialog_bad_text);
        ratingBar.setNameForSmile(2, R.string.rating_dialog_okay_text);
        ratingBar.setNameForSmile(3, R.string.rating_dialog_good_text);
        ratingBar.setNameForSmile(4, R.string.rating_dialog_great_text);
        ratingBar.setOnRatingSelectedListener((smiley, reselected) -> onRatingChanged(ratingBar, layoutComplaint, smiley, reselected));

        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> onSubmitClicked(ratingBar, dialog, listener, inputComplaint, layoutComplaint, v));

        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> onCancelClicked(dialog, v));

        dialog.show();
    }

    public interface RatingDialogListener {
        void onHighRating();

        void onLowRating();
    }
}
