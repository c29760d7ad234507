/*
 * Computes int pixel sizes and offsets from a screen width and height for the match, start,
 * drawing and settings layouts. The constructor passes both dimensions to loadValues, then to
 * settingsValues. The two methods write disjoint fields, so their order does not affect any
 * result. Values follow the (int)(dimension * 10 / divisor) pattern, truncating toward zero.
 * Unlike Constants, this class stores no dimensions and has no static state, so separate instances
 * are independent.
 */
package constants;

public class ConstantsMatch {
    public int EMIW;
    public int EMIH;
    public int EMI1WP, EMI2WP, EMI3WP, EMI4WP, EMI1H1P, EMI1H2P, EMI1H3P, EMI1H4P;
    public int MMI1WP, MMI2WP, MMI3WP, MMI4WP, MMI5WP;
    public int HMI1WP, HMI2WP, HMI3WP, HMI4WP, HMI5WP, HMI6WP,
            HMI1HP, HMI2HP, HMI3HP, HMI4HP;
    public int EABW, EABH, EABWP, EABHP;
    public int ESW, ESH, ESWP, ESHP;
    public int ERW, ERH, ERWP, ERHP;
    public int EAVWP, EAVHP;
    public int ECIW, ECIH;
    public int ETTWP, ETTHP;


    public int EBH, EBW, EBWP, EBHP;
    public int ADDWP1;

    public int startW;
    public int startH;
    public int bbw;
    public int bbh;

    public int SEW;
    public int SEH;
    public int SEWP;
    public int SEHP;
    public int SMW;
    public int SMH;
    public int SMWP;
    public int SMHP;
    public int SHW;
    public int SHH;
    public int SHWP;
    public int SHHP;
    public int SW;
    public int SH;
    public int SWP;
    public int SHP;



    public int MDINW;
    public int MDINH;
    public int MDNTW;
    public int MDNTH;
    public int MDNTHP;
    public int MDHHHHH;

    public int MDSW;
    public int MDSH;
    public int MDSWP;
    public int MDSHP;
    public int MDCWP;
    public int MDPAW;
    public int MDPAH;

    public int MDPAWP;
    public int MDPAHP;

    public int MSLW;
    public int MSLH;
    public int MSLWP;
    public int MSLHP;
    public int MTSLW;
    public int MTSLH;

    /**
     * Every field is computed here and nothing is recomputed afterwards, so a new instance is
     * needed for a different screen size.
     */
    public ConstantsMatch(int widthPixels, int heightPixels) {

        loadValues(widthPixels, heightPixels);

        settingsValues(widthPixels, heightPixels);
    }

    /**
     * Fills the SE, SM, SH and S groups only.
     */
    private void settingsValues(int widthPixels, int heightPixels) {
        SEW = (int) ((widthPixels * 10) / 20.897959184);
        SEH = heightPixels / 6;
        SEWP = (int) ((widthPixels * 10) / 38.352059925);
        SEHP = (int) ((heightPixels * 10) / 76.923076923);

        SMW = (int) ((widthPixels * 10) / 19.883495146);
        SMH = (int) ((heightPixels * 10) / 57.142857143);
        SMWP = (int) ((widthPixels * 10) / 38.352059925);
        SMHP = (int) ((heightPixels * 10) / 24.193548387);

        SHW = (int) ((widthPixels * 10) / 18.89298893);
        SHH = (int) ((heightPixels * 10) / 57.142857143);
        SHWP = (int) ((widthPixels * 10) / 38.352059925);
        SHHP = (int) ((heightPixels * 10) / 14.634146341);

        // Width 1080 gives 10800 / 150.58823529 = 71.72, stored as 71.
        SW = (int) ((widthPixels * 10) / 150.58823529);
        SH = heightPixels / 10;

        SWP = (widthPixels * 10) / 256;
        SHP = (int) ((heightPixels * 10) / 12.244897959183);
    }

