/*
 * Derives pixel sizes and offsets for several screens from a screen width and height. It also
 * holds static flags, a shared MediaPlayer slot and counters that any code in the process can read
 * and change. The constructor stores the two dimensions, then mainScreen, listScreen,
 * doodleScreen, traceScreen and add each fill their own group of int fields. Most values are
 * computed as (int)(dimension * 10 / divisor), so each is a fixed fraction of the screen truncated
 * toward zero. Instance fields are set once per construction, while BW1 and BH1 are static and so
 * hold the values from whichever instance was built last.
 */
package constants;

import android.media.MediaPlayer;

public class Constants {
    /**
     * These static flags and the player, pause and length fields below belong to the class, not to
     * an instance. Every reader in the process sees the same value, and none of them is touched by
     * the constructor, so they keep their defaults until other code assigns them.
     */
    public static boolean EasyDataBase =false;
    public static boolean isMusicOn = true;
    public static boolean easySelection = false;
    public static boolean mediumSelection = false;
    public static boolean hardSelection = false;
    public static boolean easyDataBase = false;
    public static boolean mediumDataBase = false;
    public static boolean hardDataBase = false;
    public static boolean soundOption = false;
    public static boolean soundOption1 = false;
    public static boolean backgroundOn = true;
    public static boolean isMainScreen = false;
    public static boolean isDoodleBack = false;
    public static boolean isListBack = false;
    public static boolean isAlphabetsBack = false;
    public static boolean isSettingsBack = false;
    public static boolean isEasyBack = false;
    public static boolean isMediumBack = false;
    public static boolean isHardBack = false;

    /**
     * Starts as null; nothing in this class creates or releases the player.
     */
    public static MediaPlayer player;
    public static boolean isPause = false;
    public static boolean isPause1 = false;
    public static boolean isPause2 = false;
    public static int length = 0;

    /**
     * Static although doodleScreen, an instance method, assigns them, so building a second
     * Constants overwrites the values seen through the first.
     */
    public static int BW1;
    public static int BH1;
    /**
     * Instance fields below are plain ints written by the helper methods during construction, with
     * no later recalculation if the screen size changes.
     */
    public int LIH;
    public int LIW;
    public int ADDWP;
    public int ADDHP;
    public int ADDWP1;
    public int BLW;
    public int BLH;
    public int RW;
    public int RH;
    public int RHP;
    public int OW;
    public int OH;
    public int WTW;
    public int WTH;

    public int R1W;
    public int R1H;
    public int R1HP;
    public int O1W;
    public int O1H;
    public int W1TW;
    public int W1TH;

    public int D1RW;
    public int D1RH;
    public int D1RWP;
    public int D1RHP;

    public int DRW;
    public int DRH;
    public int DRWP;
    public int DRHP;


    public int SBW;
    public int SBH;
    public int SBWP;
    public int SBHP;

    public int SBW1;
    public int SBH1;
    public int SBW1P;
    public int SBH1P;
    public int SDW;
    public int SDH;
    public int SDWP;
    public int SDHP;

    public int LW;
    public int LH;
    public int LWP;
    public int LHP;
    public int SW;
    public int SH;
    public int SWP;
    public int SHP;

    public int PW;
    public int PH;
    public int PWP;
    public int PHP;
    public int DW;
    public int DH;
    public int DWP;
    public int DHP;

    public int WW;
    public int WH;
    public int WWP;
    public int WHP;



    public int LISTH;
    public int BW;
    public int BH;
    public int BWP;
    public int BHP;

    public int BIW;
    public int BIH;
    public int BW_L;
    public int BH_L;
    public int BWP_L;
    public int BHP_L;

    public int WSW;
    public int WSH;
    public int WSWP;
    public int WSHP;
    public int SLWP;
    public int SLHP;
    public int SLHP1;
    public int LBH;
    public int LBW;
    public int LBHP;

    /**
     * Kept so the helper methods can read the dimensions without parameters.
     */
    int widthPixels, heightPixels;
    public int C1W, C1H, C2W, C2H, C2WP, C2HP, C3W, C3H, C3WP, C3HP, C4W, C4H, C4WP,
            C4HP, C5W, C5H, C5WP, C5HP, C6W, C6H, C6WP, C6HP;

