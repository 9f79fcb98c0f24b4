/*
 * Builds a multiplication exercise: the constructor makes three to five MultiplicationItem
 * problems, removes repeats through Problem.removeDuplicates, and buildView lists them with
 * ExerciseAdapter. On confirm, a first pass requires a non-empty answer in the input chosen by
 * each problem's stage. A second pass then grades each row by comparing that answer with the text
 * of its content_text view and locks the input. After grading, confirm is hidden and the next
 * button, passed to showAddBonesDialog, calls nextListener when one is set.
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
import app.adapter.ExerciseAdapter;
import app.model.Problem;

import java.util.ArrayList;

public class MultiplicationExercise extends BaseExerciseFragment {
	public ArrayList<Problem> problems=new ArrayList<>();

	public MultiplicationExercise(Context context) {
		super(context);
    // nextInt(3) gives 0–2, so 3 to 5 items are made before repeats are removed.
    int count=random.nextInt(3)+3;
    for(int i=0;i<count;i++){
      MultiplicationItem mul = new MultiplicationItem();
      problems.add(mul);
    }
    problems=(ArrayList)Problem.removeDuplicates(problems).clone();
	}

	public LinearLayout buildView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_exercise, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView question = layout.findViewById(R.id.question);
		question.setText("完成下列等式");

		//显示四则运算表达式
		RecyclerView recyclerView = layout.findViewById(R.id.list);
		final LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(new ExerciseAdapter(context, problems));

		final Button confirm = layout.findViewById(R.id.btn_confirm);
		final Button next = layout.findViewById(R.id.btn_next);

		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//检测空输入
				for (int i = 0; i < problems.size(); i++) {
							// A null row (not laid out, for example off screen) ends the click
							// with only a log entry, before any row is graded.
							View item = manager.findViewByPosition(i);
							if (item == null) {
								Log.e("Multiplication_4", "equationList,i=" + i);
								return;
							}

							// The stage picks the input that holds the answer: 0 is first_input,
							// 1 is second_input, anything else is third_input. The grading loop below
							// must use the same mapping.
							EditText answerEt;
							if (problems.get(i).stage == 0) {
								answerEt = item.findViewById(R.id.first_input);
							} else if (problems.get(i).stage == 1) {
								answerEt = item.findViewById(R.id.second_input);
							} else {
								answerEt = item.findViewById(R.id.third_input);
							}

							String answer = answerEt.getText().toString().trim();
							if (answer.equals("")) {
								Utils.showHintDialog("empty_answer", host);
								return;
							}
						}

		for (int i = 0; i < problems.size(); i++) {
			View item = manager.findViewByPosition(i);
			if (item == null) {
				Log.e("Multiplication_4", "equationList,i=" + i);
				return;
			}
							EditText answerEt;
							if (problems.get(i).stage ==  0) {
								answerEt = item.findViewById(R.id.first_input);
							} else if (problems.get(i).stage == 1) {
								answerEt = item.findViewById(R.id.second_input);
							} else {
								answerEt = item.findViewById(R.id.third_input);
							}

							// The marks go on the row's index_text view, and the expected answer
							// is read from content_text.
							TextView complete = item.findViewById(R.id.index_text);
							TextView standardTv = item.findViewById(R.id.content_text);

							String answer = answerEt.getText().toString().trim();
							String standard = standardTv.getText().toString().trim();


							Problem mul = problems.get(i);
							// A row meeting either condition is marked correct without its typed
							// text being compared.
							if (
									(mul.text.equals("×") && mul.level == 0 && mul.stage != 2) ||
									(mul.text.equals("÷") && mul.level == 0 && mul.index == 0 && mul.stage == 1)) {
								markCorrect(complete);//正确
								answerEt.setFocusable(false);
								answerEt.setFocusableInTouchMode(false);
							} else {
								//根据计算结果判断正确或错误
								if (answer.equals(standard)) {
									//正确
									markCorrect(complete);
								} else {
									//错误
									markWrongWithText(complete, answerEt, standardTv);
								}
								answerEt.setFocusable(false);
								answerEt.setFocusableInTouchMode(false);
							}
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

	//乘法：一个因数在1~10之间，另一个在10~20之间
	public class MultiplicationItem extends Problem{
		public MultiplicationItem(){
			text="×";
		 // Stage 2 makes the third input the answer field in both confirm passes.
		 stage=2;
			// One factor is 1–10 and the other 10–20: an index of 1–10 is paired with an answer of
			// 10–20, and an index of 11–20 with an answer of 1–10.
			index=random.nextInt(20)+1;
		if (index < 11) {
					answer = random.nextInt(11)+10;
				} else {
					answer = random.nextInt(10)+1;
				}
		// The product is stored in level and copied to timeLimit. For example, index 7 and answer
		// 12 give 84, and toString returns "7×12=84".
		level=index*answer;
		timeLimit = level;
		Log.e("Multiplication_4", toString());
		}
		@Override
    public String toString() {
        return index+text+answer+"="+timeLimit;
    	}
	}
}
