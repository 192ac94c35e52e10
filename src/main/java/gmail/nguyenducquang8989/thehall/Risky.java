/*
 * Computes a risk score from the Reluctant object and the shared Statistic. updateRisk adds five
 * terms and then clamps the total between RISK_MIN and RISK_MAX. It reads the current reluctance
 * and busted streak, so it gives fresh results only after Reluctant has been updated.
 */
package gmail.nguyenducquang8989.thehall;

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
        risk = RISK;
    }


    //methods -------------------------------------------------------------------------------------

    public void updateRisk()
    {
        // Lower reluctance means more risk. Zero reluctance gives the full 10.
        double baseRisk1 = 10.0
                * (RELUCTANT_MAX - reluctant.getReluctant())
                / RELUCTANT_MAX;

        // A baseline of RISK, plus RISK_PENALTY for each busted streak count. For example, a
        // streak of 3 adds three penalties.
        double baseRisk2 = RISK
                + RISK_PENALTY * reluctant.getBustedStreak();

        // Grows with time to off relative to the average. A time equal to the average gives the
        // whole weight.
        double baseRisk3 = 16.666666666666668
                * stat.getTime().getTimeToOff()
                / stat.getTimeOffAve();

        // Uses a fixed span of 30. A gap of 0 gives the whole weight, and a gap of 30 gives zero.
        double baseRisk4 = 16.666666666666668
                * (30.0 - stat.getGap().getGapGhostMan()) / 30.0;

        long duration = stat.getTime().getDuration();
        // The share of battery life still left. At zero duration this term is at its full weight.
        double baseRisk5 = 8.333333333333334
                * ((BATTERY_LIFE - duration) * 1.0 / BATTERY_LIFE);

        risk = baseRisk1 + baseRisk2 + baseRisk3 + baseRisk4 + baseRisk5;

        if(risk > RISK_MAX)
            risk = RISK_MAX;
        else if(risk < RISK_MIN)
            risk = RISK_MIN;
    }

    //getters -------------------------------------------------------------------------------------

    public double getRisk()
    {
        return risk;
    }
}
