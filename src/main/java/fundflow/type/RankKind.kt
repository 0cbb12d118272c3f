package fundflow.type

/** Column of the plate fund-flow rank that the server sorts by; code is the field name sent. */
enum class RankKind(val code: String) {
    NetMainIn("NetMainIn"),
    MainIn("MainIn"),
    MainOut("MainOut"),
    NetMaxOrd("NetMaxOrd"),
    PlateRate("PlateRate");
}
