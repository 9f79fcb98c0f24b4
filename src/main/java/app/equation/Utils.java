/*
 * Combines Android helpers for toasts, dp conversion, a reward dialog, files in the app's external
 * files directory and printing with a generator for small addition and subtraction word problems.
 * Equation builds a random chain of one or two + or - steps whose running result stays within 0
 * and the range. WordProblemGenerator turns that equation into a pattern such as numA+numB and
 * picks a template row whose first column matches. It then fills the placeholders to set the
 * inherited title, subtitle and note.
 */
package app.equation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.util.Log;
import android.widget.Toast;

import app.adapter.PdfPrintAdapter;
import app.dialog.RewardDialog;
import app.model.Record;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class Utils {
    public static String getTag() {
        return "d";
    }

    /**
     * Posts the toast to the activity's UI thread, so background threads can call this method.
     */
    public static void showToastOnUiThread(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showToast(Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.625 gives
     * 7.875 + 0.5 = 8.375, which becomes 8.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void showHintDialog(String hintType, FragmentManager fragmentManager) {
        RewardDialog dialogFragment = new RewardDialog();

        // 设置参数，如提示类型
        Bundle args = new Bundle();
        // RewardDialog receives the type under the hint_type argument key, and the fragment is
        // shown with the HintDialogFragment tag.
        args.putString("hint_type", hintType); // 提示类型
        dialogFragment.setArguments(args);

        // 显示对话框Fragment
        dialogFragment.show(fragmentManager, "HintDialogFragment");
    }


    public static void deleteExternalFile(Context context, String fileName) {
        final File dir = context.getExternalFilesDir(null);
        File file = new File(dir, fileName);
        file.delete();
    }


    public static String getExternalFilePath(Context context, String fileName) {
        final File dir = context.getExternalFilesDir(null);
        File file = new File(dir, fileName);
        return file.getAbsolutePath();
    }


    public static ArrayList<String> listExternalFiles(Context context) {
        final File dir = context.getExternalFilesDir(null);
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and this method then returns
        // null instead of an empty list, so callers must check for it.
        if (files == null){
            Log.e("error", "空目录");
            return null;
        }

        ArrayList<String> ret = new ArrayList<>();
        for (int i = 0; i < files.length; i++)
            ret.add(files[i].getAbsolutePath());
        return ret;
    }


    public static void printFile(Context context, String jobName, String filePath) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

        PdfPrintAdapter pdfPrintAdapter = new PdfPrintAdapter(filePath);
        // Passing null attributes leaves page size and the other print settings to the system
        // defaults; PdfPrintAdapter receives only the path.
        printManager.print(jobName, pdfPrintAdapter, null);
    }

    // 文字题生成器
    public static class WordProblemGenerator extends Record {
        public Equation equation;
        public String chosenRow[];

        /**
         * Order matters here, because buildPattern and pickQuestion read the operands and
         * operators of the equation built first. The title is the equation text plus its result,
         * such as " 3 + 4  = 7".
         */
        public WordProblemGenerator(Random random, int  range, ArrayList<String[]> patterns) {

            equation = new Equation(random, range,"includeZero");
            title = equation.toString() + equation.result;
            String inputPattern = buildPattern();
            pickQuestion(random, inputPattern, patterns );

        }

        //根据算式和patterns, 刷选出符合的意思的patterns[targetRows]中的问题
        public void pickQuestion(Random random, String inputPattern, ArrayList<String[]> patterns) {
            ArrayList<String[]> targetRows = new ArrayList<>(); //要随机选的问句,保存在此ArrayList
            for (int i = 0; i < patterns.size(); i++) {
                if (patterns.get(i)[0].equals(inputPattern)){  //patterns[i][0]是模板(regular)
                    targetRows.add(patterns.get(i));
                }
            }
            // patterns needs at least one row whose first column equals the built pattern; with
            // none, nextInt(0) throws IllegalArgumentException.
            if (targetRows.size() == 1) chosenRow = targetRows.get(0);
            else chosenRow = targetRows.get(random.nextInt(targetRows.size())); //随机选一个问句
            subtitle = chosenRow[1];
            //将文字题中的数值替换成实际数值
            String[] clauses = subtitle.split("，");
            // The note is the last clause after the full-width comma. In it, answer is replaced by
            // the result, and both ASCII and full-width question marks become 。.
            note = clauses[clauses.length - 1];
            note = note.replace( "answer", String.valueOf(equation.result));
            note = note.replace( "?",  "。");
            note = note.replace( "？",  "。");

            // Placeholders numA, numB and so on take the operands in order. The word answer in the
            // question then becomes 几 or 多少 at random.
            for (int i = 0; i < equation.operands.size(); i++) {
                String tag = getVariableName(i);
                subtitle = subtitle.replace(tag, String.valueOf(equation.operands.get(i)));
            }

            String answer = random.nextInt(2) == 1 ? "几" : "多少";
            subtitle = subtitle.replace("answer", answer);

            Log.e("Utils", "question = " + subtitle + "answer = " + subtitle);
        }

        /**
         * Filtering out empty pieces keeps index i on the i-th letter, so 0 gives numA and 2 gives
         * numC; an index above 25 throws.
         */
        public final String getVariableName(int i) {
            String[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
            ArrayList<String> letters = new ArrayList<>();
            for (int j = 0; j < alphabet.length; j++) {
                if (!alphabet[j].equals("")) {
                    letters.add(alphabet[j]);
                }
            }
            return "num" + letters.get(i);
        }

        //根据当前算式生成模板
        public String buildPattern() {
            String pattern = "";
            // operators ends with " = ", so it has as many entries as operands and every operand
            // gets a tag. For 3 + 4 the loop builds "numA+numB = ", and the substring drops the
            // three characters of " = ", leaving numA+numB.
            for (int i = 0; i < equation.operators.size(); i++) {
                String tag = getVariableName(i);
                pattern += tag + equation.operators.get(i);
            }
            String regular = pattern.substring(0, pattern.length() - 3);
            regular = simplifyPattern(regular);
            Log.e("Utils", "regular = \"" + regular + "\"");
            return regular;

        }

        /**
         * Overrides the plain pattern for some operand values, so only template rows keyed on the
         * special form match those equations.
         */
        public final String simplifyPattern(String regular) {
            if (equation.operands.size()== 2) {
                int a = (int)equation.operands.get(0);
                int b = (int)equation.operands.get(1);
                // With two operands, 4 + 4 becomes numA+numA, and 8 - 4, whose second operand is
                // half the first, becomes numA/2.
                if (equation.operators.get(0).equals("+") && a == b) {
                    regular = "numA+numA";
                }
                if (equation.operators.get(0).equals("-") && a % 2 == 0 && b * 2 == a) {
                    regular = "numA/2";
                }
            } else if (equation.operands.size() == 3) {
                int a = (int)equation.operands.get(0);
                int b = (int)equation.operands.get(1);
                int c = (int)equation.operands.get(2);
                // With three operands, operators always has three entries, so this test only
                // checks that both steps are additions before the values are compared.
                if (equation.operators.size() == 3 && equation.operators.get(0).equals("+") && equation.operators.get(1).equals("+")) {
                    if (a == b && a == c) {
                        regular = "numA+numA+numA";
                    }
                    if (a == b && a != c) {
                        regular = "numA+numA+numC";
                    } else if (b == c) {
                        regular = "numA+numB+numB";
                    } else if (a % 2 == 0 && b * 2 == a && a == c && c * 2 == a && a == b) {
                        regular = "numA/2+numA";
                    }
                }
            }
            return regular;
        }
    }


    public static class Equation {
        public ArrayList operands;
        public ArrayList operators;
        public int result;

        public Equation(Random random, int range, String includeZero) {
            operands = new ArrayList<>();
            operators = new ArrayList<>();
            // The first operand is 1 to range, so range must be at least 1.
            operands.add(random.nextInt(range) + 1);

            //决定加法和减法的个数
            int opNumber = random.nextInt(2) + 1;

            for (int i = 0; i < opNumber; i++) {
                //第一次运算中左边的数字是operands[0],之后运算中左边的数字是上次运算的result
                int left = i == 0 ? (int) operands.get(0) : result;
                String operator = random.nextInt(2) == 1 ? "+" : "-";
                // Forcing + when left is 0, and - when left equals range, keeps the nextInt bound
                // positive. The other choice in either case would call nextInt(0), which throws.
                operator = left == 0 ? "+" : operator;
                operator = left == range ? "-" : operator;

                int right;
                if (operator.equals("+")) {
                    // The right operand is at least 1. For range 10 and left 7, + gives right 1 to
                    // 3 and a result of 8 to 10, while - gives a result of 0 to 6.
                    right = random.nextInt(range - left) + 1;
                    result = left + right;
                } else {
                    right = random.nextInt(left) + 1;
                    result = left - right;
                }

                operands.add(right);
                operators.add(operator);
            }
            operators.add(" = ");
            Log.e("Utils", "equation = " + this.toString() + result);
        }
        public Equation(Random random, int range) {
            operands = new ArrayList<>();
            operators = new ArrayList<>();
            // This variant allows zeros: the first operand is 0 to range - 1, and each right
            // operand may be 0.
            operands.add(random.nextInt(range));

            //决定加法和减法的个数
            int opNumber = random.nextInt(2) + 1;

            for (int i = 0; i < opNumber; i++) {
                //第一次运算中左边的数字是operands[0],之后运算中左边的数字是上次运算的result
                int left = i == 0 ? (int) operands.get(0) : result;
                String operator = random.nextInt(2) == 1 ? "+" : "-";
                operator = left == 0 ? "+" : operator;
                // At range - 1 a + could only add 0, because nextInt(1) always returns 0. Results
                // stay within 0 to range - 1.
                operator = left == range - 1 ? "-" : operator;

                int right;
                if (operator.equals("+")) {
                    right = random.nextInt(range - left);
                    result = left + right;
                } else {
                    right = random.nextInt(left);
                    result = left - right;
                }

                operands.add(right);
                operators.add(operator);
            }
            operators.add(" = ");
            Log.e("Utils", "equation = " + this.toString() + result);
        }

        public static ArrayList<Utils.Equation> removeDuplicates(ArrayList<Utils.Equation> list)
        {
            // Duplicates are found through the text-based equals and hashCode below. The result
            // follows HashSet order, not the input order.
            HashSet<Utils.Equation> set  = new HashSet<>(list);
            ArrayList<Utils.Equation> ret = new ArrayList<>(set);
            return ret;
        }

        public boolean equals(Object equation){
            return this.toString().equals(((Equation)equation).toString());

        }

        @Override
        public int hashCode() {
            return this.toString().hashCode();
        }

        /**
         * Operand i is followed by operator i, so the trailing " = " ends the text and the result
         * is left for the caller to append; 3, 4 with +, " = " gives " 3 + 4  = ".
         */
        public String toString(){
            String text = "";
            for (int i = 0; i < operands.size(); i++) {
                text += " " + operands.get(i);
                text += " " + operators.get(i);
            }
            return text;
        }
    }


}
