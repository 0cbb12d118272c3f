/*
 * Evaluates an adjustment formula with the JEP parser, binding the price to the variable named by
 * rarm. An empty formula or name, any exception, and a zero or infinite result all fall back to
 * the unadjusted price.
 */
package chart.util2;

import android.text.TextUtils;

import org.nfunk.jep.JEP;

public class FormulaUtils {
    public static double evaluateFormula(Float pPrice, String adjustFormula, String rarm) {
        try {
            if (TextUtils.isEmpty(adjustFormula) || TextUtils.isEmpty(rarm)) {
                return pPrice;
            }

            JEP jep = new JEP();
            jep.addVariable(rarm, pPrice.floatValue());
            jep.parseExpression(adjustFormula);

            double value = jep.getValue();
            if (value == 0 || Double.isInfinite(value)) {
                value = pPrice;
            }
            return value;
        } catch (Exception e) {
            return pPrice;
        }
    }
}
