/*
 * Maps an index name to its setting panel.
 */
package indexsetting;

import android.content.Context;
import android.text.TextUtils;

public class IndexSettingFactory {

    /**
     * Creates the index setting panel for the given index name.
     *
     * @return the panel, or null for an unknown index name
     */
    public static IndexSettingBase create(Context context, String indexName){
        // TextUtils.isEmpty is true for both null and "", so both throw instead of returning null.
        if(TextUtils.isEmpty(indexName)){
            throw new IllegalArgumentException("Illegal indexName when create IndexSettingAdapter");
        }

        // The match is exact and case-sensitive: "MA" gives an MaIndexSetting, but "ma" falls
        // through to null.
        if(indexName.equals("MA")){
            return new MaIndexSetting(context);
        }else if(indexName.equals("BOLL")){
            return new BollIndexSetting(context);
        }else if(indexName.equals("BIAS")){
            return new BiasIndexSetting(context);
        }else if(indexName.equals("KDJ")){
            return new KdjIndexSetting(context);
        }else if(indexName.equals("MACD")){
            return new MacdIndexSetting(context);
        }else if(indexName.equals("RSI")){
            return new RsiIndexSetting(context);
        }else if(indexName.equals("CCI")){
            return new CciIndexSetting(context);
        }

        // Reached for any name that is not one of the seven handled here.
        return null;
    }
}