    public int TC1W, TC1H, TC1WP, TC1HP, TC2W, TC2H, TC2HP, TC2WP, TLSW, TLSH, TLSHP,
            TLSWP, TIW, TIH, TIHP, TIWP;

    public Constants(int widthPixels, int heightPixels) {
        // Both dimensions must be stored before any helper runs, since every helper reads these
        // fields and would otherwise compute from zero.
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        // Integer division, so a height of 1920 gives 128.
        LISTH = heightPixels / 15;
        mainScreen(); //main screen
        // listScreen reassigns the C1 to C6, S and SD groups that mainScreen already set, so its
        // values are the ones that remain. For SDW this gives widthPixels * 10 / 128 rather than
        // the mainScreen formula, for example 84 instead of 73 at width 1080.
        listScreen(); //list screen
        doodleScreen(); //doodle screen
        traceScreen();
        add();
    }


    /**
     * Runs last in the constructor but depends only on the stored dimensions, so its position does
     * not change the results.
     */
    private void add() {
        // The int product is divided by a double and then cast, so the fraction is dropped: width
        // 1080 gives 10800 / 34.594594595 = 312.19, stored as 312.
        ADDWP = (int) ((widthPixels * 10) / 34.594594595);
        ADDHP = (int) ((heightPixels * 10) / 12.244897959);
        // Very small result that reaches 0 for widths below 171; width 1080 gives 6.
        // ConstantsMatch.ADDWP1 uses the same formula.
        ADDWP1 = (int) ((widthPixels * 10) / 1706.66666667);
    }

    /**
     * Fills the TC, TLS and TI groups. Each width-based value scales with widthPixels only and
     * each height-based value with heightPixels only, so the two never mix.
     */
    private void traceScreen() {

        TC1W = (int) ((widthPixels * 10) / 49.951219512);
        TC1H = (int) ((heightPixels * 10) / 54.5454545);

        TC1WP = (int) ((widthPixels * 10) / 51.2);
        // Plain integer division, so TC1HP and TC2HP are always equal; a height of 1080 gives 108
        // for both.
        TC1HP = heightPixels / 10;

        TC2W = (int) ((widthPixels * 10) / 49.951219512);
        TC2H = (int) ((heightPixels * 10) / 54.545454545);

        TC2WP = (int) ((widthPixels * 10) / 13.65333333333);
        TC2HP = heightPixels / 10;

        TLSW = (int) ((widthPixels * 10) / 204.8);
        TLSH = heightPixels / 12;

        TLSWP = (int) ((widthPixels * 10) / 15.515151515);
        // A height of 1080 gives 14 here, since 1080 / 75 = 14.4 is truncated.
        TLSHP = heightPixels / 75;

        TIW = (int) ((widthPixels * 10) / 11.2280701754386);
        TIH = (int) ((heightPixels * 10) / 11.881188119);

        TIWP = (int) ((widthPixels * 10) / 94.814814814814);
        // A height of 1080 gives 9.
        TIHP = heightPixels / 120;

    }

