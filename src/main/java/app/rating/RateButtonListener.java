/*
 * Handles a click on the rate button of a RatingDialog, whose fields (rating, layouts, reviewInfo,
 * reviewHelper, callback, dismissButton) it reads and changes. A rating below 4 swaps the dialog
 * to its negative layout and buttons and leaves it open. A rating of 4 or more shows the positive
 * views and, when review info exists, launches the Play in-app review flow before dismissing the
 * dialog. The callback's onRate fires when that flow completes, when attaching its listeners
 * throws, or at once when there is no review info.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;

public class RateButtonListener implements View.OnClickListener {
    /**
     * Reference to the dialog instance
     */
    public final RatingDialog dialog;

    /**
     * Must be an Activity whenever the dialog holds review info, since onClick casts it to launch
     * the review flow.
     */
    public final Context context;

    /**
     * Constructor
     *
     * @param dialog  the dialog
     * @param context the context
     */
    public RateButtonListener(final RatingDialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;

    }

    @Override
    public void onClick(final View view) {
        // For example, a rating of 3 shows the negative views and returns without dismissing,
        // while 4 takes the positive branch.
        if (dialog.rating < 4) {
            dialog.positiveLayout.setVisibility(View.GONE);
            dialog.negativeLayout.setVisibility(View.VISIBLE);
            dialog.positiveButtons.setVisibility(View.GONE);
            dialog.negativeButtons.setVisibility(View.VISIBLE);
        } else {
            dialog.positiveLayout.setVisibility(View.VISIBLE);
            dialog.negativeLayout.setVisibility(View.GONE);
            dialog.positiveButtons.setVisibility(View.VISIBLE);
            dialog.negativeButtons.setVisibility(View.GONE);
            // With no review info the flow is skipped and onRate is reported straight away in the
            // else branch.
            if (dialog.reviewInfo != null) {
                ReviewManager reviewHelper = dialog.reviewHelper;
                Activity activity = (Activity) context;
                // Launch the in-app review flow
                Task<Void> flow = reviewHelper.launchReviewFlow(activity, dialog.reviewInfo);
                try {
                    // Logs the task state right after launch, before any listener is attached;
                    // getResult is read only when the task succeeded, since a Task throws from
                    // getResult otherwise.
                    Log.e("review", " flow.isSuccessful :: " + flow.isSuccessful());
                    Log.e("review", " flow.getResult :: " + (flow.isSuccessful() ? flow.getResult() : null));
                    Log.e("review", " flow.isComplete :: " + flow.isComplete());
                    Log.e("review", " flow.getException :: " + flow.getException());
                    // Completion covers both success and failure, so onRate fires whichever way
                    // the review flow ends.
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Log.e("review", " in app rating not show dialog");
                            if (dialog.callback != null) {
                                dialog.callback.onRate();
                            }
                        }
                    });
                    flow.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Log.e("review", " onSuccess show dialog");
                        }
                    });
                    flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("review", " onFailure error :: " + e.getMessage());
                        }
                    });
                } catch (Exception e) {
                    // This branch runs only if registering the listeners throws. It increments the
                    // stored rate_count, which starts from 1 when it is absent, and still reports the
                    // end of the flow.
                    SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                    int launchCount = prefs.getInt("rate_count", 1);
                    prefs.edit().putInt("rate_count", ++launchCount).apply();

                    Log.e("review", " in app rating dialog show");
                    Log.e("review", " Exception not show dialog error :: " + e.getMessage());
                    RatingDialog.RatingCallback callback = dialog.callback;
                    if (callback != null) {
                        callback.onRate();
                    }


                }
            } else {
                Log.e("review", " not show dialog");
                RatingDialog.RatingCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onRate();
                }
            }
            // Dismissal happens on every positive path right after the flow is launched, without
            // waiting for it to finish, by clicking the dialog's own dismiss button.
            dialog.dismissButton.performClick();
        }
    }
}
