/*
 * Builds a clock-reading exercise: the constructor draws three or four random times, drops
 * repeats, and createView lists them vertically so the child can type an hour and a minute for
 * each. On confirm, one pass checks that every row has both fields filled, and only then does a
 * second pass grade each row against the time in its standard view and lock the inputs. After
 * grading, the confirm button is hidden and showAddBonesDialog is given the next button, which
 * forwards to nextListener when one is set.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Utils;
import app.R;
import app.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class ClockExercise extends BaseExerciseFragment {
	public ArrayList<ClockItem> clocks=new ArrayList<>();

	public ClockExercise(Context context, int level) {
		super(context);
        // nextInt(2) gives 0 or 1, so 3 or 4 clocks are drawn before repeats are removed.
        int count=random.nextInt(2)+3;
        for(int i=0;i<count;i++){
            ClockItem clockItem=new ClockItem(level);
            clocks.add(clockItem);
        }

        // Equal clocks share toString and hash, so two clocks both reading "3 : 15" collapse to
        // one. The list can end up shorter than drawn, and because it passes through a HashSet its
        // order is not the draw order.
        clocks=(ArrayList)removeDuplicates(clocks).clone();
	}

  public static ArrayList<ClockItem> removeDuplicates(ArrayList<ClockItem> clocks) {
    HashSet<ClockItem> set = new HashSet<>(clocks);
    return new ArrayList<>(set);
	}

	public LinearLayout createView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_exercise, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView question = layout.findViewById(R.id.question);
		question.setText("填写钟表显示的时间（12小时制）：");

		//显示钟表列表
		RecyclerView recyclerView = layout.findViewById(R.id.list);
		final LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(new AnswerAdapter(context, clocks));

		final Button confirm = layout.findViewById(R.id.btn_confirm);
		final Button next = layout.findViewById(R.id.btn_next);

		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//检测空输入
				for (int i = 0; i < clocks.size(); i++) {
					// findViewByPosition returns null for a row that is not laid out, for example
					// one scrolled off screen, and the click then ends with only a log entry.
					View item = manager.findViewByPosition(i);
					if (item == null) {
						Log.e("Clock_2", "clockList,i=" + i);
						return;
					}

					String hour = ((EditText) item.findViewById(R.id.hour)).getText().toString().trim();
					String minute = ((EditText) item.findViewById(R.id.minute)).getText().toString().trim();

					if (hour.equals("") || minute.equals("")) {
						Utils.showHintDialog("empty_answer", host);
						return;
					}
      }

		// This pass starts only after every row passed the empty check, so rows are never half
		// graded.
		for (int i = 0; i < clocks.size(); i++) {

			View item = manager.findViewByPosition(i);
			if (item == null) {
				Log.e("Clock_2", "clockList,i=" + i);
				return;
			}
			TextView complete = item.findViewById(R.id.complete);
			EditText hourEt = item.findViewById(R.id.hour);
			String hour = hourEt.getText().toString().trim();
			// Drops one leading zero so a typed "05" matches a standard of "5". A lone "0" is
			// kept, and "005" becomes "05", which does not match.
			if (hour.length() > 1 && hour.substring(0, 1).equals("0")) {
				hour = hour.substring(1);
			}

			EditText minuteEt = item.findViewById(R.id.minute);
			String minute = minuteEt.getText().toString().trim();
			if (minute.length() > 1 && minute.substring(0, 1).equals("0")) {
				minute = minute.substring(1);
			}
			TextView standardTv = item.findViewById(R.id.standard);
			String standardStr = standardTv.getText().toString().trim();
			// The standard text must contain a colon with the hour before it and the minute after
			// it. Without a colon, index 1 is out of range.
			String standardHour = standardStr.split(":")[0].trim();
			String standardMinute = standardStr.split(":")[1].trim();
							//正确
							if (hour.equals(standardHour) && minute.equals(standardMinute)) {
								markCorrect(complete);
							} else {
								//错误
								markWrongWithText(complete, null, standardTv);
							}

							// Removing focus keeps the answers from being edited once they are
							// graded.
							hourEt.setFocusable(false);
							hourEt.setFocusableInTouchMode(false);
							minuteEt.setFocusable(false);
							minuteEt.setFocusableInTouchMode(false);
						}

			confirm.setVisibility(View.GONE);
			showAddBonesDialog(next,host);
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (nextListener != null) {
					nextListener.onNext();
				}
			}
		});

		return layout;
	}

	public class ClockItem {
		public int hour = 12;
			public int minute = 5;

		public ClockItem(int level) {
	if (level == 2) {
        // At level 2 the hour is 1–12 and the minute is a multiple of five from 5 to 60. Since 60
        // is turned into 0, minutes run 0, 5, …, 55.
        hour = random.nextInt(12)+1;
        minute = (random.nextInt(12) + 1) * 5;
        if (minute == 60) {
        minute = 0;
        }

        } else if (level == 4) {
				// Level 4 allows any minute from 0 to 59. Any other level keeps the field defaults
				// of 12 and 5.
				hour = random.nextInt(12)+1;
				minute = random.nextInt(60);
				}
				Log.e("Clock_2", toString());
				}

		@Override
    public boolean equals(Object obj) {
        ClockItem clock=(ClockItem) obj;
        return toString().equals(clock.toString());
    	}

    	@Override
    public int hashCode() {
        return toString().hashCode();
    	}

			@Override
		public String toString() {
			return hour + " : " + minute;
			}
			}
			}
