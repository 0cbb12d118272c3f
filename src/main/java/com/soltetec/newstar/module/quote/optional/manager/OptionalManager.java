/*
 * Keeps the user's stock watchlist in MMKV storage: one JSON stock list per group, stored under
 * the MD5 hex of the group name, plus one JSON list of group descriptors. Each store is named per
 * user, or by a shared prefix when no username is set. A static in-memory cache maps each group
 * name to its stocks by lowercase market code; loadCache fills it lazily and the membership checks
 * read it, so adds and removes update storage and cache together. Adding routes a stock to its
 * market group and to 全部, then may sync to the server and finish a newcomer points task. Saving
 * groups merges old and new data, wipes storage and cache, rewrites everything and posts EventBus
 * events.
 */
package com.soltetec.newstar.module.quote.optional.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.TaskListInfo;

import app.dialog3.TaskRewardDialog;
import app.optional.OptionalTextHolder;
import app.optional.SharedPreferencesChangeEvent;
import app.optional.StockTopComparator;
import app.optional.SwitchState;
import stock.convert.StockCategoryKtKt;
import app.optional2.OptionalGroup;
import app.optional2.OptionalGroupUtils;
import app.optional2.OptionalStockGroupManager;
import app.util2.LoginGuardKt;
import app.util2.StockUtils;
import integral.signin.EventCodesKt;
import app.market.index.StockMapper;
import app.stock.format.StockFormatter;
import network.NetworkUtils;
import app.base.arch.ResultObserver;
import newstock.IntegralTaskRepository;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util.ToastUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class OptionalManager {

  /**
   * Maps a group name to a map from lowercase market code to stock. A group missing or empty here
   * is reloaded by loadCache, and cacheStock ignores groups absent from this map, so loadCache
   * must run before adding.
   */
  public static HashMap<String, HashMap<String, Stock>> stockCache = new HashMap<>();
  /**
   * Index order is relied on: getGroupNamesForStock picks 沪深, 港股 and 美股 by positions 1 to 3,
   * addStocksToGroups skips position 0 when filling market groups, and the removal methods treat
   * any of these four names as a built-in selection.
   */
  public static final List<String> groupNames =
    Arrays.asList("全部", "沪深", "港股", "美股");
  public static IntegralTaskRepository optionalRepository = new IntegralTaskRepository();
  /**
   * Last task looked up by completeNewcomerTask; it is overwritten on each qualifying add.
   */
  public static TaskListInfo currentTask;
  /**
   * Reward dialog shared across adds so that only one is shown at a time; its dismiss listener
   * resets this to null.
   */
  public static TaskRewardDialog taskDialog;
  /**
   * When true, completeNewcomerTask shows a reward dialog instead of a toast.
   */
  public static boolean syncing = false;
  public static Gson gson = new Gson();
  /**
   * Labels double as stored group names, so ALL's label selects the 全部 list both in storage and in
   * OptionalStockGroupManager.
   */
  public enum MarketType {
    ALL("全部", true),
    HK("港股", true),
    US("美股", true),
    HS("沪深", true),
    HJ("黄金", true);

    public String label;
    MarketType(String label, boolean isChecked) {
      this.label = label;
    }
  }

    /**
     * Returns a fresh mutable list on each call, so callers may change it without touching
     * groupNames.
     */
    public static List<String> getDefaultGroupNames(){
        List<String> groups = new ArrayList<>();
        groups.add("全部");
        groups.add("沪深");
        groups.add("港股");
        groups.add("美股");
        return groups;
    }

  /**
   * Reads the group list from the current user's group store. When nothing is stored, or it parses
   * to null or an empty list, the four default groups are returned but not written back.
   */
  public static List<GroupStockName> getGroupStockNames(){
    List<GroupStockName> groups = new ArrayList<>();
    String result = MmkvUtils.getString3(getGroupStorageKey(), "optional_stock_group_key");
    if(!TextUtils.isEmpty(result)){
      groups = gson.fromJson(result, new TypeToken<List<GroupStockName>>() {
      }.getType());
    }
    if(groups == null){
      groups = new ArrayList<>();
    }
    if(groups.isEmpty()){
      groups.addAll(createDefaultGroups());
    }

    return groups;
  }

  @Deprecated
  public static List<Stock> getAllStocks(){
    // Reads the 全部 list straight from storage, bypassing the cache.
    return readStocks(md5Hex(OptionalManager.MarketType.ALL.label), getStockStorageKey());
  }

  public static List<Stock> getStocksByMarketType(OptionalManager.MarketType marketType){
    return  OptionalStockGroupManager.getGroupStocks(marketType.label);
  }

  public static List<Stock> getStocksByGroup(String groupName){
    return readStocks(md5Hex(groupName), getStockStorageKey());
  }

  /**
   * The first argument is the entry key, which every call here passes as an MD5 hex; key names the
   * MMKV store. A missing or empty entry yields a new empty list.
   */
  public static List<Stock> readStocks(String groupName, String key){
    String result =
      MmkvUtils.getString3(key, groupName);
    List<Stock> stocks = new ArrayList<>();
    if(!TextUtils.isEmpty(result)){
      stocks = gson.fromJson(result, new TypeToken<List<Stock>>() {
      }.getType());
    }
    return stocks;
  }

  /**
   * Falls back to the bare prefix when no username is set, so logged-out data shares one store; a
   * user named x gets optional_group_x.
   */
  public static String getGroupStorageKey(){
    String username = UserHelper.getInstance().getUsername();
    if (TextUtils.isEmpty(username)) {
      return getGroupKeyPrefix();
    }
    return "optional_group_" + username;
  }

  /**
   * Same scheme as getGroupStorageKey, applied to the stock lists, e.g. optional_stock_x.
   */
  public static  String getStockStorageKey(){
    String username = UserHelper.getInstance().getUsername();
    if (TextUtils.isEmpty(username)) {
      return getStockKeyPrefix();
    }
    return "optional_stock_" + username;
  }

  public static String getGroupKeyPrefix(){
    return "optional_group_";
  }

  public static  String getStockKeyPrefix(){
    return "optional_stock_";
  }

  // Stores the default groups under the key shared by all users
  public static void saveDefaultGroups(){
    // persistGroups calls this on every save, so the shared group list is reset to the four
    // defaults each time.
    saveGroupNames(createDefaultGroups(), getGroupKeyPrefix());
  }

  public static void saveGroupData(List<OptionalGroup> groups, boolean isLogin){
    //新老数据合并
    List<OptionalGroup> oldGroupStock = buildGroupList(isLogin);
    // mergeGroups receives the incoming group names and the names already stored; afterwards it is
    // groups, not a return value, that gets stored.
    List<String> oldGroupNames = OptionalGroupUtils.collectGroupNames(groups);
    List<String> oldStores = OptionalGroupUtils.collectStoredNames(oldGroupStock);
    OptionalGroupUtils.mergeGroups(groups, oldGroupNames, oldStores);
    List<OptionalGroup> replacedGroups = replaceGroups(groups);
    // Posts SwitchState(true) at most once, and only when some group holds at least one stock; a
    // set of all-empty groups posts nothing.
    int size = replacedGroups.size();
    for (int i = 0; i < size; i++) {
      OptionalGroup optionalGroup = replacedGroups.get(i);
      if(optionalGroup.getStocks() != null && !optionalGroup.getStocks().isEmpty()){
        EventBus.getDefault().post(new SwitchState(true));
        break;
      }
    }

    //群发到服务器
    app.optional2.OptionalManager.syncOptionalGroups(replacedGroups);
  }

  /**
   * Rebuilds the list with rebuildGroups, then resetCache wipes the cache and the stock stores,
   * then persistGroups writes the new data. Persisting before the reset would let the reset erase
   * what was just written.
   */
  public static List<OptionalGroup> replaceGroups(List<OptionalGroup> groups){
    //去重
    List<OptionalGroup> result = OptionalGroupUtils.rebuildGroups(groups);
    resetCache();
    persistGroups(result);
    EventBus.getDefault().post(new SharedPreferencesChangeEvent());
    return result;
  }

  /**
   * Removes the stock from every group that contains it; a stock in no group returns before any
   * toast is shown.
   */
  public static void removeStock(Stock stock){
    if(!isOptional(stock)){
      return;
    }
    // A logged-in user without network is refused, since the server delete could not run;
    // logged-out users always proceed.
    if (!UserHelper.getInstance().isLogin() || NetworkUtils.isNetworkAvailable(NBApplication.getApp())) {
      ToastUtil.showToast(NBApplication.getApp().getResources().getString(R.string.text_removed));
    } else {
      ToastUtil.showToast("删除失败，请稍候重试");
      return;
    }
    ArrayList<String> groupNames = getGroupsContaining(stock);
      // Each group's stored list loses only the first stock whose market code matches ignoring
      // case; the list is then saved and the cache entry dropped, keeping storage and cache in
      // step.
      for (int i = 0; i < groupNames.size(); i++) {
        String name = groupNames.get(i);
        List<Stock> stocks = readStocks(md5Hex(name), getStockStorageKey());
        java.util.ListIterator<Stock> listIterator = stocks.listIterator();
        while (listIterator.hasNext()){
          Stock item = listIterator.next();
          if (item.getMarketCode().equalsIgnoreCase(stock.getMarketCode())) {
            listIterator.remove();
            break;
          }
        }
        saveStocks(stocks, md5Hex(name), getStockStorageKey());
        removeStockFromCache(stock, name);
      }
      // Only logged-in users send the delete to the server, tagged with the 全部 label.
      if (UserHelper.getInstance().isLogin()) {
        List<Stock> stocks = Arrays.asList(stock);
        app.optional2.OptionalManager.deleteOptionalStocks(stocks, true, OptionalManager.MarketType.ALL.label);
      }
    // Listeners are told both that storage changed and which code changed.
    EventBus.getDefault().post(new SharedPreferencesChangeEvent());
    EventBus.getDefault().post(new OptionalTextHolder(stock.getCode()));
  }

  /**
   * Each group's stocks are written to the user's stock store under the MD5 of its name. Each
   * group's id, name and flags go into one list saved to the user's group store. The four defaults
   * are also written to the shared store.
   */
  public static void persistGroups(List<OptionalGroup> groups){
    List<GroupStockName> groupNames = new ArrayList<>();
    int num = groups.size();
    String key = getStockStorageKey();
    for (int i = 0; i < num; i++) {
      groupNames.add(new GroupStockName(groups.get(i).getGroupId(), groups.get(i).getGroupName(),groups.get(i).getIsDisplay(), groups.get(i).getIsDefault()));
      saveStocks(groups.get(i).getStocks(), md5Hex(groups.get(i).getGroupName()), key);
    }
    saveGroupNames(groupNames, getGroupStorageKey());
    saveDefaultGroups();
  }

  /**
   * True only for a non-null stock whose market code is non-empty and appears in at least one
   * cached group.
   */
  public static boolean isOptional(Stock stock) {
    return stock != null && !Strings.isNullOrEmpty(stock.getMarketCode().toLowerCase())
        && !getGroupsContaining(stock).isEmpty();
  }

  /**
   * Passes the stock through StockMapper.applyIndexInfo first and looks up that result's lowercase
   * market code, so matching uses the mapped code. Returns the names of the matching cache groups,
   * possibly none.
   */
  public static ArrayList<String> getGroupsContaining(Stock stock) {
    final StockMapper mapper = StockMapper.INSTANCE;
    Stock stockClone = mapper.applyIndexInfo(stock);
    loadCache();
    ArrayList<String> result = new ArrayList<>();
    for (Map.Entry<String, HashMap<String, Stock>> entry : stockCache.entrySet()) {
      if (entry.getValue().get(stockClone.getMarketCode().toLowerCase()) != null) {
        String value = entry.getKey();
        result.add(value);
      }
    }
    return result;
  }

  /**
   * Logged-in callers get names from getGroupStockNames, which falls back to the defaults, with
   * stocks read from the shared prefix store. Logged-out callers get whatever names the user's
   * group store holds, possibly none, with stocks read from the user's stock store.
   */
  public static List<OptionalGroup> buildGroupList(boolean isLogin){
    List<GroupStockName> groups;
    if(isLogin){
      groups = getGroupStockNames();
    } else {
      groups = loadGroupNames(getGroupStorageKey());
    }
    int size = groups.size();
    List<OptionalGroup> optionalGroups = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      String groupName = groups.get(i).getGroupName();
      OptionalGroup group = new OptionalGroup(groups.get(i).getId(), groupName,
        readStocks(md5Hex(groupName), isLogin ? getStockKeyPrefix() : getStockStorageKey()),
        groups.get(i).getIsDisPlay(), groups.get(i).getIsDisPlay());
        optionalGroups.add(group);
    }

    return optionalGroups;
  }

  /**
   * Chooses group names the same way as buildGroupList, without loading any stocks.
   */
  public static List<GroupStockName> getGroupStockNamesBy(boolean isLogin){
    List<GroupStockName> groups;
    if(isLogin){
      groups = getGroupStockNames();
    } else {
      groups = loadGroupNames(getGroupStorageKey());
    }
    return groups;
  }

  /**
   * A stock lacking a name, market or symbol counts as invalid; so does any of these fields
   * holding the text null.
   */
  public static boolean isInvalidStock(Stock stock){
    return stock == null || isBlank(stock.name) || isBlank(stock.market) || isBlank(stock.symbol);
  }

  /**
   * True when the stock is valid and its market code already appears in the stored 全部 list;
   * addStocks treats this as a reason to skip the stock.
   */
  public static boolean isValidNewStock(Stock stock) {
    return !isInvalidStock(stock) && isMarketCodeInAllStocks(stock.getMarketCode());
  }

  /**
   * Compares ignoring case against the 全部 list read fresh from storage, not the cache. Entries
   * with null codes are skipped, and an empty input code gives false.
   */
  public static boolean isMarketCodeInAllStocks(String currentCode) {
    if(TextUtils.isEmpty(currentCode)){
      return false;
    }
    currentCode = currentCode.toLowerCase();
    List<Stock> stocks = readStocks(md5Hex(OptionalManager.MarketType.ALL.label), getStockStorageKey());
    for (Stock stock : stocks){
      String code = stock.getMarketCode();
      if(code == null){
        continue;
      }
      if(currentCode.equals(code.toLowerCase())){
        return true;
      }
    }
    return false;
  }

  /**
   * Always calls loadCache, which refills only missing or empty groups, then scans every group.
   */
  public static boolean isCodeInGroups(String code) {
    loadCache();
    ArrayList<String> result = new ArrayList<>();
    for (Map.Entry<String, HashMap<String, Stock>> entry : stockCache.entrySet()) {
      if (entry.getValue().get(code.toLowerCase()) != null) {
        String value = entry.getKey();
        result.add(value);
      }
    }
    return stockCache != null && !Strings.isNullOrEmpty(code) && !result.isEmpty();
  }

  /**
   * Loads only when the whole cache is empty, and stops at the first group holding the code;
   * unlike isCodeInGroups it does not refill individual empty groups.
   */
  public static boolean hasCodeInGroups(String code) {
    if(stockCache == null || stockCache.isEmpty()){
      loadCache();
    }
    ArrayList<String> result = new ArrayList<>();
    for (Map.Entry<String, HashMap<String, Stock>> entry : stockCache.entrySet()) {
      if (entry.getValue().get(code.toLowerCase()) != null) {
        String value = entry.getKey();
        result.add(value);
        break;
      }
    }
    return stockCache != null && !Strings.isNullOrEmpty(code) && !result.isEmpty();
  }

  /**
   * Fetching is skipped when logged out; the flag is only forwarded.
   */
  public static void syncGroupRemote(boolean isLogin){
    if (UserHelper.getInstance().isLogin()) {
      app.optional2.OptionalManager.fetchOptionalGroups(isLogin);
    }
  }

  /**
   * Sends the locally stored groups to the server after rebuildGroups, without rewriting local
   * storage.
   */
  public static void syncGroups(boolean isLogin){
    List<OptionalGroup> optionalGroups = buildGroupList(isLogin);
    List<OptionalGroup> groups = OptionalGroupUtils.rebuildGroups(optionalGroups);
    app.optional2.OptionalManager.syncOptionalGroups(groups);
  }

  public static void addStock(Context context, Stock stock){
    // Uses the generic add-error text as the message shown when a stock is rejected.
    addStockWithMessage(stock, NBApplication.getApp().getResources().getString(R.string.text_added_error),context);
  }

  public static void addStockWithMessage(Stock stock,
                                         String errorMessage,
                                         Context context) {
    // Exchange is required here as well, which isInvalidStock does not check. A missing field
    // shows errorMessage, if one is given, and adds nothing.
    if (isBlank(stock.name) || isBlank(stock.market) || isBlank(stock.symbol) || isBlank(stock.exchange)) {
      if (!TextUtils.isEmpty(errorMessage)) {
        ToastUtil.showToast(errorMessage);
      }
      return;
    }
    // A stock already in a group is ignored without a message.
    if(isOptional(stock)){
      return;
    }
    stock.isTop = false;
    // A stock without a live quotation is completed through the application, so optionalPrice can
    // record the last price at the time of adding. If it still has no quotation, optionalPrice
    // keeps its previous value.
    if (stock.dynaQuotation == null) {
      stock = NBApplication.instance.completeStock(stock);
    }
    if(stock.dynaQuotation != null) {
      stock.optionalPrice = stock.dynaQuotation.lastPrice;
    }
    // Only zero counts as unset and is replaced with the current time; any other value is kept.
    if (stock.createTime == 0L) {
      stock.createTime = System.currentTimeMillis();
    }
    // cacheStock writes only to groups already in the cache, so the cache is loaded first.
    loadCache();
    addStockToGroups(stock);
    EventBus.getDefault().post(new OptionalTextHolder(stock.getCode()));
    //完成新手任务
    completeNewcomerTask(context, stock);
  }

  public static void addStockChecked(Context context, Stock stock) {
    // The limit is checked before validation, so a full list refuses even an invalid stock,
    // showing the limit message.
    boolean canAdd = canAddMoreStocks();
    if(!canAdd){
      ToastUtil.showToast(NBApplication.getApp().getResources()
          .getString(R.string.add_stock_failed));
      return;
    }
    // Computed before addStock, because afterwards isOptional would be true. It repeats
    // addStockWithMessage's checks, so the success toast shows only when that call actually adds.
    boolean added = !isBlank(stock.name) && !isBlank(stock.market) && !isBlank(stock.symbol)
        && !isBlank(stock.exchange) && !isOptional(stock);
    addStock(context, stock);
    if (added) {
      String message = NBApplication.getApp().getResources().getString(R.string.text_added);
      ToastUtil.showToast(message);
    }
  }

  public static void completeNewcomerTask(Context context, Stock stock) {
    // Runs only when logged in and when the market code differs from the one saved after the last
    // successful task call, so adding the same stock again does not resubmit the task.
    if(LoginGuardKt.isLoggedIn() && !stock.getMarketCode().equals(MmkvUtils.getString3("mmkv_file_task_info_file_name", "mmkv_key_optional_stock_add"))){
      currentTask = optionalRepository.findTaskByCode("M002", EventCodesKt.taskCode());
      //查询任务是否完成
      if(currentTask != null && !currentTask.isCompleted()){
        // The server reply arrives asynchronously. The market code is saved on any successful
        // reply, and the reward is shown only if the reply marks the task completed.
        optionalRepository.completeGroupTask(currentTask.getTaskNo(), currentTask.getId(),
            currentTask.getTaskNature(), EventCodesKt.taskCode(), "newcomer_task").subscribe(new ResultObserver<Result<TaskListInfo>>() {
              @Override
              public void onNext(Result<TaskListInfo> result) {
                super.onNext(result);
                if (result.isNewSuccess()) {
                  MmkvUtils.putString2("mmkv_file_task_info_file_name", "mmkv_key_optional_stock_add", stock.getMarketCode());
                  TaskListInfo info = result.data;
                  //新手任务是否完成
                  if(info != null && info.isCompleted()){
                    NBApplication.getApp().markTaskFinished(EventCodesKt.taskCode());
                    // Outside a sync, a toast shows the points. During a sync, one shared dialog
                    // is created if none is showing, and then shown.
                    if(!OptionalManager.isSyncing()){
                      ToastUtil.showNewToast("任务完成 " +"+"+info.getIntegral());
                    } else {
                      //准备弹窗
                      if(OptionalManager.getTaskDialog() == null || !OptionalManager.getTaskDialog().isShowing()){
                        TaskRewardDialog dialog = new TaskRewardDialog(context, info.getTaskName(), info.getIntegral());
                        // Clearing the static reference on dismiss lets the next reward build a
                        // new dialog.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                          @Override
                          public void onDismiss(DialogInterface d) {
                            OptionalManager.setTaskDialog(null);
                          }
                        });
                        OptionalManager.setTaskDialog(dialog);
                      }
                      if(!OptionalManager.getTaskDialog().isShowing()){
                        OptionalManager.getTaskDialog().show();
                      }
                    }
                  }
                }
              }
            });
      }
    }
  }

  /**
   * Adds only to the market group and to 全部, with no server sync and no task completion.
   */
  public static void addStocks(List<Stock> stocks){
    //更新缓存
    if (stocks == null || stocks.size() == 0) {
      return;
    }
    loadCache();
    for (Stock tmp : stocks) {
      // The exchange code is normalised before validation, so validation sees the fixed stock.
      StockCategoryKtKt.fixExchangeCode(tmp);
      // Skips invalid stocks and stocks already stored in 全部.
      if (isInvalidStock(tmp) || isValidNewStock(tmp)) {
        continue;
      }
      tmp.isTop = false;
      addStockToDefaultGroups(tmp);
      EventBus.getDefault().post(new OptionalTextHolder(tmp.getCode()));
    }
    // A final event with a null code follows the per-stock events.
    EventBus.getDefault().post(new OptionalTextHolder(null));
  }

  /**
   * Returns null for null or empty input; otherwise returns the stocks actually added, in reverse
   * input order.
   */
  public static List<Stock> addStocksToGroup(List<Stock> stocks, GroupStockName groupStockName){
    if (stocks == null || stocks.size() == 0) {
      return null;
    }
    List<Stock> result = new ArrayList<>();
    String storeKey = getStockStorageKey();
    List<Stock> groupStocks = readStocks(md5Hex(groupStockName.getGroupName()), storeKey);
    loadCache();
    boolean isDuplicate = false;
    for (Stock tmp : stocks) {
      StockCategoryKtKt.fixExchangeCode(tmp);
      if (isInvalidStock(tmp)) {
        continue;
      }
      isDuplicate = false;
      // The incoming code is compared as is with each stored code in lower case.
      for (Stock stock : groupStocks) {
        final String tmpCode = stock.getMarketCode();
        if (tmpCode == null) {
          continue;
        }
        if (tmp.getMarketCode().equals(tmpCode.toLowerCase())) {
          isDuplicate = true;
        }
      }
      if (isDuplicate) {
        continue;
      }
      tmp.isTop = false;
      // Inserting at index 0 reverses the batch: input A then B gives result B, A, and prepending
      // places B first before the sort.
      result.add(0, tmp);
      cacheStock(tmp, groupStockName.getGroupName());
    }
    groupStocks.addAll(0, result);
    // StockTopComparator decides the final order of the merged list before it is saved.
    Collections.sort(groupStocks, new StockTopComparator());
    saveStocks(groupStocks, md5Hex(groupStockName.getGroupName()), storeKey);
    return result;
  }

  /**
   * Overwrites the whole entry; groupName is the entry key, which callers pass as an MD5 hex.
   */
  public static void saveStocks(List<Stock> stocks, String groupName, String key){
    MmkvUtils.putString2(key, groupName, gson.toJson(stocks, new TypeToken<List<Stock>>(){}.getType()));
  }

  /**
   * Ignores a null stock or an empty entry key. It does no duplicate check, so callers must.
   */
  public static void prependStock(Stock stock, String groupName, String key){
    if(stock == null || TextUtils.isEmpty(groupName)){
      return;
    }
    List<Stock> stocks = readStocks(groupName, key);
    stocks.add(0, stock);
    Collections.sort(stocks, new StockTopComparator());
    saveStocks(stocks, groupName, key);
  }

  public static void addStocksToGroups(final List<Stock> stocks, final List<GroupStockName> groupNames){
    if (stocks == null || stocks.size() == 0) {
      return;
    }
    // Index 0 of the stored or default group list receives every stock first; in the default list
    // that is 全部.
    List<GroupStockName> groups = getGroupStockNamesBy(UserHelper.getInstance().isLogin());
    //同步到全部
    addStocksToGroup(stocks, groups.get(0));
    //同步到板块
    for (Stock tmp : stocks) {
      //已存在的标的物同步到对应板块
      ArrayList<String> sectionNames = getGroupNamesForStock(tmp);
      // Each stock's market group gets the stock only if absent; the 全部 entry is skipped because
      // it was filled just above.
      for (String name : sectionNames) {
        if (OptionalManager.groupNames.get(0).equals(name)) {
          continue;
        }
        addStockToGroupIfAbsent(tmp, name);
      }
    }
    //同步到分组
    for (GroupStockName groupStockName : groupNames){
      // Then every requested group gets the batch through the same duplicate-skipping path.
      addStocksToGroup(stocks, groupStockName);
    }
    EventBus.getDefault().post(new OptionalTextHolder(null));
  }

  /**
   * Writes to the market group and to 全部 without a duplicate check, relying on the caller having
   * found the stock absent. Logged-in users also send the stock and the group names to the server.
   */
  public static void addStockToGroups(Stock stock){
    ArrayList<String> groupNames = getGroupNamesForStock(stock);
    for (int i = 0; i < groupNames.size(); i++) {
      prependStock(stock, md5Hex(groupNames.get(i).trim()), getStockStorageKey());
      cacheStock(stock, groupNames.get(i));
    }
    //新加标的物同步到板块
    if (UserHelper.getInstance().isLogin()) {
      app.optional2.OptionalManager.addOptionalStock(stock, groupNames);
    }
  }

  /**
   * Compares market codes exactly, case included; a duplicate leaves both storage and cache
   * untouched.
   */
  public static void addStockToGroupIfAbsent(Stock stock, String groupName){
    String groupKey = md5Hex(groupName);
    if(stock == null || TextUtils.isEmpty(groupKey)){
      return;
    }
    String key = getStockStorageKey();
    List<Stock> stocks = readStocks(groupKey, key);
    boolean isDuplicate = false;
    int size = stocks.size();
    if(size > 0){
      for (int i = 0; i < size; i++) {
        if (stocks.get(i).getMarketCode().equals(stock.getMarketCode())) {
          isDuplicate = true;
          break;
        }
      }
    }
    if(!isDuplicate){
      cacheStock(stock, groupName);
      stocks.add(0, stock);
      Collections.sort(stocks, new StockTopComparator());
      saveStocks(stocks, groupKey, key);
    }
  }

  /**
   * Every group list uses the entry key optional_stock_group_key; key picks the store.
   */
  public static void saveGroupNames(List<GroupStockName> groupNames, String key){
    MmkvUtils.putString2(key, "optional_stock_group_key", gson.toJson(groupNames,
        new TypeToken<List<GroupStockName>>(){}.getType()));
  }

  /**
   * Unlike getGroupStockNames, there is no default fallback: nothing stored returns an empty list.
   */
  public static List<GroupStockName> loadGroupNames(String key){
    String result = MmkvUtils.getString3(key, "optional_stock_group_key");
    List<GroupStockName> groupNames = new ArrayList<>();
    if(!TextUtils.isEmpty(result)){
      groupNames = gson.fromJson(result, new TypeToken<List<GroupStockName>>(){}.getType());
    }
    return groupNames;
  }

  /**
   * In order: a fresh empty map; empty lists and an empty group list in the user stores; the same
   * in the shared prefix stores; then the whole user stock store is cleared.
   */
  public static void resetCache() {
    stockCache = new HashMap<>();
    initGroupStocks(getDefaultGroupNames());
    initGlobalStocks(getDefaultGroupNames());
    clearStockData();
  }

  /**
   * Groups absent from the cache are skipped, so nothing is cached until loadCache has created the
   * entry.
   */
  public static void cacheStock(Stock stock, String groupName) {
    if (stockCache == null) {
      return;
    }
    if (stockCache.get(groupName) == null) {
      return;
    }
    stockCache.get(groupName).put(stock.getMarketCode().toLowerCase(), stock);
  }

  // Adds the stock to its market group and to "全部" without syncing to the server
  public static void addStockToDefaultGroups(Stock stock){
    // No duplicate check, so callers must skip stocks already present, as addStocks does.
    ArrayList<String> groupNames = getGroupNamesForStock(stock);
    String key = getStockStorageKey();
    for (int i = 0; i < groupNames.size(); i++) {
      prependStock(stock, md5Hex(groupNames.get(i).trim()), key);
      cacheStock(stock, groupNames.get(i));
    }
  }

  /**
   * The limit is 300 stocks in the cached 全部 group; if that group is not cached, adding is
   * refused.
   */
  public static boolean canAddMoreStocks() {
    loadCache();
    return stockCache != null && stockCache.get("全部") != null &&
        stockCache.get("全部").size() < 300;
  }

  /**
   * Only groups missing or empty in the cache are read from storage, so a non-empty cached group
   * is never refreshed here. Keys are lowercased market codes, and a later duplicate code in one
   * list replaces the earlier entry.
   */
  public static void loadCache() {
    String[] groupNames = getStoredGroupNames();
    for (int i = 0; i < groupNames.length; i++) {
      final String groupName = groupNames[i];
      if (stockCache == null
          || stockCache.isEmpty()
          || stockCache.get(groupName) == null
          || stockCache.get(groupName).isEmpty()) {
        String key = getStockStorageKey();
        final List<Stock> stocks = readStocks(md5Hex(groupName), key);
        final Map<String, Stock> tmpCache = new HashMap<>();
        for (int j = 0; j < stocks.size(); j++) {
          final Stock stock = stocks.get(j);
          tmpCache.put(stock.getMarketCode().toLowerCase(), stock);
        }
        stockCache.put(groupNames[i], (HashMap<String, Stock>) tmpCache);
      }
    }
  }

  public static String[] getStoredGroupNames(){
    return OptionalStockGroupManager.getGroupNames();
  }

  public static List<GroupStockName> createDefaultGroups(){
    List<GroupStockName> groups = new ArrayList<>();
    groups.add(new GroupStockName("全部", 0, 1));
    groups.add(new GroupStockName("沪深", 0, 1));
    groups.add(new GroupStockName("港股", 0, 1));
    groups.add(new GroupStockName("美股", 0, 1));
    return groups;
  }

  /**
   * Writes an empty stock list for each name to the user's stock store, and an empty group list to
   * the user's group store.
   */
  public static void initGroupStocks(List<String> groupNames){
    List<GroupStockName> names = new ArrayList<>();
    String key = getStockStorageKey();
    for (int i = 0; i < groupNames.size(); i++) {
      List<Stock> groupStocks = new ArrayList<>();
      key = getStockStorageKey();
      saveStocks(groupStocks, md5Hex(groupNames.get(i)), key);
    }
    key = getGroupStorageKey();
    saveGroupNames(names, key);
  }

  /**
   * Same as initGroupStocks, but for the shared prefix stores.
   */
  public static void initGlobalStocks(List<String> groupNames){
    List<GroupStockName> names = new ArrayList<>();
    String key = getStockKeyPrefix();
    for (int i = 0; i < groupNames.size(); i++) {
      List<Stock> groupStocks = new ArrayList<>();
      key = getStockKeyPrefix();
      saveStocks(groupStocks, md5Hex(groupNames.get(i)), key);
    }
    key = getGroupKeyPrefix();
    saveGroupNames(names, key);
  }

  public static boolean isBlank(String str) {
    // The literal text null in any case also counts as blank, e.g. Null.
    return str == null || TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str);
  }

  public static void setSyncing(boolean syncing) {
    OptionalManager.syncing = syncing;
  }

  public static boolean isSyncing() {
    return syncing;
  }

  public static TaskRewardDialog getTaskDialog() {
    return taskDialog;
  }

  public static void setTaskDialog(TaskRewardDialog dialog) {
    taskDialog = dialog;
  }

  public static void setCurrentTask(TaskListInfo currentTask) {
    OptionalManager.currentTask = currentTask;
  }

  /**
   * A built-in selection removes the stock from every group holding it; any other name removes it
   * from that group only. Returns the server ids of those groups when logged in, otherwise an
   * empty list.
   */
  public static List<String> removeStockFromGroups(Stock stock, final String selectedGroup){
    List<String> groupNames = new ArrayList<>();
    if(!isOptional(stock)){
      return groupNames;
    }
    if(OptionalManager.groupNames.contains(selectedGroup)){
      groupNames = getGroupsContaining(stock);
    } else {
      groupNames.add(selectedGroup);
    }

    //更新缓存
    OptionalStockGroupManager.removeStockFromGroups(stock, groupNames);
    List<String> groupServerIds = new ArrayList<>();

    if (UserHelper.getInstance().isLogin()) {
      List<GroupStockName> groups = OptionalStockGroupManager.getGroupStockNames(groupNames);
      for (int i = 0; i < groups.size(); i++) {
        groupServerIds.add(groups.get(i).getId());
      }
    }

    return groupServerIds;
  }

  public static List<String> removeStocksFromGroup(List<Stock> stocks, final String selectedGroup){
    List<String> groupNames = new ArrayList<>();
    // Logged in without network: the failure toast shows and the method returns. Otherwise the
    // removed toast shows before any work is done.
    if (UserHelper.getInstance().isLogin() && !NetworkUtils.isNetworkAvailable(NBApplication.getApp())) {
      ToastUtil.showToast("删除失败，请稍候重试");
      return groupNames;
    } else {
      ToastUtil.showToast(NBApplication.getApp().getResources().getString(R.string.text_removed));
    }

    // For a built-in selection, groupNames stays empty, so the id lookup below gets no names; for
    // a custom group it holds that one name.
    if(OptionalManager.groupNames.contains(selectedGroup)){
      for (Stock stock : stocks){
        OptionalStockGroupManager.removeStockFromGroups(stock,
          OptionalManager.getGroupsContaining(stock));
      }
    } else {
      groupNames.add(selectedGroup);
      OptionalStockGroupManager.removeStocksFromGroup(selectedGroup, stocks);
    }
    List<String> groupServerIds = new ArrayList<>();

    if (UserHelper.getInstance().isLogin()) {
      List<GroupStockName> groups = OptionalStockGroupManager.getGroupStockNames(groupNames);
      for (int i = 0; i < groups.size(); i++) {
        groupServerIds.add(groups.get(i).getId());
      }
    }

    return groupServerIds;
  }

  public static void clearStockData(){
    // Clears the current user's whole stock store, so every group's list goes at once.
    MmkvUtils.clearStore(getStockStorageKey());
  }

  /**
   * Skips groups that are absent or empty in the cache.
   */
  public static void removeStockFromCache(Stock stock, String groupName){
    if(stockCache != null && stockCache.get(groupName) != null &&
        !stockCache.get(groupName).isEmpty()){
      stockCache.get(groupName).remove(stock.getMarketCode().toLowerCase());
    }
  }

  /**
   * Market group first, then 全部: a Hong Kong stock gives [港股, 全部], while a null stock or one
   * matching no market gives only [全部].
   */
  public static ArrayList<String> getGroupNamesForStock(Stock stock){
    ArrayList<String> sectionNames = new ArrayList<>();
    if (stock != null && StockFormatter.INSTANCE.isHk(stock.getMarket())) {
      sectionNames.add(groupNames.get(2).trim());
    } else if (stock != null && StockFormatter.INSTANCE.isUs(stock.getMarket())) {
      sectionNames.add(groupNames.get(3).trim());
    } else if (stock != null
        && (StockFormatter.INSTANCE.isSh(stock.getMarket()) || StockFormatter.INSTANCE.isSz(stock.getMarket()) || StockUtils.isBjStock(stock)
        || StockUtils.isAhSector(stock))) {
      sectionNames.add(groupNames.get(1).trim());
    }
    sectionNames.add(groupNames.get(0).trim());

    return sectionNames;
  }

  /**
   * Empty input returns an empty string. Otherwise the 16-byte digest of the bytes in the platform
   * default charset becomes 32 lowercase hex characters.
   */
  public static String md5Hex(String message) {
    if (TextUtils.isEmpty(message)){
      return "";
    }
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] hash = md.digest(message.getBytes());
      StringBuilder hex = new StringBuilder();
      for (byte b : hash) {
        // Masking with 0xff turns negative bytes positive; single digits are padded, so byte 10
        // becomes 0a.
        String shex = Integer.toHexString(b & 0xff);
        if (shex.length() == 1) {
          hex.append("0").append(shex);
        }else {
          hex.append(shex);
        }
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return "";
  }

}
