/*
 * Gives the whole seconds since a millisecond start time as text; 2,500 ms elapsed yields "2".
 */
package app.util

class ElapsedTime {
    companion object{
        @JvmStatic
        fun formatElapsed(startTime: Long):String{
            val endTime = System.currentTimeMillis()
            val elapsedTime = (endTime - startTime)/1000
            return elapsedTime.toString()
        }
    }
}
