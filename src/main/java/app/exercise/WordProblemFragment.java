/*
 * Builds word-problem exercises from text templates supplied by the WordProblems view model, along
 * with the screen that lists them. The constructor branches on type: "plant" draws four distinct
 * spacing templates and turns each into a PlantProblem, while "MQ" draws one mixed template and
 * expands it into an MqProblem holding several SubQuestion steps. Each record gets random numbers
 * put in place of the numA…numE placeholders, with a worked calculation as title, the question as
 * subtitle and an answer sentence as note. createView feeds whichever list matches type to a
 * QaAdapter. Its check button hides itself and calls showAddBonesDialogFor with the question
 * count, and its next button forwards to the base listener.
 */
package app.exercise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.R;
import app.adapter.QaAdapter;
import app.dialog.WordProblems;
import app.model.Record;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

public class WordProblemFragment extends BaseExerciseFragment {
    /**
     * Filled only for type "plant", where it holds four PlantProblem records.
     */
    public ArrayList<Record> subQuestions = new ArrayList<>();
    /**
     * Overwritten by the constructor. Only "plant" and "MQ" build questions; any other value
     * leaves subQuestions empty and mqProblem null.
     */
    public String type = "MQ";
    /**
     * Set only when type is "MQ"; createView dereferences it in that case.
     */
    public MqProblem mqProblem;
    /**
     * Working pool of templates. Each plant template drawn is removed from it, so no template
     * repeats within one fragment.
     */
    public ArrayList<WordProblems.Problem> templates = new ArrayList<>();

    public WordProblemFragment(Context context, String type) {
        super(context);
        this.type = type;

        if (type.equals("plant")) {
            // The context must be a ViewModelStoreOwner, such as a ComponentActivity, or this cast
            // throws. The provider returns the same WordProblems instance for the same owner.
            WordProblems wordProblemsViewModel = new ViewModelProvider((ViewModelStoreOwner) this.context).get(WordProblems.class);
            templates.addAll(wordProblemsViewModel.getSpacingProblems());
            // Four draws without replacement, since each chosen template is removed before the
            // next draw. The pool needs at least four templates, because nextInt(0) throws
            // IllegalArgumentException once it is empty.
            for (int i = 0; i < 4; i++) {
                WordProblems.Problem template = templates.get(random.nextInt(templates.size()));
                Log.e("WordProblem_5", "i= " + i + ",template = " + template.question);

                PlantProblem plantProblem = new PlantProblem(template);
                subQuestions.add(plantProblem);
                // remove(Object) drops the first element equal to the drawn template.
                templates.remove(template);
            }
        } else if (this.type.equals("MQ")) {
            WordProblems wordProblemsViewModel = new ViewModelProvider((ViewModelStoreOwner) this.context).get(WordProblems.class);
            templates.addAll(wordProblemsViewModel.getMixedProblems());
            // One template is chosen uniformly; an empty mixed-problem list makes nextInt(0)
            // throw.
            WordProblems.Problem template = templates.get(random.nextInt(templates.size()));
            mqProblem = new MqProblem(template);
        }
    }


    /**
     * A single-step or two-step spacing problem built from one template. The expression string
     * chooses how baseValue, multiplier, thirdValue and quotient are drawn. The title, subtitle
     * and note then come from substituting those values into the expression and the question.
     */
    public class PlantProblem extends Record {
        public int baseValue = 0;
        public int multiplier = 0;
        public int thirdValue = 0;
        public int quotient = 0;
        public int answerValue = 0;
        public int remainder = 0;
        public WordProblems.Problem template;
        public int finalAnswer = 0;

