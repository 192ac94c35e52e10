/*
 * Computes a reluctance score from the shared Statistic and keeps a busted-streak counter.
 * updateReluctant sums four weighted terms (distance out, time to off below the average, closeness
 * of the ghost gap, and battery time used) and then clamps the total. Risky reads both the score
 * and the streak, so this update should run before Risky.updateRisk.
 */
package gmail.nguyenducquang8989.thehall;

public class Reluctant implements constant
{
    //fields --------------------------------------------------------------------------------------

    private double reluctant;
    private int bustedStreak;
    private GameView view;
    private Statistic stat;


    //constructor ---------------------------------------------------------------------------------

    public Reluctant(GameView view, Statistic stat)
    {
        this.view = view;
        this.stat = stat;
        reluctant = RELUCTANT;
        bustedStreak = 0;
    }


    //methods -------------------------------------------------------------------------------------

    public void updateReluctant()
    {
        // This is the distance share, weighted 15. For example, half of MAX_OUT_DIST contributes
        // 7.5.
        double baseReluctant1 = 15.0
                * (((double)stat.getGap().getCurrentDist()) / MAX_OUT_DIST);


        // This rewards turning off sooner than average, weighted 45. For example, an average of 10
        // and a time of 4 give 45 * 6 / 10 = 27. A time above the average makes the term negative.
        double baseReluctant2 = 45.0
                * (stat.getTimeOffAve() - ((double)stat.getTime().getTimeToOff()))
                    / stat.getTimeOffAve();


        // A smaller ghost gap gives a larger term. A gap of zero gives the full 15.
        double baseReluctant3 = 15.0
                * (GAP_GHOST_PEOPLE_MAX - stat.getGap().getGapGhostMan()) / GAP_GHOST_PEOPLE_MAX;


        double baseReluctant4 = 15.0
                * (((double)stat.getTime().getDuration()) / BATTERY_LIFE);

        reluctant = baseReluctant1 + baseReluctant2 + baseReluctant3 + baseReluctant4;
        // Totals above RELUCTANT_MAX are set to 94.0, and totals below RELUCTANT_MIN are raised to
        // RELUCTANT_MIN.
        if(reluctant > RELUCTANT_MAX)
            reluctant = 94.0;
        else if(reluctant < RELUCTANT_MIN)
            reluctant = RELUCTANT_MIN;
    }

    public void increaseBustedStreak()
    {
        ++bustedStreak;
    }

    public void reduceBustedStreak()
    {
        // Drops three per call and floors at zero. For example, 2 would become -1, so it is set to
        // 0.
        bustedStreak -= 3;
        if(bustedStreak <= 0)
            bustedStreak = 0;
    }

    //getters -------------------------------------------------------------------------------------

    public int getBustedStreak()
    {
        return bustedStreak;
    }

    public double getReluctant()
    {
        return reluctant;
    }
}
