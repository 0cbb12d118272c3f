package fundflow.type

/** Column of the watchlist fund-flow list that the server sorts by; code is the field name sent. */
enum class FundFlowSortKey(val code: String) {
    NetMainIn("NetMainIn"),
    MainIn("MainIn"),
    MainOut("MainOut"),
    NetMaxOrd("NetMaxOrd"),
    PlateRate("PlateRate");
}
