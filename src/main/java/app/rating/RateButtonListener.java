package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import ca.RatingHost.FlowCallback;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import d6.c_2;
import d6.d_2;
import g6.OnCompleteListener;
import g6.OnFailureListener;
import g6.OnSuccessListener;
import g6.e_2;
import g6.j_2;
import g6.m_2;

/**
 * Click handler for the rate button of a RatingDialog. It swaps the dialog between its negative
 * and positive layouts and, for a positive rating, starts the in-app review flow before dismissing
 * the dialog.
 */
public class RateButtonListener implements View.OnClickListener {
    /**
     * Reference to the dialog instance
     */
    public final RatingDialog dialog;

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
        // Ratings below 4 show the negative layout and buttons only. No review flow is started and
        // the dialog stays open.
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
            if (dialog.reviewInfo != null) {
                d_2 reviewHelper = dialog.reviewHelper;
                // The cast requires the listener to be constructed with an Activity context,
                // otherwise it throws ClassCastException here.
                Activity activity = (Activity) context;
                // Launch the in-app review flow
                m_2 flow;
                // When this check is true, the flow is an already-finished task created locally,
                // so no review screen is launched.
                if (dialog.reviewInfo.i()) {
                    flow = new m_2<>();
                    flow.i(null);
                } else {
                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", dialog.reviewInfo.c());
                    // The decor view's system UI flags are passed on so that the wrapper activity
                    // can match the current window's appearance.
                    intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    j_2 completionSource = new j_2();
                    intent.putExtra("result_receiver", new c_2(reviewHelper.b, completionSource));
                    activity.startActivity(intent);
                    // The flow task comes from the completion source that the result receiver
                    // completes, so it finishes only after the wrapper activity reports back.
                    flow = completionSource.a;
                }
                try {
                    Log.e("review", " flow.isSuccessful :: " + flow.g());
                    Log.e("review", " flow.getResult :: " + flow.e());
                    Log.e("review", " flow.isComplete :: " + flow.f());
                    Log.e("review", " flow.getException :: " + flow.d());
                    // The completion listener runs on both success and failure, so
                    // onRatingFinished is reported exactly once per flow here.
                    flow.a(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(m_2 task) {
                            Log.e("review", " in app rating not show dialog");
                            if (dialog.callback != null) {
                                ((FlowCallback) dialog.callback).onRatingFinished();
                            }
                        }
                    });
                    flow.c(e_2.a, new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Log.e("review", " onSuccess show dialog");
                            RatingDialog.RatingCallback callback = dialog.callback;
                        }
                    });
                    flow.b(e_2.a, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("review", " onFailure error :: " + e.getMessage());
                            RatingDialog.RatingCallback callback = dialog.callback;
                        }
                    });
                } catch (Exception e) {
                    // This branch runs only if registering the listeners throws. It increments the
                    // stored rate_count, which starts from 1 when it is absent.
                    SharedPreferences prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                    int launchCount = prefs.getInt("rate_count", 1);
                    prefs.edit().putInt("rate_count", ++launchCount).apply();

                    Log.e("review", " in app rating dialog show");
                    Log.e("review", " Exception not show dialog error :: " + e.getMessage());
                    RatingDialog.RatingCallback callback = dialog.callback;


                }
            } else {
                Log.e("review", " not show dialog");
                RatingDialog.RatingCallback callback = dialog.callback;
                if (callback != null) {
                    ((FlowCallback) callback).onRatingFinished();
                }
            }
            // The dialog is dismissed right after the flow starts. The flow's listeners still read
            // dialog.callback after the dismissal.
            dialog.dismissButton.performClick();
        }
    }
}