        public PlantProblem(WordProblems.Problem template) {
            super();
            this.template = (WordProblems.Problem) template.clone();

            // For the division templates, multiplier is 4..10 and baseValue is rounded down to a
            // multiple of it. Example: 157 with multiplier 6 becomes 156, and 156÷6+1 = 27.
            if (this.template.expression.equals("numA÷numB+1")) {
                baseValue = random.nextInt(300) + 10;
                multiplier = random.nextInt(7) + 4;
                baseValue -= baseValue % multiplier;
                answerValue = baseValue / multiplier + 1;
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("(numA-1)×numB")) {
                // baseValue is 5..24 and multiplier is 4..10, with no rounding needed since the
                // formula only multiplies. Example: 12 and 5 give (12-1)×5 = 55.
                baseValue = random.nextInt(20) + 5;
                multiplier = random.nextInt(7) + 4;
                answerValue = (baseValue - 1) * multiplier;
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("numA÷numB-1")) {
                // baseValue 30..129 is rounded down to a multiple of multiplier (4..10), so the
                // division is exact and the answer is at least 2. Example: 100 with multiplier 7
                // becomes 98, and 98÷7-1 = 13.
                baseValue = random.nextInt(100) + 30;
                multiplier = random.nextInt(7) + 4;
                baseValue -= baseValue % multiplier;
                answerValue = baseValue / multiplier - 1;
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("(numA+1)×numB")) {
                // baseValue is 4..10 and multiplier is 3..12, and the formula only multiplies.
                // Example: 5 and 6 give (5+1)×6 = 36.
                baseValue = random.nextInt(7) + 4;
                multiplier = random.nextInt(10) + 3;
                answerValue = (baseValue + 1) * multiplier;
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("numA÷(numB-1)")) {
                // baseValue is rounded down to a multiple of multiplier-1, so the spacing is whole.
                // Example: 101 with 5 pots becomes 100, and 100÷(5-1) gives 25.
                baseValue = random.nextInt(300) + 30;
                multiplier = random.nextInt(7) + 4;
                baseValue -= baseValue % (multiplier - 1);
                answerValue = baseValue / (multiplier - 1);
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("numC÷(numA-1):(numB-1)×tempAnswer")) {
                // baseValue is 2..6, so baseValue-1 is at least 1. thirdValue is rounded down to a
                // multiple of it. Example: baseValue 4, thirdValue 47 becomes 45, so quotient is
                // 15. A multiplier of 3 (floor 3, two flights) then gives an answer of 30.
                baseValue = random.nextInt(5) + 2;
                thirdValue = random.nextInt(50) + 20;
                thirdValue -= thirdValue % (baseValue - 1);
                quotient = thirdValue / (baseValue - 1);
                multiplier = random.nextInt(5) + 2;
                // When the two counts match, multiplier is raised by one so the second step
                // differs from the first; it can then reach 7.
                if (baseValue == multiplier) multiplier = baseValue + 1;
                answerValue = (multiplier - 1) * quotient;
                finalAnswer = answerValue;

            } else if (this.template.expression.equals("numB÷(numA-1):(numC-1)×tempAnswer")) {
                // Here multiplier is the dividend: a value of 30..89 rounded down to a multiple of
                // baseValue-1, where baseValue is 4..10. Example: baseValue 5 and 47 give 44, so
                // quotient is 11, and a thirdValue of 7 then gives (7-1)×11 = 66.
                baseValue = random.nextInt(7) + 4;
                multiplier = random.nextInt(60) + 30;
                multiplier -= multiplier % (baseValue - 1);
                quotient = multiplier / (baseValue - 1);

                thirdValue = random.nextInt(7) + 4;
                // Equal counts are avoided by raising thirdValue, which can then reach 11.
                if (thirdValue == baseValue) thirdValue = baseValue + 1;
                answerValue = (thirdValue - 1) * quotient;
                finalAnswer = answerValue;

            }

            // The colon separates the two steps. The title shows the first step with its quotient,
            // then a line break, then the second step with tempAnswer replaced by that quotient.
            // Example with the values from the numC branch: "45÷(4-1)=15", then "(3-1)×15=30".
            if (this.template.expression.contains(":")) {//两步计算，需要计算中间值
                String[] tempExpression = this.template.expression.split(":");
                title = tempExpression[0].replace("numB", String.valueOf(multiplier));
                title = title.replace("numA", String.valueOf(baseValue));
                title = title.replace("numC", String.valueOf(thirdValue));

                title = title + "=" + quotient;
                title = title + "\n";
                String tmpStr = tempExpression[1].replace("numB", String.valueOf(multiplier));
                tmpStr = tmpStr.replace("numA", String.valueOf(baseValue));
                tmpStr = tmpStr.replace("numC", String.valueOf(thirdValue));
                tmpStr = tmpStr.replace("tempAnswer", String.valueOf(quotient));

                title += tmpStr + "=" + answerValue + (remainder != 0 ? ("..." + remainder) : "");
            } else {
                // Single-step expressions get every placeholder replaced and "=" plus answerValue
                // appended. A template matching no branch above is shown with zeros, since every
                // value keeps its initial 0.
                String tmpStr = this.template.expression.replace("numB", String.valueOf(multiplier));
                tmpStr = tmpStr.replace("numA", String.valueOf(baseValue));
                tmpStr = tmpStr.replace("numC", String.valueOf(thirdValue));
                tmpStr += "=" + answerValue + (remainder != 0 ? ("..." + remainder) : "");
                title = tmpStr;
            }

            // The question is filled with the same values as the title, and the word answer is
            // left in place for the note step below.
            subtitle = this.template.question.replace("numA", String.valueOf(baseValue));
            subtitle = subtitle.replace("numB", String.valueOf(multiplier));
            subtitle = subtitle.replace("numC", String.valueOf(thirdValue));
            // The note is the last clause after a full-width comma, with answer replaced by
            // finalAnswer and both kinds of question mark turned into a full-width full stop, so
            // the question becomes a statement. If the question has no such comma, the whole
            // question becomes the note.
            String[] sentences = subtitle.split("，");
            note = sentences[sentences.length - 1];
            note = note.replace("answer", String.valueOf(finalAnswer));
            note = note.replace("？", "。");
            note = note.replace("?", "。");
            // This runs after the note is built so the note still sees the answer placeholder. One
            // of two question words is picked at random for each record.
            subtitle = subtitle.replace("answer", (random.nextBoolean() ? "多少" : "几"));
        }
    }