    /**
     * Sets the C1 to C6, S, SD, L, P and D groups. listScreen then repeats the C, S and SD
     * assignments, so only the L, P and D values from here survive construction unchanged.
     */
    private void mainScreen() {

        C1W = (int) ((widthPixels * 10) / 56.88888888888889);
        C1H = (int) ((heightPixels * 10) / 54.5454545454);

        C2W = (int) ((widthPixels * 10) / 36.571428571);
        C2H = (int) ((heightPixels * 10) / 33.333333333);
        C2WP = (int) ((widthPixels * 10) / 341.3333333333);
        C2HP = heightPixels / 20;

        C3W = (int) ((widthPixels * 10) / 48.761904762);
        C3H = (int) ((heightPixels * 10) / 42.857142857);

        // All-int arithmetic with no double divisor: width 1080 gives 10800 / 64 = 168, with the
        // remainder discarded. C5W, SW and DW use the same expression and are always equal to
        // this.
        C3WP = (widthPixels * 10) / 64;
        C3HP = (int) ((heightPixels * 10) / 85.714285714);

        C4W = (int) ((widthPixels * 10) / 68.26666666667);
        C4H = heightPixels / 6;

        C4WP = (int) ((widthPixels * 10) / 36.571428571);
        C4HP = heightPixels / 5;

        C5W = (widthPixels * 10) / 64;
        C5H = (int) ((heightPixels * 10) / 54.545454545454);
        C5WP = (int) ((widthPixels * 10) / 16.516129032);
        C5HP = heightPixels / 4;

        C6W = (int) ((widthPixels * 10) / 39.384615385);
        C6H = (heightPixels * 10) / 25;
        C6WP = (int) ((widthPixels * 10) / 148.4057971);
        C6HP = (int) ((heightPixels * 10) / 85.714285714);

        SW = (widthPixels * 10) / 64;
        SH = (int) ((heightPixels * 10) / 37.5);
        SWP = (widthPixels * 10) / 256;
        SHP = heightPixels / 60;

        SDW = (int) ((widthPixels * 10) / 146.28571429);
        SDH = heightPixels / 10;
        SDWP = (widthPixels * 10) / 512;
        SDHP = (int) ((heightPixels * 10) / 11.764705882);

        LW = (int) ((widthPixels * 10) / 20.48);
        LH = (int) ((heightPixels * 10) / 27.906976744);
        LWP = (int) ((widthPixels * 10) / 36.571428571);
        LHP = heightPixels / 2;

        PW = (int) ((widthPixels * 10) / 91.428571429);
        PH = (int) ((heightPixels * 10) / 42.553191489);

        PWP = (int) ((widthPixels * 10) / 276.75675676);
        PHP = (int) ((heightPixels * 10) / 23.076923677);

        DW = (widthPixels * 10) / 64;
        // DHP is computed the same way, so the two are always equal; a height of 1920 gives 640.
        DH = heightPixels / 3;

        DWP = (int) ((widthPixels * 10) / 113.77777777778);
        DHP = heightPixels / 3;
    }


    /**
     * Besides repeating the main-screen C, S and SD values, this adds the LB, B_L, WS, W, SL and
     * LI groups, which are set nowhere else in the constructor.
     */
    private void listScreen() {

        C1W = (int) ((widthPixels * 10) / 56.88888888888889);
        C1H = (int) ((heightPixels * 10) / 54.5454545454);

        C2W = (int) ((widthPixels * 10) / 36.571428571);
        C2H = (int) ((heightPixels * 10) / 33.333333333);
        C2WP = (int) ((widthPixels * 10) / 341.3333333333);
        C2HP = heightPixels / 20;

        C3W = (int) ((widthPixels * 10) / 48.761904762);
        C3H = (int) ((heightPixels * 10) / 42.857142857);

        C3WP = (widthPixels * 10) / 64;
        C3HP = (int) ((heightPixels * 10) / 85.714285714);

        C4W = (int) ((widthPixels * 10) / 68.26666666667);
        C4H = heightPixels / 6;

        C4WP = (int) ((widthPixels * 10) / 36.571428571);
        C4HP = heightPixels / 5;

        // value list screen
        C5W = (widthPixels * 10) / 64;
        C5H = (int) ((heightPixels * 10) / 54.545454545454);
        C5WP = (int) ((widthPixels * 10) / 16.516129032);
        C5HP = heightPixels / 4;

        C6W = (int) ((widthPixels * 10) / 39.384615385);
        C6H = (heightPixels * 10) / 25;
        C6WP = (int) ((widthPixels * 10) / 148.4057971);
        C6HP = (int) ((heightPixels * 10) / 85.714285714);

        SW = (widthPixels * 10) / 64;
        SH = (int) ((heightPixels * 10) / 37.5);
        SWP = (widthPixels * 10) / 256;
        SHP = heightPixels / 60;

        // This is the SDW value that remains after construction, because this method runs after
        // mainScreen.
        SDW = (widthPixels * 10) / 128;
        SDH = heightPixels / 10;
        SDWP = (widthPixels * 10) / 512;
        SDHP = (int) ((heightPixels * 10) / 11.764705882);


        // Multiplying by 1 keeps the full screen width.
        LBW = widthPixels * 1;
        // Evaluated left to right in int as (heightPixels * 10) / 15, so a height of 1920 gives
        // 1280, two-thirds of the height. ConstantsMatch.MTSLH uses the same expression.
        LBH = heightPixels * 10 / 15;

        LBHP = (int) ((heightPixels * 10) / 46.153846154);
        // Integer division: width 1080 gives 84, and WSW is always the same value.
        BW_L = (widthPixels * 10) / 128;
        BH_L = heightPixels / 10;

        BWP_L = (int) ((widthPixels * 10) / 465.4545454545);
        BHP_L = heightPixels / 30;

        WSW = (widthPixels * 10) / 128;
        WSH = (int) ((heightPixels * 10) / 37.5);
        WSWP = (widthPixels * 10) / 256;  // hint width centre
        WSHP = (int) ((heightPixels * 10) / 27.272727272727);

        WW = (int) ((widthPixels * 10) / 113.77777777778);
        WH = (int) ((heightPixels * 10) / 66.666666666667);
        WWP = (int) ((widthPixels * 10) / 284.44444444444446);
        WHP = (int) ((heightPixels * 10) / 35.294117647);

        SLWP = (int) ((widthPixels * 10) / 54.460885106);
        SLHP = (int) ((heightPixels * 10) / 42.857142857);
        SLHP1 = (int) ((heightPixels * 10) / 58.252427184);

        // ConstantsMatch computes bbw and bbh from the same divisors, so those fields always match
        // LIW and LIH.
        LIW = (int) ((widthPixels * 10) / 15.585996956);
        LIH = (int) ((heightPixels * 10) / 74.074074074);

    }

