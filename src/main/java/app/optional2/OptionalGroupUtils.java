/*
 * Static helpers that reshape watchlist groups. buildGroupStocksMap indexes groups by name, and
 * buildStockLookup indexes them by name and then by lower-cased market code. applyTopStocks and
 * rebuildGroups use these indexes to pin stocks, drop the stocks past the 300th in the "全部" group
 * and remove duplicate codes, ordering the result with StockTopComparator. The indexes hold the
 * groups' own stock lists, so changes made through them alter the input groups. mergeGroups
 * appends stored group names that are missing from a fetched list as empty groups.
 */
package app.optional2;

import com.lorneza.data.Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.optional.StockTopComparator;

public class OptionalGroupUtils {

    /**
     * Maps each name to the group's own list, not a copy; when two groups share a name, the later
     * group wins.
     */
    public static HashMap<String, List<Stock>> buildGroupStocksMap(List<OptionalGroup> groupList) {
        HashMap<String, List<Stock>> groupStockMap = new HashMap<>();
        for (int i = 0; i < groupList.size(); i++) {
            String groupName = groupList.get(i).getGroupName();
            List<Stock> stocks = groupList.get(i).getStocks();
            groupStockMap.put(groupName, stocks);
        }
        return groupStockMap;
    }

    /**
     * Maps name, then lower-cased market code, to a Stock; if a code repeats within a group, the
     * last stock is kept.
     */
    public static HashMap<String, HashMap<String, Stock>> buildStockLookup(List<OptionalGroup> groupList) {
        HashMap<String, HashMap<String, Stock>> optionalMap = new HashMap<>();
        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            String groupName = groupList.get(i).getGroupName();
            List<Stock> stocks = groupList.get(i).getStocks();
            HashMap<String, Stock> stringStockHashMap = new HashMap<>();
            int count = stocks.size();
            for (int j = 0; j < count; j++) {
                Stock stock = stocks.get(j);
                stringStockHashMap.put(stock.getMarketCode().toLowerCase(), stock);
            }
            optionalMap.put(groupName, stringStockHashMap);
        }
        return optionalMap;
    }

    /**
     * 应用置顶股票到自选组（处理冲突和排序）
     */
    public static void applyTopStocks(List<OptionalGroup> groupList,
                                      HashMap<String, HashMap<String, Stock>> stockLookup,
                                      HashMap<String, List<Stock>> topStockMap) {
        // Groups without an entry in topStockMap are left untouched and are not even sorted.
        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            String groupName = groupList.get(i).getGroupName();
            List<Stock> topStocks = topStockMap.get(groupName);

            if (topStocks == null || topStockMap.isEmpty()) continue;

            int topCount = topStocks.size();
            for (int j = 0; j < topCount; j++) {
                // Walks the pinned stocks from last to first so that each insert at index 0 keeps
                // their order: for [A, B], B goes in first, then A, giving [A, B, ...].
                Stock topStock = topStocks.get(topCount - j - 1);

                // A group missing from the lookup gets no insertions but is still sorted; inserts
                // do not update the lookup.
                if (stockLookup.get(groupName) != null) {
                    Stock existingStock = stockLookup.get(groupName).get(topStock.getMarketCode().toLowerCase());
                    if (existingStock == null) {
                        // 逻辑：置顶股票不存在，添加到列表顶部
                        groupList.get(i).getStocks().add(0, topStock);
                    } else {
                        // 逻辑：置顶股票已存在
                        Stock realStock = stockLookup.get(groupName).get(topStock.getMarketCode().toLowerCase());
                        // An existing stock is replaced only when the incoming one is pinned;
                        // otherwise the list is left unchanged.
                        if (topStock.isTop) {
                            // 仅当传入股票为置顶时替换原有股票
                            groupList.get(i).getStocks().remove(realStock);
                            groupList.get(i).getStocks().add(0, topStock);
                        }
                    }
                }
                // The sort runs after every pinned stock; Collections.sort is stable, so stocks
                // the comparator ranks equal keep their current order.
                Collections.sort(groupList.get(i).getStocks(), new StockTopComparator());
            }
        }
    }

    /**
     * 重构optionList
     *
     * @param groupList 自选分组列表
     * @return 去重并排序后的分组列表
     */
    public static List<OptionalGroup> rebuildGroups(List<OptionalGroup> groupList) {
        HashMap<String, List<Stock>> stockInGroupMap = OptionalGroupUtils.buildGroupStocksMap(groupList);
        HashMap<String, HashMap<String, Stock>> stockLookup = OptionalGroupUtils.buildStockLookup(groupList);

        // 特例处理，防止自选股超过 300
        List<Stock> allOptionalStockList = stockInGroupMap.get("全部");
        HashMap<String, List<Stock>> extraStockMap = new HashMap<>(); // 自选组对应的超过 300 的股票
        // Each stock from index 300 of "全部" onward is looked up by code in every group and queued
        // for removal there. Example: with 305 stocks, indices 300 to 304 are checked, so each
        // group loses at most five stocks.
        if (allOptionalStockList != null && allOptionalStockList.size() > 300) {
            for (int i = 300; i < allOptionalStockList.size(); i++) {
                for (Map.Entry<String, HashMap<String, Stock>> entry : stockLookup.entrySet()) {
                    // The queued object is the group's own element, taken from the lookup, so
                    // removeAll can match it.
                    Stock stock = entry.getValue().get(allOptionalStockList.get(i).getMarketCode().toLowerCase());
                    if (stock != null) {
                        if (extraStockMap.get(entry.getKey()) == null) {
                            extraStockMap.put(entry.getKey(), new ArrayList<>());
                        }
                        extraStockMap.get(entry.getKey()).add(stock);
                    }
                }
            }
        }
        for (Map.Entry<String, List<Stock>> entry : extraStockMap.entrySet()) {
            // This mutates the lists shared with the input groups.
            stockInGroupMap.get(entry.getKey()).removeAll(entry.getValue());
        }

        List<OptionalGroup> rebuiltGroupList = new ArrayList<>();
        int size = groupList.size();
        for (int i = 0; i < size; i++) {
            String groupName = groupList.get(i).getGroupName();
            int isDisplay = groupList.get(i).getIsDisplay();
            int isDefault = groupList.get(i).getIsDefault();
            List<Stock> stockList = stockInGroupMap.get(groupName);
            HashMap<String, Stock> checkedStockMap = new HashMap<>();
            List<Stock> checkedStocks = new ArrayList<>();
            if (stockList != null) {
                int count = stockList.size();
                for (int j = 0; j < count; j++) {
                    // Scans from the end and keeps the first copy of each lower-cased code it
                    // sees, which is that code's last occurrence: for [A1, B, A2], where A1 and A2
                    // share a code, it keeps B and A2.
                    int index = count - j - 1;
                    Stock tempStock = stockList.get(index);

                    String code = tempStock.getMarketCode().toLowerCase();
                    if (checkedStockMap.get(code) == null) {
                        checkedStockMap.put(stockList.get(index).getMarketCode().toLowerCase(), tempStock);
                        checkedStocks.add(0, stockList.get(index));
                        Collections.sort(checkedStocks, new StockTopComparator());
                    }
                }
            }
            // Same id, name and flags, but a fresh list, so later edits to it leave the input
            // groups alone.
            OptionalGroup group = new OptionalGroup(
                    groupList.get(i).getGroupId(),
                    groupName,
                    checkedStocks,
                    isDisplay,
                    isDefault
            );
            rebuiltGroupList.add(group);
        }
        return rebuiltGroupList;
    }

    /**
     * Names of the given groups, in order; null groups and null names are skipped.
     */
    public static List<String> collectGroupNames(List<OptionalGroup> groups) {
        List<String> names = new ArrayList<>();
        // A null input gives an empty, modifiable list rather than null.
        if (groups == null) {
            return names;
        }
        for (OptionalGroup group : groups) {
            if (group != null && group.getGroupName() != null) {
                names.add(group.getGroupName());
            }
        }
        return names;
    }

    /**
     * Names of the locally stored groups, in order, each once.
     */
    public static List<String> collectStoredNames(List<OptionalGroup> storedGroups) {
        List<String> names = new ArrayList<>();
        // List.contains keeps the first-seen order, at a cost that grows quadratically with the
        // number of names.
        for (String name : collectGroupNames(storedGroups)) {
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Keeps the locally created groups when saving: every stored name that is not among groupNames
     * is appended to groups as an empty, displayed, non-default group (the names are all this gets,
     * so the stored stocks of such a group are not carried over).
     */
    public static void mergeGroups(List<OptionalGroup> groups, List<String> groupNames, List<String> storedNames) {
        if (groups == null || storedNames == null) {
            return;
        }
        // known.add returns false for a name already present, so a name repeated in storedNames is
        // appended only once.
        Set<String> known = new HashSet<>();
        if (groupNames != null) {
            known.addAll(groupNames);
        }
        for (String name : storedNames) {
            if (name != null && known.add(name)) {
                // Uses the four-argument constructor, so groupId stays null.
                groups.add(new OptionalGroup(name, new ArrayList<Stock>(), 1, 0));
            }
        }
    }
}