    /**
     * One step of a mixed problem: the inherited title, subtitle and note plus the computed
     * result.
     */
    public class SubQuestion extends Record {
        public int result = 0;
    }

    /**
     * A multi-step problem. questionText is the shared first sentence, and each colon-separated
     * part of the expression pairs with one question of the second sentence to form a SubQuestion.
     * Only three expression strings are handled; any other leaves questions empty.
     */
    public class MqProblem {

        public int valueA = 0;
        public int valueB = 0;
        public int valueC = 0;
        public int valueD = 0;
        public int valueE = 0;
        public String questionText = "";
        public String[] parts;
        public String[] subQuestionTexts;

        public ArrayList<Record> questions = new ArrayList<>();

        public MqProblem(WordProblems.Problem problem) {
            // Everything before the first full stop becomes the shared lead-in. The split drops
            // that full stop, so it is appended again.
            questionText = problem.question.split("。")[0] + "。";
            parts = problem.expression.split(":");
            // The second sentence is split on full-width question marks, one per sub-question.
            // This throws if nothing follows the first full stop, and the split drops the marks
            // and any trailing empty piece.
            subQuestionTexts = problem.question.split("。")[1].split("？");

            // Each part needs one matching question text. On a mismatch the constructor stops with
            // questions empty and questionText still holding its placeholders.
            if (parts.length != subQuestionTexts.length) {
                Log.e("WordProblem_5", "MQWordProblem 题目不正确。");
                return;
            }
            if (problem.expression.equals("numA×(numB+1):numA×(numC-1)")) {
                // valueA is 10..39 and valueB is 2..6. valueC is 2..7, counting the raise that
                // keeps it different from valueB. Example: 12, 3 and 6 give 12×(3+1) = 48 and
                // 12×(6-1) = 60.
                valueA = random.nextInt(30) + 10;
                valueB = random.nextInt(5) + 2;
                valueC = random.nextInt(6) + 2;
                if (valueB == valueC) valueC = valueB + 1;

                questionText = questionText.replace("numA", String.valueOf(valueA));
                questionText = questionText.replace("numB", String.valueOf(valueB));
                questionText = questionText.replace("numC", String.valueOf(valueC));

                for (int i = 0; i < parts.length; i++) {
                    SubQuestion subQuestion = new SubQuestion();
                    if (parts[i].equals("numA×(numB+1)")) {
                        subQuestion.result = valueA * (valueB + 1);
                    } else if (parts[i].equals("numA×(numC-1)")) {
                        subQuestion.result = valueA * (valueC - 1);
                    } else {
                        // Unrecognised parts are skipped here, so questions can hold fewer entries
                        // than parts; the shared index still pairs parts[i] with
                        // subQuestionTexts[i].
                        continue;
                    }
                    subQuestion.title = parts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.title = subQuestion.title.replace("numB", String.valueOf(valueB));
                    subQuestion.title = subQuestion.title.replace("numC", String.valueOf(valueC));
                    subQuestion.title += "=" + subQuestion.result;

                    subQuestion.subtitle = subQuestionTexts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numB", String.valueOf(valueB));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numC", String.valueOf(valueC));
                    // Restores the full-width question mark removed by the split, unless the text
                    // already contains an ASCII one.
                    subQuestion.subtitle = subQuestion.subtitle + (subQuestion.subtitle.contains("?") ? "" : "？");
                    String[] split = subQuestion.subtitle.split("，");
                    // The note is the last comma-separated clause, with answer replaced by the
                    // result and full-width question marks turned into full stops. The subtitle
                    // keeps the placeholder until the random question word is put in just after.
                    subQuestion.note = split[split.length - 1];
                    subQuestion.note = subQuestion.note.replace("answer", String.valueOf(subQuestion.result));
                    subQuestion.note = subQuestion.note.replace("？", "。");
                    subQuestion.subtitle = subQuestion.subtitle.replace("answer", (random.nextBoolean() ? "多少" : "几"));
                    questions.add(subQuestion);

                }

            } else if (problem.expression.equals("numA×numB+numC:numA×numD-numE")) {
                // valueA is 10..39 and valueB and valueD are 2..6, with valueD raised to at most 7
                // when it equals valueB. valueC and valueE are 2..11, so valueA×valueD-valueE is
                // at least 20-11 = 9. Example: 15, 3, 4, 5 and 7 give 49 and 68.
                valueA = random.nextInt(30) + 10;
                valueB = random.nextInt(5) + 2;
                valueC = random.nextInt(10) + 2;
                valueD = random.nextInt(5) + 2;
                valueE = random.nextInt(10) + 2;
                if (valueB == valueD) valueD = valueB + 1;

                questionText = questionText.replace("numA", String.valueOf(valueA));
                questionText = questionText.replace("numB", String.valueOf(valueB));
                questionText = questionText.replace("numC", String.valueOf(valueC));
                questionText = questionText.replace("numD", String.valueOf(valueD));
                questionText = questionText.replace("numE", String.valueOf(valueE));
                for (int i = 0; i < parts.length; i++) {
                    SubQuestion subQuestion = new SubQuestion();
                    // Unlike the branch above, an unrecognised part is not skipped; it is listed
                    // with result 0.
                    if (parts[i].equals("numA×numB+numC")) {
                        subQuestion.result = valueA * valueB + valueC;
                    } else if (parts[i].equals("numA×numD-numE")) {
                        subQuestion.result = valueA * valueD - valueE;
                    }
                    subQuestion.title = parts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.title = subQuestion.title.replace("numB", String.valueOf(valueB));
                    subQuestion.title = subQuestion.title.replace("numC", String.valueOf(valueC));
                    subQuestion.title = subQuestion.title.replace("numD", String.valueOf(valueD));
                    subQuestion.title = subQuestion.title.replace("numE", String.valueOf(valueE));
                    subQuestion.title += "=" + subQuestion.result;

                    subQuestion.subtitle = subQuestionTexts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numB", String.valueOf(valueB));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numC", String.valueOf(valueC));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numD", String.valueOf(valueD));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numE", String.valueOf(valueE));

