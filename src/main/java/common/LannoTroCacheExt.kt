package common

/** Receiver form of app.util2.addLannoTroCache: remembers this news id as read in fileName. */
fun String?.addLannoTroCache(fileName: String) {
    app.util2.addLannoTroCache(this, fileName)
}
