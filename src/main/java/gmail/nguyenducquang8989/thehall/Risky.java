package gmail.nguyenducquang8989.thehall;

/**
 * Keeps a risk score from 20 to 100 that falls as reluctance and the busted streak rise.
 */
public class Risky implements constant
{
    //fields --------------------------------------------------------------------------------------

    private double risk;
    private GameView view;
    private Reluctant reluctant;
    private Statistic stat;


    //constructor ---------------------------------------------------------------------------------

    public Risky(GameView view, Reluctant reluctant, Statistic stat)
    {
        this.view = view;
        this.reluctant = reluctant;
        this.stat = stat;
        risk = 50.0;
    }


    //methods -------------------------------------------------------------------------------------

    public void updateRisk()
    {
        reluctant.getReluctant();

        // Up to 10 points, shrinking as reluctance nears 95.
        double baseRisk1 = 10.0
                * (95.0 - reluctant.getReluctant())
                / 95.0;

        // Starts at 50 and drops 7.5 per bust; e.g. a streak of 4 gives 20.
        double baseRisk2 = 50.0
                + -7.5 * reluctant.getBustedStreak();

        // One sixth of 100 scaled by time-to-off against its average.
        double baseRisk3 = 16.666666666666668
                * stat.getTime().getTimeToOff()
                / stat.getTimeOffAve();

        double baseRisk4 = 16.666666666666668
                * (30.0 - stat.getGap().getGapGhostMan()) / 30.0;

        long duration = stat.getTime().getDuration();
        // Up to about 8.3 points, shrinking as duration nears 16100 and going negative beyond it.
        double baseRisk5 = 8.333333333333334
                * ((16100L - duration) * 1.0 / 16100.0);

        risk = baseRisk1 + baseRisk2 + baseRisk3 + baseRisk4 + baseRisk5;

        if(risk > 100.0)
            risk = 100.0;
        else if(risk < 20.0)
            risk = 20.0;
    }

    //getters -------------------------------------------------------------------------------------

    public double getRisk()
    {
        return risk;
    }
}
