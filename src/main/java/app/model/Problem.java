/*
 * Holds one problem's fields. removeDuplicates passes a list through a HashSet, so which entries
 * merge follows equals and hashCode, both of which compare toString results.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Problem {

    public int index;
    public int stage;
    public int level;
    public int difficulty=0;
    public int timeLimit;
    public String text;
    public String hint;
    public int answer;

    @NonNull
    public static ArrayList<Problem> removeDuplicates(@NonNull ArrayList<Problem> myProblems) {
        Set<Problem> problemSet=new HashSet<>((myProblems));

        // The result is in HashSet iteration order, not the input order.
        ArrayList<Problem> problems = new ArrayList<>(problemSet);

        return problems;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** Equal like the hash: two problems that print alike are the same problem. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Problem && toString().equals(obj.toString());
    }


}//class Problem
