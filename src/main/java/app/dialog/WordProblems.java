package app.dialog;

import app.equation.ChoiceItem;
import java.util.ArrayList;

/**
 * Holds preference key names and fixed lists of ChoiceItem entries. Every list is filled by a
 * field initializer, so they run in textual order during construction, after the superclass
 * constructor returns and before any constructor body here. Each label is therefore looked up
 * once, when the object is built, not when a list is read.
 */
public class WordProblems extends b.m.a_2 {

    public static String BONES_NUMBER_KEY = "bones_number";

    public static String TOTAL_BONES_KEY = "bones_number_in_all_exercises";

    public static String LAST_TIME_KEY = "last_time";

    public static String PREFS_NAME = "viewModel_data";

    public static String BASE_COLOR_KEY = "baseColor";

    public static String GRADE_STEP_KEY = "grade_step";

    public static String FREE_PRINT_NUM_KEY = "free_print_num";

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public ArrayList<String> stringItems = new ArrayList<String>();

    /**
     * Starts at 4 for every instance; being a plain public field, it can be changed per instance
     * afterwards.
     */
    public int columnCount = 4;

    /**
     * Choice items built from string resources, each with four flags.
     */
    public ArrayList<ChoiceItem> primaryMenuItems = new ArrayList<ChoiceItem>() {{
        // Each double-brace list is an anonymous ArrayList subclass that holds a reference to the
        // enclosing WordProblems. It calls f() from inside that initializer. Entries keep the
        // order in which they are added.
        add(new ChoiceItem(f().getResources().
                getString(2131689570), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689565), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689571), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689568), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689690), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689502), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689653), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689654), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689564), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689630), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689582), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689721), true, true, true, true));
    }};

    /**
     * The same resource id can appear in more than one list with different flags. 2131689565 has
     * all four flags true here, but the last two false in primaryMenuItems, so the flags belong to
     * the list entry, not to the string.
     */
    public ArrayList<ChoiceItem> secondaryMenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(f().getResources().
                getString(2131689565), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689636), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689567), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689641), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689500), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689631), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689634), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689720), true, true, true, true));
    }};

    public ArrayList<ChoiceItem> tertiaryMenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(f().getResources().
                getString(2131689500), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689720), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689588), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689651), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689575), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689650), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689722), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689655), true, true, true, true));
    }};

    public ArrayList<ChoiceItem> extraMenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(f().getResources().
                getString(2131689649), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689572), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689639), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689628), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689566), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689501), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689593), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689638), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689562), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689717), true, true, true, true));
    }};

    /**
     * This is the first list with entries whose third flag is true and fourth false. The lists
     * above use only all-true or true, true, false, false.
     */
    public ArrayList<ChoiceItem> settingsMenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(f().getResources().
                getString(2131689644), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689682), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689681), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689683), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689637), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689679), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689678), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689680), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689573), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689635), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689691), true, true, false, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689526), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689589), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689718), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689667), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689666), true, true, true, true));
        // In this list and in advancedMenuItems, only the last two entries have the first three
        // flags false and the fourth true. Resource 2131689684 ends both lists.
        add(new ChoiceItem(f().getResources().
                getString(2131689645), false, false, false, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689684), false, false, false, true));

    }};

    /**
     * The flag patterns match settingsMenuItems: all-true entries, true, true, true, false
     * entries, and a closing pair whose only true flag is the fourth.
     */
    public ArrayList<ChoiceItem> advancedMenuItems = new ArrayList<ChoiceItem>() {{
        add(new ChoiceItem(f().getResources().
                getString(2131689672), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689632), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689527), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689685), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689578), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689577), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689579), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689581), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689580), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689648), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689633), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689556), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689664), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689665), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689590), true, true, true, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689719), true, true, true, false));
        add(new ChoiceItem(f().getResources().
                getString(2131689646), false, false, false, true));
        add(new ChoiceItem(f().getResources().
                getString(2131689684), false, false, false, true));

    }};


}
