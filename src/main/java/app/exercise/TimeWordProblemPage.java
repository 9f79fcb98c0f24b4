/*
 * Builds a page of four randomly generated time word problems and shows them in a vertical list.
 * The constructor copies the given templates, draws four at random and turns each into a
 * ProblemItem. Each item picks numbers or times within fixed ranges, computes the answer and fills
 * title with the worked equation, subtitle with the question and note with the answer sentence.
 * ClockTime holds either a clock reading or a duration, normalises it from a total of seconds and
 * renders it as Chinese text. buildView hands the finished problems to a QaAdapter and wires the
 * next and add buttons.
 */
package app.exercise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.equation.AtomicQuantity;
import app.R;
import app.adapter.QaAdapter;
import app.dialog.WordProblems.Problem;
import app.model.Record;

import java.util.ArrayList;

import static app.equation.Catalog.UnitCategory.PURE_NUMBER;
import static app.equation.Catalog.UnitCategory.TIME;
import static app.equation.Catalog.AtomicUnit.CLOCK;
import static app.equation.Catalog.AtomicUnit.HOUR;
import static app.equation.Catalog.AtomicUnit.MINUTE;
import static app.equation.Catalog.AtomicUnit.NULL;
import static app.equation.Catalog.AtomicUnit.SECOND;
import static app.exercise.TimeWordProblemPage.DayPeriod.AFTERNOON;
import static app.exercise.TimeWordProblemPage.DayPeriod.BEFORE_DAWN;
import static app.exercise.TimeWordProblemPage.DayPeriod.MORNING;
import static app.exercise.TimeWordProblemPage.TimeType.CLOCK_TIME_TYPE;
import static app.exercise.TimeWordProblemPage.TimeType.LENGTH_TIME_TYPE;
import static app.exercise.TimeWordProblemPage.TimeType.NULL_TIME_TYPE;

public class TimeWordProblemPage extends BaseExerciseFragment {
    //第四题：时间的应用题
    public  enum TimeType {
        CLOCK_TIME_TYPE,//钟面时刻
        LENGTH_TIME_TYPE,//时间长度
        NULL_TIME_TYPE
    }
    /**
     * Periods as periodOfHour and the random constructor use them: BEFORE_DAWN covers hours 0 to
     * 5, MORNING 6 to 11, AFTERNOON 12 to 17 and NIGHT 18 to 23.
     */
    public  enum DayPeriod {
        BEFORE_DAWN,
        MORNING,
        AFTERNOON,
        NIGHT;
    }
    public enum HourSystem{
        HOUR_SYSTEM_12,
        HOUR_SYSTEM_24
    }
    /**
     * Either a clock reading kept in clockHour on a 24-hour scale, or a duration kept in hour;
     * type decides which of the two hour fields is read.
     */
    public class ClockTime {
        public TimeType type=NULL_TIME_TYPE;
        public DayPeriod period=DayPeriod.BEFORE_DAWN;
        public AtomicQuantity clockHour = new AtomicQuantity(0, TIME, CLOCK);
        public AtomicQuantity hour = new AtomicQuantity(0, TIME, HOUR);
        public AtomicQuantity minute = new AtomicQuantity(0, TIME, MINUTE);
        public AtomicQuantity second = new AtomicQuantity(0, TIME, SECOND);

