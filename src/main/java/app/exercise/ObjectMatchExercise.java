/*
 * Builds a matching exercise in which each row shows an object picture and a spinner of shape
 * images. The constructor shuffles the object names from Catalog and maps the first few to
 * drawable pairs with imageResourcesFor: element 0 is the object picture and element 1 is the
 * shape that counts as correct. On confirm, one pass rejects any row still showing the empty
 * image, and a second pass compares each selection with element 1 of its pair. Confirm is then
 * hidden and the next button, given to showAddBonesDialog, forwards to nextListener.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.Catalog;
import app.equation.Utils;
import app.R;
import app.adapter.ImageChoiceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ObjectMatchExercise extends BaseExerciseFragment {
	public ArrayList<int[]> imagePairs;
	public ArrayList<String> objectNames;
	public ObjectMatchExercise(Context context) {
		super(context);

		objectNames=new ArrayList<>();
		objectNames.addAll(Catalog.getObjects());
		// Shuffling changes which objects are used, and in what order, from one exercise to the
		// next.
		Collections.shuffle(objectNames);
		imagePairs=new ArrayList<>();
		// 循环条件每次都重新取随机数
		for(int i=0;i<random.nextInt(3)+3;i++){
            int[] pair=imageResourcesFor(objectNames.get(i));
            imagePairs.add(pair);
        }
	}

	public LinearLayout buildView(LayoutInflater inflater, final androidx.fragment.app.FragmentManager host) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_exercise, null);
		layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		TextView questionTv = layout.findViewById(R.id.question);
		questionTv.setText("为下列物体选择对应的形状:");

		RecyclerView recyclerView = layout.findViewById(R.id.list);
		final LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(new ImageChoiceAdapter(context, imagePairs));

		final Button confirmBtn = layout.findViewById(R.id.btn_confirm);
		final Button nextBtn = layout.findViewById(R.id.btn_next);

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < imagePairs.size(); i++) {
					// A row that is not laid out gives null and ends the click before any grading.
					View item = manager.findViewByPosition(i);
					if (item == null) {
						Log.e("ObjectRecognition_1", "questionPairList,i=" + i);
						return;
					}

					Spinner spinner = item.findViewById(R.id.image_spinner);

					// Each spinner item is cast to a map whose "image" entry holds a drawable id,
					// so the adapter's items must have that shape.
					Map<String, Object> map = (Map<String, Object>) spinner.getSelectedItem();
					Log.e("ObjectRecognition_1", "questionPairList,i=" + i);
					int imageId = (int) map.get("image");

					//检测空输入
					if (imageId == R.drawable.empty) {
						Utils.showHintDialog("empty_answer", host);
						return;
					}
				}

				for (int i = 0; i < imagePairs.size(); i++) {
					View item = manager.findViewByPosition(i);
					if (item == null) {
						Log.e("ObjectRecognition_1", "numberList,i=" + i);
						return;
					}

					TextView completeTv = item.findViewById(R.id.complete);
					ImageView standardIv = item.findViewById(R.id.standard);

					Spinner spinner = item.findViewById(R.id.image_spinner);
					Map<String, Object> map = (Map<String, Object>) spinner.getSelectedItem();
					int image = (int) map.get("image");

					// A row is correct only when the chosen image id equals the pair's shape id in
					// element 1.
					if (image == (int) (imagePairs.get(i)[1])) {
						//正确
						markCorrect(completeTv);
					} else {
						//错误
						markWrongWithImage(completeTv, null, standardIv);
					}
				}

				confirmBtn.setVisibility(View.GONE);
				showAddBonesDialog(nextBtn,host);
			}
		});

		nextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nextListener != null) {
					nextListener.onNext();
				}
			}
		});

		return layout;
	}

	public final int[] imageResourcesFor(String objectName){
        int[] pair=new int[2];
        int id;
        // The mapping takes two steps: the name selects a number from 0 to 7, and that number
        // selects the picture and its shape.
        switch(objectName){
		case "足球":id=0;break;
		case "篮球":id=1;break;
		case "卷纸":id=7;break;
		case "方糖":id=3;break;
		case "鞋盒":id=4;break;
		case "纸箱":id=5;break;
		case "轴承":id=6;break;
		case "魔方":id=2;break;
		default:id=-1;

		}
		switch(id){
		case 0:pair[0]=R.drawable.football;pair[1]=R.drawable.circle;break;
		case 1:pair[0]=R.drawable.basketball;pair[1]=R.drawable.circle;break;
		case 2:pair[0]=R.drawable.jwpaper;pair[1]=R.drawable.cylinder;break;
		case 3:pair[0]=R.drawable.fangtang;pair[1]=R.drawable.ball;break;
		case 4:pair[0]=R.drawable.shehe;pair[1]=R.drawable.cube;break;
		case 5:pair[0]=R.drawable.cartoon;pair[1]=R.drawable.cube;break;
		case 6:pair[0]=R.drawable.bearing;pair[1]=R.drawable.cylinder;break;
		case 7:pair[0]=R.drawable.mf;pair[1]=R.drawable.ball;break;
		// An unknown name falls back to the football picture with the circle shape and is logged,
		// so the row still shows.
		default :pair[0]=R.drawable.football;pair[1]=R.drawable.circle;
                Log.e("ObjectRecognition_1", "objectName="+objectName);

        }
        return pair;
	}
}