    /**
     * Fills the full-screen size fields, the R, O, WT, BL and DR groups with their numbered
     * variants, the SB settings values and the static BW1 and BH1.
     */
    private void doodleScreen() {

        // BIW and BIH are exactly the screen dimensions.
        BIW = widthPixels * 1;
        BIH = heightPixels * 1;

        BW = (int) ((widthPixels * 10) / 170.66666666667);
        BH = heightPixels / 12;

        BWP = (int) ((widthPixels * 10) / 682.66666666667);
        BHP = heightPixels / 150;

        // RW, OW, WTW and BLW share this divisor and are always equal; width 1080 gives 10800 /
        // 100.392157 = 107.58, stored as 107.
        RW = (int) ((widthPixels * 10) / 100.392157);
        RH = (int) ((heightPixels * 10) / 153.846154);
        RHP = (int) ((heightPixels * 10) / 666.666666666666);



        OW = (int) ((widthPixels * 10) / 100.392157);
        OH = (int) ((heightPixels * 10) / 176.470588);

        WTW = (int) ((widthPixels * 10) / 100.392157);
        WTH = (int) ((heightPixels * 10) / 153.846154);

        BLW = (int) ((widthPixels * 10) / 100.392157);
        BLH = (int) ((heightPixels * 10) / 206.896552);

        DRW = (int) ((widthPixels * 10) / 170.66666666667);
        DRH = heightPixels / 12;

        DRWP = (int) ((widthPixels * 10) / 568.88888889);
        DRHP = (int) ((heightPixels * 10) / 666.666666666666);

        // R1W, O1W and W1TW share this divisor and are always equal to each other.
        R1W = (int) ((widthPixels * 10) / 104.48979592);
        R1H = (int) ((heightPixels * 10) / 176.470588);

        R1HP = (int) ((heightPixels * 10) / 857.142857142857);

        O1W = (int) ((widthPixels * 10) / 104.48979592);
        O1H = (int) ((heightPixels * 10) / 206.896552);

        W1TW = (int) ((widthPixels * 10) / 104.48979592);
        W1TH = (int) ((heightPixels * 10) / 176.470588);

        D1RW = (int) ((widthPixels * 10) / 170.66666666667);
        D1RH = heightPixels / 12;

        D1RWP = (int) ((widthPixels * 10) / 682.66666666667);
        D1RHP = (int) ((heightPixels * 10) / 857.142857142857);

        // settings screen

        SBW = (int) ((widthPixels * 10) / 40.31496063);
        SBH = (int) ((heightPixels * 10) / 109.0909090909);

        SBWP = (int) ((widthPixels * 10) / 465.454545454545);
        SBHP = (int) ((heightPixels * 10) / 11.650485437);

        SBW1 = (int) ((widthPixels * 10) / 47.85046729);
        SBH1 = (int) ((heightPixels * 10) / 171.42857143);

        SBW1P = (int) ((widthPixels * 10) / 243.80952381);
        SBH1P = (int) ((heightPixels * 10) / 11.428571429);

        // Writes the shared static fields. With a height of 1920, BH1 becomes (int)(19200 /
        // 11.173184358) = (int)1718.4 = 1718.
        BW1 = widthPixels * 1;
        BH1 = (int) ((heightPixels * 10) / 11.173184358);


    }
}
