/*
 * Plain holder for one watchlist group: its id, its name, display and default flags stored as
 * ints, and its stock list, which both constructors store by reference rather than copying.
 */
package app.optional2;

import com.lorneza.data.Stock;

import java.util.List;

public class OptionalGroup {

    /**
     * Stays null when the four-argument constructor is used, as for locally created or default
     * groups.
     */
    public String groupId;
    public String groupName;
    public int isDisplay;
    public int isDefault;
    public List<Stock> stocks;

    public OptionalGroup(String groupName, List<Stock> stocks, int isDisplay, int isDefault) {
        this.groupName = groupName;
        this.stocks = stocks;
        this.isDisplay = isDisplay;
        this.isDefault = isDefault;
    }


    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public OptionalGroup(String groupId, String groupName, List<Stock> stocks, int isDisplay, int isDefault) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.stocks = stocks;
        this.isDisplay = isDisplay;
        this.isDefault = isDefault;
    }

}
