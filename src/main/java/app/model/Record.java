/*
 * Holds a record's title, subtitle and note. removeDuplicates runs a list through a HashSet,
 * keeping one of each group that equals judges the same.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Record {

    public String title;
    public String subtitle;
    public String note;

    @NonNull
    public static ArrayList<Record> removeDuplicates(@NonNull ArrayList<Record> records) {
        Set<Record> set=new HashSet<>(records);

        ArrayList<Record> list = new ArrayList<>(set);

        return list;
    }

    @Override
    public int hashCode() {
        // Hashing the title alone stays consistent with equals, since equal records share a title.
        // A null title makes this throw NullPointerException.
        return title.hashCode();
    }

    /** Records with the same worked calculation, question and answer are the same problem. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Record && Objects.equals(title, ((Record) obj).title)
                && Objects.equals(subtitle, ((Record) obj).subtitle) && Objects.equals(note, ((Record) obj).note);
    }


}//class Record