                    subQuestion.subtitle = subQuestion.subtitle + (subQuestion.subtitle.contains("?") ? "" : "？");
                    String[] split = subQuestion.subtitle.split("，");
                    subQuestion.note = split[split.length - 1];
                    subQuestion.note = subQuestion.note.replace("answer", String.valueOf(subQuestion.result));
                    subQuestion.note = subQuestion.note.replace("？", "。");
                    subQuestion.subtitle = subQuestion.subtitle.replace("answer", (random.nextBoolean() ? "多少" : "几"));
                    questions.add(subQuestion);

                }

            } else if (problem.expression.equals("numA×numB:(numB-numC)×numA:numE÷numD")) {

                // valueA is 2..6 and valueB is 20..49, so nextInt(valueB-8) always gets a positive
                // bound. valueC falls in 5..valueB-4, which keeps valueB-valueC at least 4. valueE
                // 10..59 is rounded down to a multiple of valueD (2..5) so the division is exact;
                // for example, 23 with valueD 4 becomes 20, and 20÷4 = 5.
                valueA = random.nextInt(5) + 2;
                valueB = random.nextInt(30) + 20;
                valueC = random.nextInt(valueB - 8) + 5;
                valueD = random.nextInt(4) + 2;

                valueE = random.nextInt(50) + 10;
                valueE = valueE - valueE % valueD;


                questionText = questionText.replace("numA", String.valueOf(valueA));
                questionText = questionText.replace("numB", String.valueOf(valueB));
                questionText = questionText.replace("numC", String.valueOf(valueC));
                questionText = questionText.replace("numD", String.valueOf(valueD));
                questionText = questionText.replace("numE", String.valueOf(valueE));

                for (int i = 0; i < parts.length; i++) {
                    SubQuestion subQuestion = new SubQuestion();
                    if (parts[i].equals("numA×numB")) {
                        subQuestion.result = valueA * valueB;
                    } else if (parts[i].equals("(numB-numC)×numA")) {
                        subQuestion.result = (valueB - valueC) * valueA;
                    } else if (parts[i].equals("numE÷numD")) {
                        subQuestion.result = valueE / valueD;
                    }
                    subQuestion.title = parts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.title = subQuestion.title.replace("numB", String.valueOf(valueB));
                    subQuestion.title = subQuestion.title.replace("numC", String.valueOf(valueC));
                    subQuestion.title = subQuestion.title.replace("numD", String.valueOf(valueD));
                    subQuestion.title = subQuestion.title.replace("numE", String.valueOf(valueE));
                    subQuestion.title += "=" + subQuestion.result;

                    subQuestion.subtitle = subQuestionTexts[i].replace("numA", String.valueOf(valueA));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numB", String.valueOf(valueB));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numC", String.valueOf(valueC));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numD", String.valueOf(valueD));
                    subQuestion.subtitle = subQuestion.subtitle.replace("numE", String.valueOf(valueE));

                    subQuestion.subtitle = subQuestion.subtitle + (subQuestion.subtitle.contains("?") ? "" : "？");
                    String[] split = subQuestion.subtitle.split("，");
                    subQuestion.note = split[split.length - 1];
                    subQuestion.note = subQuestion.note.replace("answer", String.valueOf(subQuestion.result));
                    subQuestion.note = subQuestion.note.replace("？", "。");
                    subQuestion.subtitle = subQuestion.subtitle.replace("answer", (random.nextBoolean() ? "多少" : "几"));
                    questions.add(subQuestion);

                }

            }

        }

        @Override
        public String toString() {
            // Returns only the shared lead-in sentence followed by a newline; the sub-questions
            // are not included.
            return questionText + '\n';
        }
    }

    public LinearLayout createView(LayoutInflater inflater, FragmentManager host) {
        // Inflated without a parent, so full-size layout parameters are set explicitly on the next
        // line.
        @SuppressLint("InflateParams") LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.qa_layout, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Only mixed problems have a shared lead-in to show as the heading.
        if (this.type.equals("MQ")) {
            TextView textView = layout.findViewById(R.id.title);
            textView.setText(mqProblem.questionText);
        }

        RecyclerView recyclerView = layout.findViewById(R.id.questions);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list whose size the check button reports below.
        QaAdapter qaAdapter = new QaAdapter(context, (type.equals("MQ") ? mqProblem.questions : subQuestions));

        recyclerView.setAdapter(qaAdapter);
        Button nextButton = layout.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time; with no listener set, the click does nothing.
                BaseExerciseFragment.OnNextListener nextListener = WordProblemFragment.this.nextListener;
                if (nextListener != null) nextListener.onNext();
            }
        });
        Button addBonesButton = layout.findViewById(R.id.check);
        // This button checks no answers itself. It hides, so it can be clicked only once, and
        // passes the question count and the next button to the base class's showAddBonesDialogFor.
        addBonesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = (type.equals("MQ")) ? mqProblem.questions.size() : subQuestions.size();

                addBonesButton.setVisibility(View.GONE);
                showAddBonesDialogFor(nextButton, count, host);
            }
        });

        return layout;
    }


}