    private void loadValues(int widthPixels, int heightPixels) {

        // Same formula as Constants.ADDWP1, so both are 0 for widths below 171.
        ADDWP1 = (int) ((widthPixels * 10) / 1706.66666667);

        startW = (int) ((widthPixels * 10) / 15.753846154);
        startH = (int) ((heightPixels * 10) / 25.862068966);

        // Uses the same divisors as Constants.LIW and LIH, so bbw and bbh always equal those
        // values for the same screen.
        bbw = (int) ((widthPixels * 10) / 15.585996956);
        bbh = (int) ((heightPixels * 10) / 74.074074074);

        EBW = (int) ((widthPixels * 10) / 146.28571429);
        EBH = (int) ((heightPixels * 10) / 109.09090909);

        EBWP = (int) ((widthPixels * 10) / 227.55555555556);
        EBHP = (int) ((heightPixels * 10) / 12.371134021);

        ESW = (int) ((widthPixels * 10) / 146.28571429);
        ESH = (int) ((heightPixels * 10) / 81.081081081);

        ESWP = (int) ((widthPixels * 10) / 11.191256831);
        ESHP = (int) ((heightPixels * 10) / 171.42857143);

        // Without parentheses, Java still evaluates widthPixels * 10 in int first and then divides
        // by the double, so this matches the parenthesized form used above.
        ERW = (int) (widthPixels * 10 / 146.28571429);
        ERH = heightPixels / 10;
        ERWP = (int) (widthPixels * 10 / 11.191256831);
        ERHP = (int) (heightPixels * 10 / 12.371134021);

        EABW = (int) (widthPixels * 10 / 13.875338753);
        EABH = (int) (heightPixels * 10 / 63.829787234);
        EABWP = (int) (widthPixels * 10 / 71.608391608);
        EABHP = (int) (heightPixels * 10 / 12.371134021);

        EAVWP = (int) (widthPixels * 10 / 69.189189189);
        EAVHP = (int) (heightPixels * 10 / 12.26993865);

        ECIW = (int) (widthPixels * 10 / 36.183745583);
        ECIH = (int) (heightPixels * 10 / 15.228426396);

        ETTWP = (int) (widthPixels * 10 / 341.33333333333);
        ETTHP = heightPixels / 60;

        // for easy start

        EMIW = (int) (widthPixels * 10 / 95.700934579);
        EMIH = (int) (heightPixels * 10 / 73.170731707);

        // The four values grow as the divisor shrinks: width 1080 gives 278, 416, 552 and 689.
        EMI1WP = (int) (widthPixels * 10 / 38.787878788);
        EMI2WP = (int) (widthPixels * 10 / 25.924050633);
        EMI3WP = (int) (widthPixels * 10 / 19.541984733);
        EMI4WP = (int) (widthPixels * 10 / 15.657492355);

        EMI1H1P = (int) (heightPixels * 10 / 85.714285714);
        EMI1H2P = (int) (heightPixels * 10 / 35.50295858);
        EMI1H3P = (int) (heightPixels * 10 / 22.388059701);
        EMI1H4P = (int) (heightPixels * 10 / 16.348773842);

        // for Medium Start
        MMI1WP = (int) (widthPixels * 10 / 51.71717171717);
        // The MMI widths follow the same pattern, and each one is larger than the one before
        // because each divisor is smaller.
        MMI2WP = (int) (widthPixels * 10 / 31.124620061);
        MMI3WP = (int) (widthPixels * 10 / 22.309368192);
        MMI4WP = (int) (widthPixels * 10 / 17.414965986);
        MMI5WP = (int) (widthPixels * 10 / 14.281729428);

        // for Hard start
        HMI1WP = (int) (widthPixels * 10 / 78.769230769);
        HMI2WP = (int) (widthPixels * 10 / 39.083969466);
        HMI3WP = (int) (widthPixels * 10 / 26.323907455);
        HMI4WP = (int) (widthPixels * 10 / 19.692307692);
        HMI5WP = (int) (widthPixels * 10 / 15.705521472);
        HMI6WP = (int) (widthPixels * 10 / 13.06122449);

        // HMI heights grow in the same way; a height of 1000 gives 110, 275, 440 and 605.
        HMI1HP = (int) (heightPixels * 10 / 90.9090909090909);
        HMI2HP = (int) (heightPixels * 10 / 36.363636364);
        HMI3HP = (int) (heightPixels * 10 / 22.72727272727);
        HMI4HP = (int) (heightPixels * 10 / 16.52892562);


        // match drawing screen

        MDINW = (int) (widthPixels * 10 / 20.48);
        MDINH = heightPixels / 2;

        MDNTW = (int) (widthPixels * 10 / 25.6);
        // All int, computed as (heightPixels * 10) / 75, so a height of 1920 gives 256. MSLHP uses
        // the same expression.
        MDNTH = heightPixels * 10 / 75;

        MDNTHP = (int) (heightPixels * 10 / 63.157894737);


        // Integer division: a height of 1000 gives 66.
        MDHHHHH = heightPixels / 15;

        MDSW = (widthPixels * 10 / 64);
        MDSH = heightPixels / 10;

        MDSWP = (int) (widthPixels * 10 / 36.571428571);
        MDSHP = (int) (heightPixels * 10 / 28.571428571);

        MDCWP = (int) (widthPixels * 10 / 170.666666666667);

        MDPAW = (int) (widthPixels * 10 / 204.8);
        MDPAH = heightPixels / 12;

        MDPAWP = (int) (widthPixels * 10 / 24.380952381);
        MDPAHP = heightPixels / 30;

        MDPAHP = heightPixels / 15;

        /// match screen
        MTSLW = (int) (widthPixels * 10 / 20.48);
        // Integer arithmetic equal to Constants.LBH, about two-thirds of the height; a height of
        // 1000 gives 666.
        MTSLH = heightPixels * 10 / 15;

        MSLW = (int) (widthPixels * 10 / 26.055979644);
        MSLH = (int) (heightPixels * 10 / 21.428571429);

        MSLWP = (int) (widthPixels * 10 / 186.18181818);
        MSLHP = heightPixels * 10 / 75;


    }
}
