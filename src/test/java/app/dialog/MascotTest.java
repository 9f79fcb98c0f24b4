/*
 * Checks the mascot's food counter and the reward hints against the bone counts kept by the
 * WordProblems view model. Each test first sets the bone stock, the last time and the session
 * total on the view model, because the dialogs read and update them when they are created.
 * tapMascot and showHint then open a dialog and idle the main looper before looking it up by its
 * tag. setUp clears the preference file so that counts from an earlier test do not leak in.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import app.equation.Utils;

@RunWith(RobolectricTestRunner.class)
public class MascotTest {
    private MainActivity activity;
    private WordProblems viewModel;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(WordProblems.class);
        // The default view-model factory keeps the first test's Application, and its preferences.
        viewModel.getApplication().getSharedPreferences(WordProblems.PREFS_NAME, 0).edit().clear().commit();
    }

    private FoodStatusDialog tapMascot() {
        // The mascot click opens the food dialog, which also brings the stored stock up to date.
        activity.findViewById(R.id.mascot).performClick();
        ShadowLooper.idleMainLooper();
        return (FoodStatusDialog) activity.getSupportFragmentManager().findFragmentByTag("MascotFragment");
    }

    private RewardDialog showHint(String hintType) {
        // The hint dialog is chosen by its hint-type string; the tests use "exercises_completed"
        // and "empty_answer".
        Utils.showHintDialog(hintType, activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        return (RewardDialog) activity.getSupportFragmentManager().findFragmentByTag("HintDialogFragment");
    }

    private String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int face(RewardDialog dialog) {
        ImageView image = dialog.rootView.findViewById(R.id.dog_image);
        // The face is compared by the drawable resource the image was loaded from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void foodIsTheBonesLessOnePerFiveMinutesSinceTheLastTime() {
        viewModel.setBonesNumber(20);
        // The 12 minutes passed here hold two whole five-minute steps, so 20 bones drop to 18.
        viewModel.setLastTime(12 * 60 * 1000L);

        FoodStatusDialog dialog = tapMascot();

        assertEquals("18", text(dialog.rootView, R.id.food));
        assertTrue(text(dialog.rootView, R.id.status).startsWith("小小的食物快要吃完了"));
        // The eaten bones are written back, not only shown.
        assertEquals(18, viewModel.getBonesNumber());
        // The part of the current five minutes not yet eaten is kept: the last time is 2 minutes back.
        long back = Calendar.getInstance().getTimeInMillis() - viewModel.getLastTime();
        assertTrue(back >= 2 * 60 * 1000L && back < 3 * 60 * 1000L);
    }

    @Test
    public void foodStopsAtZeroAndAFullStockSaysSo() {
        viewModel.setBonesNumber(3);
        // Sixty minutes would take 12 bones, but only 3 are left, so the count stops at 0 instead
        // of going negative.
        viewModel.setLastTime(60 * 60 * 1000L);
        FoodStatusDialog empty = tapMascot();
        assertEquals("0", text(empty.rootView, R.id.food));
        assertTrue(text(empty.rootView, R.id.status).startsWith("小小没有食物了"));
        // Dismissing and idling removes the first dialog, so the second tap finds a new one under
        // the same tag.
        empty.dismiss();
        ShadowLooper.idleMainLooper();

        // With 50 bones the status shows the full-stock message in place of a warning.
        viewModel.setBonesNumber(50);
        FoodStatusDialog full = tapMascot();
        assertEquals("50", text(full.rootView, R.id.food));
        assertEquals("小小还有很多食物，先休息一下吧！", text(full.rootView, R.id.status));
    }

    @Test
    public void theRewardAddsTheSessionsBonesOnce() {
        viewModel.setBonesNumber(5);
        // The session total of 3 is what the completion reward hands out.
        viewModel.addTotalBones(3);

        RewardDialog reward = showHint("exercises_completed");
        // The found message carries a "*" placeholder that is filled with the session total.
        assertEquals(reward.foundMessage.replace("*", "3"), text(reward.rootView, R.id.reward_text));
        assertEquals(R.drawable.smile, face(reward));
        // The stock goes from 5 to 8 when the reward is shown.
        assertEquals(8, viewModel.getBonesNumber());
        ((Button) reward.rootView.findViewById(R.id.known_button)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reward.isAdded());

        // A second completion hint finds nothing left to add: it shows the none message and a sad
        // face, and the stock stays at 8, so the reward is paid only once.
        RewardDialog none = showHint("exercises_completed");
        assertEquals(none.noneMessage, text(none.rootView, R.id.reward_text));
        assertEquals(R.drawable.sad, face(none));
        assertEquals(8, viewModel.getBonesNumber());
    }

    @Test
    public void bonesLostAreTakenFromTheCount() {
        viewModel.setBonesNumber(5);
        // A negative session total counts as bones lost.
        viewModel.addTotalBones(-2);

        RewardDialog reward = showHint("exercises_completed");
        assertEquals(reward.lostMessage.replace("*", "2"), text(reward.rootView, R.id.reward_text));
        assertEquals(R.drawable.sad, face(reward));
        // 5 bones minus the 2 lost leaves 3, and the lost message shows the amount without its
        // sign.
        assertEquals(3, viewModel.getBonesNumber());
    }

    @Test
    public void anEmptyAnswerShowsItsOwnHintAndLeavesTheBones() {
        viewModel.setBonesNumber(5);
        viewModel.addTotalBones(3);

        RewardDialog hint = showHint("empty_answer");
        assertEquals("\u8fd8\u6709\u7b54\u6848\u6ca1\u586b\u5462\uff01", text(hint.rootView, R.id.reward_text));
        assertEquals("\u77e5\u9053\u5566", ((Button) hint.rootView.findViewById(R.id.known_button)).getText().toString());
        assertEquals(R.drawable.angry, face(hint));
        // Neither the stock nor the session total changes for this hint; the 3 bones wait for the
        // completion reward.
        assertEquals(5, viewModel.getBonesNumber());
        assertEquals(3, viewModel.getTotalBones());
    }
}
