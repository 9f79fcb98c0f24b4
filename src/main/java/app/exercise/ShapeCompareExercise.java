/*
 * Builds a counting comparison: the constructor picks two different object categories and draws 6
 * to 10 items of each from Catalog. buildView shows the two groups in grids and asks, in randomly
 * chosen wording, which group has more or which has fewer. The expected category and count come
 * from answerFor and difference and are written into the two standard views before any answer is
 * given. On confirm, the spinner choice is graded against answerFor and, unless "相等" was chosen,
 * the typed count against difference. Confirm is then hidden and next, given to
 * showAddBonesDialog, forwards to nextListener.
 */
package app.exercise;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.equation.Catalog;
import app.equation.Utils;
import app.R;
import app.adapter.FruitImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShapeCompareExercise extends BaseExerciseFragment {
	public Catalog.ObjectCategory firstShape;
	public int firstCount;
	public Catalog.ObjectCategory secondShape;
	public int secondCount;
    public ArrayList<String> firstItems;
    public ArrayList<String> secondItems;
    public String moreQuestion="shape1和shape2相比哪个多？多几个？";
    public String lessQuestion="shape1和shape2相比哪个少？少几个？";

	public ShapeCompareExercise(Context context) {
		super(context);
		Catalog.ObjectCategory[] categories=Catalog.ObjectCategory.values();

        ArrayList<Catalog.ObjectCategory> categoryList=new ArrayList<>();
        for(int i=0;i<categories.length;i++){
            categoryList.add(categories[i]);
        }
        // Removing the first category before the second draw keeps the two categories different.
        // The enum needs at least two values, or the second nextInt gets a bound of zero and
        // throws.
        firstShape=categoryList.get(random.nextInt(categoryList.size()));
        // nextInt(5)+6 gives 6–10 items per group, so the two counts can be equal and their
        // difference runs from 0 to 4.
        firstCount=random.nextInt(5)+6;
        firstItems=Catalog.randomItems(firstShape, firstCount);

        categoryList.remove(firstShape);
        secondShape=categoryList.get(random.nextInt(categoryList.size()));
        secondCount=random.nextInt(5)+6;
        secondItems=Catalog.randomItems(secondShape, secondCount);

	}

	public LinearLayout buildView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_object_compare_exercise, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout tipLayout= layout.findViewById(R.id.tip_layout);
		applyBackground(tipLayout);

		FruitImageAdapter firstAdapter = new FruitImageAdapter(context, firstItems, firstShape);
		GridView firstGrid = layout.findViewById(R.id.first_gv);
        // Each grid is given 2–4 columns at random.
        int firstCol=random.nextInt(3)+2;
        firstGrid.setNumColumns(firstCol);
		firstGrid.setAdapter(firstAdapter);

		FruitImageAdapter secondAdapter = new FruitImageAdapter(context, secondItems, secondShape);
		GridView secondGrid = layout.findViewById(R.id.second_gv);
        int secondCol=random.nextInt(3)+2;
        secondGrid.setNumColumns(secondCol);
		secondGrid.setAdapter(secondAdapter);

        // The confirm listener captures this question, so grading uses the same wording that is
        // shown.
        String question=random.nextInt(2)==1?moreQuestion:lessQuestion;
		TextView questionTv = layout.findViewById(R.id.question);
		questionTv.setText(formatQuestion(question));

		final TextView standardTv1= layout.findViewById(R.id.standard1);
		final TextView standardTv2= layout.findViewById(R.id.standard2);

		standardTv1.setText(answerFor(question));
		standardTv2.setText(String.valueOf(difference()));

		final Spinner spinner = layout.findViewById(R.id.spinner);
		List<String> data = new ArrayList<>();
		data.add(Catalog.getCategoryName(firstShape));
        data.add(Catalog.getCategoryName(secondShape));
		data.add("相等");
        data.add("");//默认条目
        		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, data);
        		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        		spinner.setAdapter(adapter);
		// Selects the last entry, the empty default. The entries are the first name, the second
		// name, "相等" and the empty string.
		spinner.setSelection(data.size()-1, true);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
				LinearLayout answerLayout= layout.findViewById(R.id.answer_et_layout);
				// Index 2 is the "相等" entry, for which no count is asked, so the count field is
				// hidden.
				if(i==2){//如果等于“等于”
					answerLayout.setVisibility(View.GONE);
				}else{
					answerLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		final TextView complete1= layout.findViewById(R.id.complete1);
		final TextView complete2= layout.findViewById(R.id.complete2);

		Button confirm = layout.findViewById(R.id.btn_confirm);
		final Button next = layout.findViewById(R.id.btn_next);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Spinner select = layout.findViewById(R.id.spinner);
				EditText answerEt = layout.findViewById(R.id.answer_et);

				String choice=select.getSelectedItem().toString().trim();
				String countText = answerEt.getText().toString().trim();

				// Rejects the empty default choice, and also a missing count unless "相等" was
				// chosen.
				if(choice.equals("")||(!choice.equals("相等")&&countText.equals(""))){
					Utils.showHintDialog("empty_answer", host);
					return;
				}

				// The inputs are locked only after the empty-answer check passes, so an incomplete
				// answer can still be edited.
				select.setFocusableInTouchMode(false);
				answerEt.setFocusableInTouchMode(false);
				select.setFocusable(false);
				answerEt.setFocusable(false);

				Log.e("COUNTNUMBER_1", "choice="+choice+",countText="+countText);
				Log.e("COUNTNUMBER_1", "standard choice="+answerFor(question)+",countText="+difference());

				if (choice.equals(answerFor(question))) {
					markCorrect(complete1);
				} else {
					//错误
					markWrongWithText(complete1,null,standardTv1);
				}
//根据计算结果判断正确或错误
if(!choice.equals("相等")){
				// parseInt throws NumberFormatException on text that is not a whole number. The
				// count is graded only when the choice is not "相等".
				if (Integer.parseInt(countText) == difference()) {
					//正确
					markCorrect(complete2);
				} else {
					//错误
					markWrongWithText(complete2,null,standardTv2);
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



	public int difference() {
		// Taking the absolute value makes the result independent of which group is larger: counts
		// of 9 and 6 give 3 in either order.
		return Math.abs(firstCount - secondCount);
	}

	public String answerFor(String question){
		// For the "more" wording the larger group's name is expected, and for the "fewer" wording
		// the smaller group's name. Equal counts expect "相等" under both wordings. For example,
		// with firstCount 7 and secondCount 10, "more" returns the second category and "fewer"
		// returns the first.
		if(question.equals(moreQuestion)){
            if(firstCount > secondCount){
            	return Catalog.getCategoryName(firstShape);
            }else if(firstCount < secondCount){
            	return Catalog.getCategoryName(secondShape);
            }else{
            	return "相等";
            }
        }else{
            if(firstCount > secondCount){
            	return Catalog.getCategoryName(secondShape);
            }else if(firstCount < secondCount){
            	return Catalog.getCategoryName(firstShape);
            }else{
            	return "相等";
            }
        }

	}

	public String formatQuestion(String formatQuestion) {
        // Fills the shape1 and shape2 placeholders with the first and second category names.
        return formatQuestion.replace("shape1",Catalog.getCategoryName(firstShape)).replace("shape2",Catalog.getCategoryName(secondShape));
	}

public void applyBackground(LinearLayout layout) {
		// The background must be a GradientDrawable or the cast throws. It is recoloured in place
		// and then set back on the layout.
		GradientDrawable drawable = (GradientDrawable) layout.getBackground();
		int theme = ThemeHelper.getCurrentTheme();
		int color;
		
		if (theme == ThemeHelper.getRedTheme()) {
			color = R.color.red;
		} else {
			color = R.color.colorPrimary;
		}
		// getColor with a Theme argument requires API level 23 or later.
		drawable.setColor(context.getResources().getColor(color, null));
		layout.setBackground(drawable);
	}
}