        /**
         * Only the hour field that matches type is counted, so a clock reading of 14:45 gives
         * 14*3600+45*60 = 53100.
         */
        public int getInSeconds(){
            return (type==CLOCK_TIME_TYPE?clockHour:hour).amount*3600+minute.amount*60+second.amount;
        }
        /**
         * Any mix of hour, minute and second is first folded into a total of seconds and then
         * split again, so callers can pass 0, 0 and a raw second count. For example, a clock
         * reading with 53100 seconds gives hour 14, minute 45 and second 0. Hours are not wrapped
         * at 24, so a clock sum past midnight keeps an hour of 24 or more.
         */
        public ClockTime(TimeType type, int hour, int minute, int second) {
            this.type = type;
            int inSeconds = hour * 3600 + minute * 60 + second;
            if (type == CLOCK_TIME_TYPE) {
                clockHour.amount = inSeconds / 3600;
            } else {
                this.hour.amount = inSeconds / 3600;
            }
            // Minutes are what is left after the whole hours are taken off; the hour field must
            // already be set above for this to work.
            this.minute.amount = (inSeconds - (type == CLOCK_TIME_TYPE ? clockHour : this.hour).amount * 3600) / 60;
            this.second.amount = inSeconds - (type == CLOCK_TIME_TYPE ? clockHour : this.hour).amount * 3600 - this.minute.amount * 60;
        }
        /**
         * Draws a random clock reading inside the given period, with minutes from 0 to 59 and
         * second left at 0.
         */
        public ClockTime(TimeType type, DayPeriod period) {
            // For any other type the object stays as the field defaults: NULL_TIME_TYPE and all
            // amounts zero.
            if(type!=CLOCK_TIME_TYPE){
                return;
            }
            this.type = type;
            this.period=period;
            // If period matches none of the branches, for example null, the hour stays at 12.
            int clock = 12;
            if (period == DayPeriod.BEFORE_DAWN) {
                clock=random.nextInt(6);
            } else if (period == DayPeriod.MORNING) {
                clock = 6 + random.nextInt(6);
            } else if (period == DayPeriod.AFTERNOON) {
                clock =  12 +random.nextInt(6);
            } else if (period == DayPeriod.NIGHT) {
                clock = 18 + random.nextInt(6);
            }
            clockHour.amount = clock;
            minute.amount = random.nextInt(60);

        }
        /**
         * Any hour outside 0 to 17, including negatives and 24 or more, falls into NIGHT. Each
         * call logs at error level, and toString calls it up to four times.
         */
        public DayPeriod periodOfHour(int clock){
            DayPeriod ret;
            if(clock>=0&&clock<=5){
                ret=DayPeriod.BEFORE_DAWN;
            }else if(clock>=6&&clock<=11){
                ret=DayPeriod.MORNING;
            }else if(clock>=12&&clock<=17){
                ret=DayPeriod.AFTERNOON;
            }else{
                ret=DayPeriod.NIGHT;
            }
            Log.e("TimeWordProblem_4","clock = "+clock+",period = "+ret);
            return ret;
        }
        @Override
        public String toString() {
            String str="";
            if(type==CLOCK_TIME_TYPE){
                if(periodOfHour(clockHour.amount)==BEFORE_DAWN){
                    str=str+"凌晨"+clockHour.amount+"点";
                }else if(periodOfHour(clockHour.amount)==MORNING){
                    str=str+"上午"+clockHour.amount+"点";
                }else if(periodOfHour(clockHour.amount)==AFTERNOON){
                    str=str+"下午"+(clockHour.amount==12?clockHour.amount: (clockHour.amount - 12))+"点";
                }else if(periodOfHour(clockHour.amount)==DayPeriod.NIGHT){
                    str=str+"晚上"+(clockHour.amount - 12)+"点";
                }
                // A whole hour gets 整. Seconds are shown only after a nonzero minute, so a reading
                // with zero minutes and some seconds prints the hour alone.
                if(minute.amount==0&&second.amount==0){
                    str=str+"整";
                }else if(minute.amount!=0){
                    str=str+minute.amount+"分";
                    if(second.amount!=0){
                        str=str+second.amount+"秒";
                    }
                }
            }else{

                // A duration prints only its nonzero parts, so 2 hours 5 minutes gives 2小时5分钟 and
                // a zero duration gives an empty string.
                if(hour.amount!=0){
                    str=str+hour.amount+"小时";
                }
                if(minute.amount!=0){
                    str=str+minute.amount+"分钟";
                }
                if(second.amount!=0){
                    str=str+second.amount+"秒";
                }
            }
            return str;
        }
    }

