/*
 * Holds the state and feedback steps that every exercise page shares: a net score, a correct flag
 * that only the wrong-answer and fail paths change, a Random for building problems, and a
 * MediaPlayer. Subclasses build their views in createView and call the mark methods once per
 * graded card. They then call showAddBonesDialog, which adds the score to the WordProblems view
 * model's total, flashes a dialog for one second and plays a result sound. When the sound
 * finishes, a correct page calls nextListener, and a failed page reveals the given button.
 */
package app.exercise;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.dialog.BoneTempDialog;
import app.dialog.WordProblems;

import java.util.Random;

public class BaseExerciseFragment {
    public WordProblems boneModel;
    /**
     * Always this instance; the sound completion step and the subclasses' next buttons read
     * nextListener through it.
     */
    public BaseExerciseFragment host;
    public Context context;
    /**
     * Starts true and is never set back to true in this code, so one wrong card makes the whole
     * page play the fail sound.
     */
    public Boolean correct = true;
    /**
     * Net score: +1 per correct card and −1 per wrong one, so 3 right and 2 wrong gives 1; it can
     * go negative and is passed to addTotalBones as is.
     */
    public int score = 0;
    public MediaPlayer mediaPlayer;
    /**
     * Shared by subclasses and their inner equation classes to generate operands and problem
     * counts.
     */
    public Random random = new Random();

    public BaseExerciseFragment(Context context) {
        this.context = context;
        host = this;
        // context must be castable to androidx.lifecycle.ViewModelStoreOwner, otherwise this line throws ClassCastException.
        boneModel = new androidx.lifecycle.ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) context).get(WordProblems.class);
    }

    /**
     * Builds the page's view; every page overrides it, and ExerciseListDialog adds the result to
     * its container.
     */
    public LinearLayout createView(LayoutInflater inflater, androidx.fragment.app.FragmentManager host) {
        return null;
    }

    /**
     * Raises score but leaves correct unchanged, so an earlier wrong card still counts as a failed
     * page.
     */
    public void markCorrect(TextView result) {
        result.setBackground(context.getResources().getDrawable(R.drawable.ic_check, null));
        result.setText("");
        this.score++;
    }

    /**
     * Unlike markCorrect, this also sets correct to false, which later selects the fail sound and
     * the button reveal.
     */
    public void markWrongWithImage(TextView result, TextView history_answer, ImageView right_ans) {
        result.setBackground(context.getResources().getDrawable(R.drawable.ic_error, null));
        result.setText("");
        // history_answer may be null, and then only the result icon and the revealed answer
        // change; 0xFFFF0000 is opaque red in ARGB.
        if(history_answer != null) history_answer.setTextColor(0xFFFF0000);
        right_ans.setVisibility(View.VISIBLE);
        this.score--;
        this.correct = false;
    }

    public void markWrongWithText(TextView result, TextView history_answer, TextView right_answer) {
        result.setBackground(context.getResources().getDrawable(R.drawable.ic_error, null));
        result.setText("");
        if(history_answer != null) history_answer.setTextColor(0xFFFF0000);
        right_answer.setVisibility(View.VISIBLE);
        this.score--;
        this.correct = false;
    }

    public void markWrongWithList(TextView result, TextView originalForm, RecyclerView convertedForm) {

        result.setBackground(context.getResources().getDrawable(R.drawable.ic_error, null));
        result.setText("");
        if(originalForm != null) originalForm.setTextColor(0xFFFF0000);
        convertedForm.setVisibility(View.VISIBLE);
        this.score--;
        this.correct = false;
    }


    /**
     * The current score is both shown in the dialog under "temp_bone_number" and added to the
     * running total before the dialog appears.
     */
    public void showAddBonesDialog(Button btn, androidx.fragment.app.FragmentManager host) {
        // show temp bone dialog
        BoneTempDialog tmp_dialog = new BoneTempDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("temp_bone_number", this.score);
        tmp_dialog.setArguments(bundle);
        boneModel.addTotalBones(this.score);

        tmp_dialog.show(host, "AddBonesDialogFragment");
        // The Handler is tied to the calling thread's Looper, so the dialog is dismissed on the UI
        // thread about 1000 ms after it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tmp_dialog.dismiss();
            }
        }, 1000);

        // The sound starts at once and plays while the dialog is still visible.
        playResultSound(btn);
    }

    /**
     * Same flow as showAddBonesDialog but with a caller-chosen count; score itself is neither read
     * nor changed.
     */
    public void showAddBonesDialogFor(Button btn, int bone_number, androidx.fragment.app.FragmentManager host) {
        // show temp bone dialog
        BoneTempDialog tmp_dialog = new BoneTempDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("temp_bone_number", bone_number);
        tmp_dialog.setArguments(bundle);
        boneModel.addTotalBones(bone_number);

        tmp_dialog.show(host, "AddBonesDialogFragment");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tmp_dialog.dismiss();
            }
        }, 1000);

        playResultSound(btn);
    }

    // this function include "fail or success" judgement
    public final void playResultSound(Button btn) {
        if(correct) {
            playSound("success", btn);
        } else {
            playSound("fail", btn);
        }
    }

    /**
     * Overwrites any accumulated score with 1.
     */
    public void setPerfectScore() {
        this.score = 1;
    }

    /**
     * Forces the fail path: the score becomes −1, and correct false leads to the fail sound and
     * the button reveal.
     */
    public void setFailed() {
        this.correct = false;
        this.score = -1;
    }

    public final void playSound(String name, Button btn) {
        int resId;
        // Any name other than "fail" plays the success clip.
        switch(name) {
            case "success":
                resId = R.raw.autio_ni_hao;
                break;
            case "fail":
                resId = R.raw.autio_shi_bai;
                break;
            default:
                resId = R.raw.autio_ni_hao;
                break;
        }

        // Release any resources from previous MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this.context, resId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released and the field cleared before branching, so a later
                // playSound starts from a null player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                // On success the page advances by itself; on failure the button is shown so the
                // user can review the answers and advance by hand.
                if(correct) {
                    if (host.nextListener != null) {
                        host.nextListener.onNext();
                    }
                } else {
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });
        mediaPlayer.start();
    }

    /**
     * Callback that the page's owner uses to move to the next exercise page.
     */
    public interface OnNextListener {
        void onNext();
    }
    public OnNextListener nextListener;
    public void setOnNextClickListener(OnNextListener listener) {
        this.nextListener = listener;
    }
}
