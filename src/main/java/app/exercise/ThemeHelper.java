/*
 * Each getter returns its own constant, 0 to 3. getCurrentTheme is fixed to the default id, so
 * comparing it with the night, red or pad getter is always false.
 */
package app.exercise;

/**
 * The UI theme that the pages tint their card backgrounds for. The app keeps no theme setting,
 * so the current theme is always the default one; night, red and pad are the special themes the
 * pages compare it with.
 */
public class ThemeHelper {
    public static final int DEFAULT_THEME = 0;
    public static final int NIGHT_THEME = 1;
    public static final int RED_THEME = 2;
    public static final int PAD_THEME = 3;

    public static int getCurrentTheme() {
        return DEFAULT_THEME;
    }

    public static int getDefaultTheme() {
        return DEFAULT_THEME;
    }

    public static int getNightTheme() {
        return NIGHT_THEME;
    }

    public static int getRedTheme() {
        return RED_THEME;
    }

    public static int getPadTheme() {
        return PAD_THEME;
    }
}
