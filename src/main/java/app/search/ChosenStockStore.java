/*
 * Persists the chosen stock list as one JSON string in the "chooseName" store under "key_choose",
 * using Gson for conversion and MmkvUtils for storage; saving and loading must use the same store
 * name and key.
 */
package app.search;

import android.text.TextUtils;

import com.lorneza.data.Stock;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.rx.convert.ObservableConverter;
import app.util.MmkvUtils;

public class ChosenStockStore extends ObservableConverter {

    public static void saveChosenStocks(ArrayList<Stock> stockArray) {
        String chooseName = "chooseName";
        String key_choose = "key_choose";
        Gson gson = new Gson();
        // The TypeToken keeps the ArrayList<Stock> element type for Gson, which erased generics
        // would otherwise lose.
        Type type = new TypeToken<ArrayList<Stock>>() {
        }.getType();
        String json = gson.toJson(stockArray, type);
        MmkvUtils.putString2(chooseName,key_choose,json);
    }

    public static ArrayList<Stock> getChosenStocks() {
        return loadChosenStocks();
    }

    public static ArrayList<Stock> loadChosenStocks() {
        String chooseName = "chooseName";
        String key_choose = "key_choose";
        String content = MmkvUtils.getString3(chooseName,key_choose);
        ArrayList<Stock> list = new ArrayList<>();
        // Nothing stored, or an empty string, gives a new empty list instead of null.
        return TextUtils.isEmpty(content) ? list : new Gson().fromJson(content, new TypeToken<ArrayList<Stock>>() {
        }.getType());
    }

    public static void clearChosen() {
        // Clears the whole "chooseName" store, not only the "key_choose" entry.
        MmkvUtils.clearStore("chooseName");
    }
}
