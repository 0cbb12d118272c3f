/*
 * Same moving-average lines and settings as MaIndexLine; only the reported name differs.
 */
package indicator;

public class RadarIndexLine extends MaIndexLine{

    @Override
    public String getName() {
        return "RADAR";
    }
}