    /**
     * Builds one concrete problem from a template by matching its expression string exactly. The
     * first two branches fill title, subtitle and note themselves. The other number branches only
     * pick values and leave the text to the shared block after the chain. The time branches leave
     * it to that block unless the expression has a comma.
     */
    public class ProblemItem extends Record{
        public Problem template;
        public ClockTime timeA;
        public ClockTime timeB;
        public ClockTime timeC;
        public ClockTime resultTime;
        public AtomicQuantity answer;
        public AtomicQuantity numA;
        public AtomicQuantity numB;
        public AtomicQuantity numC;
        public ProblemItem(Problem problem){
            // The template is cloned before use, so the placeholder replacements below work on
            // this item's own copy.
            template=(Problem) problem.clone();
            if(template.expression.equals("(numB-numA)×5")){
                // Both numbers are drawn from 1 to hourLimit. hourLimit must be at least 2, or the
                // redraw below calls nextInt with 0 and throws.
                int a=random.nextInt(getHourLimit(TimeWordProblemPage.this))+1;
                int b=random.nextInt(getHourLimit(TimeWordProblemPage.this))+1;
                if(a==b){
                    // Redraws b so it differs from a: a+1+r runs from a+1 to a+hourLimit-1, and
                    // its remainder by hourLimit never equals a. For example, with limit 12, a=5
                    // and r=6, (5+1+6)%12 is 0, which becomes 12.
                    b=(a+1+random.nextInt(getHourLimit(TimeWordProblemPage.this)-1))%(getHourLimit(TimeWordProblemPage.this));
                    if(b==0)b=getHourLimit(TimeWordProblemPage.this);

                }
                numB = new AtomicQuantity(b, PURE_NUMBER, NULL);
                numA = new AtomicQuantity(a, PURE_NUMBER, NULL);
                if(b>a){
                    answer = new AtomicQuantity((b-a)*5, PURE_NUMBER, NULL);
                    title = template.expression.replace("numB", String.valueOf(numB.amount));
                    title = title.replace("numA", String.valueOf(numA.amount));
                    title = title + "=" + answer.amount;
                    subtitle = template.question.replace("numA", String.valueOf(numA.amount));
                    subtitle = subtitle.replace("numB", String.valueOf(numB.amount));
                    // The note is the last clause after a full-width comma, with the placeholder
                    // answer filled in and the question mark turned into a full stop.
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(answer.amount));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    // The question shown keeps a gap for the answer, worded at random as 多少 or 几.
                    subtitle = subtitle.replace("answer", String.valueOf(random.nextBoolean()?"多少":"几"));
                }else{
                    // When b is not above a, the difference wraps round 12, so a=10 and b=3 give
                    // (3-10+12)*5 = 25 and the title (12+3-10)×5=25. The 12 is fixed and does not
                    // follow hourLimit.
                    answer = new AtomicQuantity((b-a+12)*5, PURE_NUMBER, NULL);
                    title = template.expression.replace("numB", String.valueOf(numB.amount));
                    title = title.replace("numA", String.valueOf(numA.amount));
                    title="(12+"+ numB.amount+"-"+ numA.amount+")×5"+"="+ answer.amount;
                    subtitle = template.question.replace("numA", String.valueOf(numA.amount));
                    subtitle = subtitle.replace("numB", String.valueOf(numB.amount));
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(answer.amount));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    subtitle = subtitle.replace("answer", String.valueOf(random.nextBoolean()?"多少":"几"));
                }

            }else if(template.expression.equals("numB-numA")){
                int a=random.nextInt(getHourLimit(TimeWordProblemPage.this))+1;
                int b=random.nextInt(getHourLimit(TimeWordProblemPage.this))+1;
                if(a==b){
                    b=(a+1+random.nextInt(getHourLimit(TimeWordProblemPage.this)-1))%(getHourLimit(TimeWordProblemPage.this));
                    if(b==0)b=getHourLimit(TimeWordProblemPage.this);

                }
                numA = new AtomicQuantity(a, PURE_NUMBER, NULL);
                numB = new AtomicQuantity(b, PURE_NUMBER, NULL);
                if(b>a){
                    answer = new AtomicQuantity((b-a), PURE_NUMBER, NULL);
                    title = template.expression.replace("numB", String.valueOf(numB.amount));
                    title = title.replace("numA", String.valueOf(numA.amount));
                    title = title + "=" + answer.amount;
                    subtitle = template.question.replace("numA", String.valueOf(numA.amount));
                    subtitle = subtitle.replace("numB", String.valueOf(numB.amount));
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(answer.amount));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    subtitle = subtitle.replace("answer", String.valueOf(random.nextBoolean()?"多少":"几"));
                }else{
                    // The same wrap round 12 without the factor 5: a=9 and b=2 give 12+2-9=5.
                    answer = new AtomicQuantity((b-a+12), PURE_NUMBER, NULL);
                    title = template.expression.replace("numB", String.valueOf(numB.amount));
                    title = title.replace("numA", String.valueOf(numA.amount));
                    title="12"+"+"+title+"="+ answer.amount;
                    Log.e("TimeWordProblem_4","numA = "+numA.amount+",numB = "+numB.amount+",answer = "+title);
                    subtitle = template.question.replace("numA", String.valueOf(numA.amount));
                    subtitle = subtitle.replace("numB", String.valueOf(numB.amount));
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(answer.amount));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    subtitle = subtitle.replace("answer", String.valueOf(random.nextBoolean()?"多少":"几"));
                }

            }else if(template.expression.equals("(numB -1)×numA")){
                // numA runs from 5 to 14 and numB from 3 to 10, so b-1 is at least 2; for example
                // b=4 and a=6 give 18.
                int a=5+random.nextInt(10);
                int b=3+random.nextInt(8);
                numB = new AtomicQuantity(b, PURE_NUMBER, NULL);
                numA = new AtomicQuantity(a, PURE_NUMBER, NULL);
                answer = new AtomicQuantity((b-1)*a, PURE_NUMBER, NULL);
            }
            else if(template.expression.equals("(numC-numB)×numA")){
                // The ranges keep numC at least 3 above numB (13 to 16 against 8 to 10), so the
                // answer is always positive.
                int a=5+random.nextInt(5);
                int b=8+random.nextInt(3);
                int c=13+random.nextInt(4);
                numA = new AtomicQuantity(a, PURE_NUMBER, NULL);
                numB = new AtomicQuantity(b, PURE_NUMBER, NULL);
                numC = new AtomicQuantity(c, PURE_NUMBER, NULL);
                answer = new AtomicQuantity((c-b)*a, PURE_NUMBER, NULL);
            }
            else if(template.expression.equals("(numB÷numA)+numC")){
                // numB is built as numA times a whole multiple, 3 or 4, so numB÷numA divides
                // exactly. For example, a=6 and multiple 4 give numB=24, and with numC=2 the
                // answer is 6.
                int minutesA=5+random.nextInt(5);
                int multipleB=3+random.nextInt(2);
                int timeC=1+random.nextInt(3);
                numA = new AtomicQuantity(minutesA, PURE_NUMBER, NULL);
                numB = new AtomicQuantity(minutesA*multipleB, PURE_NUMBER, NULL);
                numC = new AtomicQuantity(timeC, PURE_NUMBER, NULL);
                answer = new AtomicQuantity(multipleB+timeC, PURE_NUMBER, NULL);

            }else if(template.expression.equals("numA×numB")){
                // numA runs from 1 to 10 and numB from 5 to 20.
                int a=1+random.nextInt(10);
                int minutesB=5+random.nextInt(16);
                numA = new AtomicQuantity(a, PURE_NUMBER, NULL);
                numB = new AtomicQuantity(minutesB, PURE_NUMBER, NULL);
                answer = new AtomicQuantity(a*minutesB, PURE_NUMBER, NULL);
            } else if (template.expression.equals("clockB-clockA")) {
                //模板上的时间可能是钟面时刻也可能是时间长度
                if(template.question.contains("美术课")) {
                    timeA = new ClockTime(CLOCK_TIME_TYPE, AFTERNOON);
                    timeB = new ClockTime(CLOCK_TIME_TYPE, 0, 0,timeA.getInSeconds() + ( 30+random.nextInt(21)) * 60);
                    resultTime = new ClockTime(LENGTH_TIME_TYPE, 0, 0,timeB.getInSeconds() - timeA.getInSeconds());

                }else if(template.question.contains("少先队员")) {
                    // The end is one or two whole hours after an afternoon start.
                    timeA = new ClockTime(CLOCK_TIME_TYPE, AFTERNOON);
                    timeB = new ClockTime(CLOCK_TIME_TYPE, 0, 0,timeA.getInSeconds() + (1 + random.nextInt(2)) * 60 * 60);
                    resultTime = new ClockTime(LENGTH_TIME_TYPE, 0, 0,timeB.getInSeconds() - timeA.getInSeconds());
                }else{
                    // Morning hours (6 to 11) always lie before afternoon hours (12 to 17), so B
                    // is later and the difference is positive. For example, 9:40 to 14:15 is
                    // 51300-34800 = 16500 seconds, which is 4 hours 35 minutes.
                    timeA=new ClockTime(CLOCK_TIME_TYPE,MORNING);
                    timeB=new ClockTime(CLOCK_TIME_TYPE,AFTERNOON);
                    resultTime=new ClockTime(LENGTH_TIME_TYPE, 0,0,timeB.getInSeconds() - timeA.getInSeconds());
                }

            }else if(template.expression.equals("clockA+minuteB")){
                timeA=new ClockTime(CLOCK_TIME_TYPE,MORNING);
                // Adds 1 to minuteLimit-1 minutes to a morning reading; the constructor carries
                // overflowing minutes into the hour, so 11:50 plus 25 minutes becomes 12:15.
                timeB=new ClockTime(LENGTH_TIME_TYPE, 0,(1+random.nextInt(getMinuteLimit(TimeWordProblemPage.this)-1)),0);
                resultTime=new ClockTime(CLOCK_TIME_TYPE, 0,0,timeA.getInSeconds()+timeB.getInSeconds());
            }else if(template.expression.equals("clockA+hourB")){
                timeA=new ClockTime(CLOCK_TIME_TYPE,AFTERNOON);
                // Adding 1 to 6 hours to an afternoon hour gives 13 to 23, so results from 18 on
                // print with the night word.
                timeB=new ClockTime(LENGTH_TIME_TYPE, 1+random.nextInt(6),0,0);
                resultTime=new ClockTime(CLOCK_TIME_TYPE, 0,0,timeA.getInSeconds()+timeB.getInSeconds());
            }else if(template.expression.equals("hourA+hourB")){
                // Two durations of 1 to 4 hours plus 0 to minuteLimit-1 minutes each; the sum is
                // renormalised, so 2h50 plus 1h30 gives 4h20.
                timeA=new ClockTime(LENGTH_TIME_TYPE, 1+random.nextInt(4),random.nextInt(getMinuteLimit(TimeWordProblemPage.this)),0);
                timeB=new ClockTime(LENGTH_TIME_TYPE, 1+random.nextInt(4),random.nextInt(getMinuteLimit(TimeWordProblemPage.this)),0);
                resultTime=new ClockTime(LENGTH_TIME_TYPE, 0,0,timeA.getInSeconds()+timeB.getInSeconds());
            }else if(template.expression.equals("hourB-hourA")){
                timeA=new ClockTime(LENGTH_TIME_TYPE, 2+random.nextInt(4),random.nextInt(getMinuteLimit(TimeWordProblemPage.this)),0);
                // B's hour is 1 to 3 above A's, so B is later even when its minutes are smaller:
                // at worst h:00 minus (h-1):59 leaves one minute.
                timeB=new ClockTime(LENGTH_TIME_TYPE, timeA.hour.amount+1+random.nextInt(3),random.nextInt(getMinuteLimit(TimeWordProblemPage.this)),0);
                resultTime=new ClockTime(LENGTH_TIME_TYPE, 0,0,timeB.getInSeconds()-timeA.getInSeconds());
            }
            else if(template.expression.equals("clockA+minuteB,clockC")){
                timeA=new ClockTime(CLOCK_TIME_TYPE,MORNING);
                timeB=new ClockTime(LENGTH_TIME_TYPE, 0,(1+random.nextInt(getMinuteLimit(TimeWordProblemPage.this)-1)),0);
                resultTime=new ClockTime(CLOCK_TIME_TYPE, 0,0,timeA.getInSeconds()+timeB.getInSeconds());
                // The comparison time is 1 to 29 minutes before or after the computed result and
                // never equal to it, so one of the two signs always applies.
                timeC=new ClockTime(CLOCK_TIME_TYPE, 0,0,resultTime.getInSeconds()+(random.nextBoolean()?-1:1)*60*(1+random.nextInt(29)));
                String s;
                if(resultTime.getInSeconds()>timeC.getInSeconds()){
                    s=">";
                }else{
                    s="<";
                }
                // Only the part before the comma forms the equation; the sign and clockC are added
                // after the result.
                title = template.expression.split(",")[0];
                title = title.replace("minuteB", String.valueOf(timeB.toString()));
                title = title.replace("clockA", String.valueOf(timeA.toString()));
                title=title+"="+resultTime.toString()+s+timeC.toString();
                subtitle = template.question.replace("minuteB", String.valueOf(timeB.toString()));
                subtitle = subtitle.replace("clockA", String.valueOf(timeA.toString()));
                subtitle = subtitle.replace("clockC", String.valueOf(timeC.toString()));
                String[] sentences = subtitle.split("，");
                String note = sentences[sentences.length - 1];
                // The note answers the question in the template: when the result is later than
                // clockC the reply is 不能, otherwise 能.
                note = note.replace("能不能", String.valueOf(s.equals(">")?"不能":"能"));
                note = note.replace("？", "。");
                note = note.replace("?", "。");
                this.note = note;

            } else {
                // An unrecognised expression leaves title, subtitle, note and all values unset.
                return;
            }

            if(template.answerKind==PURE_NUMBER) {
                // Skips the two expressions whose text was already built in their own branches.
                if(!template.expression.equals("(numB-numA)×5")&&!template.expression.equals("numB-numA")){
                    title = template.expression.replace("numB", String.valueOf(numB.amount));
                    title = title.replace("numA", String.valueOf(numA.amount));

                    // numC is set only by the three-number expressions, so its placeholder is
                    // replaced only when present.
                    if(numC!=null)title = title.replace("numC", String.valueOf(numC.amount));
                    title = title + "=" + answer.amount;
                    subtitle = template.question.replace("numA", String.valueOf(numA.amount));
                    if(numB!=null)subtitle = subtitle.replace("numB", String.valueOf(numB.amount));
                    if(numC!=null)subtitle = subtitle.replace("numC", String.valueOf(numC.amount));
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(answer.amount));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    subtitle = subtitle.replace("answer", String.valueOf(random.nextBoolean()?"多少":"几"));
                }
            }else if(template.answerKind==TIME) {
                // Expressions with a comma built their text in their own branch, so they are left
                // out here.
                if(!template.expression.contains(",")){
                    Log.e("TimeWordProblem_4","equationStr = "+template.expression);
                    // B placeholders are replaced before A ones. Each of clock, minute and hour
                    // shares the same rendered time, so whichever spelling the template uses gets
                    // filled.
                    title = template.expression.replace("clockB", String.valueOf(timeB.toString()));
                    title = title.replace("minuteB", String.valueOf(timeB.toString()));
                    title = title.replace("hourB", String.valueOf(timeB.toString()));
                    title = title.replace("clockA", String.valueOf(timeA.toString()));
                    title = title.replace("minuteA", String.valueOf(timeA.toString()));
                    title = title.replace("hourA", String.valueOf(timeA.toString()));
                    title=title+"="+resultTime.toString();
                    subtitle = template.question.replace("clockB", String.valueOf(timeB.toString()));
                    subtitle = subtitle.replace("minuteB", String.valueOf(timeB.toString()));
                    subtitle = subtitle.replace("hourB", String.valueOf(timeB.toString()));
                    subtitle = subtitle.replace("clockA", String.valueOf(timeA.toString()));
                    subtitle = subtitle.replace("minuteA", String.valueOf(timeA.toString()));
                    subtitle = subtitle.replace("hourA", String.valueOf(timeA.toString()));
                    String[] sentences = subtitle.split("，");
                    String note = sentences[sentences.length - 1];
                    note = note.replace("answer", String.valueOf(resultTime.toString()));
                    note = note.replace("？", "。");
                    note = note.replace("?", "。");
                    this.note = note;
                    // The gap asks 几点 when the answer is a clock reading and 多长时间 when it is a
                    // duration.
                    subtitle = subtitle.replace("answer", String.valueOf(resultTime.type==CLOCK_TIME_TYPE?"几点":"多长时间"));
                }
            }
        }
    }
    /**
     * Working copy of the caller's templates; picked entries are removed from it, not from the
     * caller's list.
     */
    public ArrayList<Problem> templates = new ArrayList<>();
    /**
     * Upper bound for the hour numbers drawn in the number problems; ProblemItem reads it through
     * getHourLimit.
     */
    public int hourLimit = 12;
    public int secondLimit = 60;
    /**
     * Minutes drawn for durations stay below this value.
     */
    public int minuteLimit = 60;
    /**
     * The generated items, in order, as the list adapter shows them.
     */
    public ArrayList<Record> problems = new ArrayList<>();

    /**
     * Static accessors let the inner ProblemItem read the outer page's limits through
     * TimeWordProblemPage.this.
     */
    public static int getHourLimit(TimeWordProblemPage page) {
        return page.hourLimit;
    }

    public static int getMinuteLimit(TimeWordProblemPage page) {
        return page.minuteLimit;
    }

    /**
     * Needs at least four templates: once the copy is empty, nextInt(0) throws
     * IllegalArgumentException.
     */
    public TimeWordProblemPage(Context _context, ArrayList<Problem> templates) {
        super(_context);
        this.templates.addAll(templates);
        for (int i = 0; i < 4; i++) {
            Problem template = this.templates.get(random.nextInt(this.templates.size()));
            Log.e("TimeWordProblem_4","i= "+i+",template = "+template.question);
            ProblemItem problem = new ProblemItem(template);
            this.problems.add(problem);
            // Removing the drawn template keeps the same one from being used twice on a page.
            this.templates.remove(template);
        }

    }


    /**
     * Builds the page view from layout_qa, fills its list with the generated problems and returns
     * the root layout.
     */
    public LinearLayout buildView(LayoutInflater inflater, androidx.fragment.app.FragmentManager fragmentHost) {
        // Inflating with a null parent drops the root's XML layout parameters, so they are set
        // explicitly to fill the parent.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_qa, null);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(containerParams);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        QaAdapter adapter = new QaAdapter(context, problems);
        recyclerView.setAdapter(adapter);

        Button next = view.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {//显示下一页按钮
            @Override
            public void onClick(View view) {
                // Moving on is left to the host; nothing happens if no listener is set.
                if (host.nextListener != null)
                    host.nextListener.onNext();
            }
        });
        Button addCube = view.findViewById(R.id.addCubes);
        addCube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button hides itself after one tap, then passes the next button and the
                // problem count on to the dialog.
                addCube.setVisibility(View.GONE);
                showAddBonesDialogFor(next, problems.size(), fragmentHost);
            }
        });
        return view;
    }

}
