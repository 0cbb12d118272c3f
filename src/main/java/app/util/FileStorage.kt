/*
 * Stores a string in a private app file and reads it back. Both methods log exceptions at debug
 * level and close the stream in finally.
 */
package app.util

import android.content.Context
import com.nortevio.logutil.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileStorage {

    /**
     * 将字符串写入文件中，内容为空时不写入
     */
    fun writeFile(context: Context?, fileName: String, data: String?) {
        // Null or empty data returns before the file is opened, so an existing file is left
        // untouched. Otherwise MODE_PRIVATE replaces its contents.
        if (data.isNullOrEmpty()) {
            return
        }
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(OutputStreamWriter(context?.openFileOutput(fileName, Context.MODE_PRIVATE)))
            writer.write(data)
        } catch (e: Exception) {
            Logger.debug(e.message)
        } finally {
            writer?.close()
        }
    }

    /**
     * 从文件中读取字符串
     */
    fun readFile(context: Context?, fileName: String): String? {
        // readLine drops line breaks, so lines are joined with nothing between them: "a\nb" reads
        // back as "ab". A missing file or a null context yields an empty string, never null.
        val data = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(context?.openFileInput(fileName)))
            while (true) {
                val temp = reader.readLine() ?: break
                //从文件取数据一行行取,以回车为结束.
                data.append(temp)
            }
        } catch (e: Exception) {
            Logger.debug(e.message)
        } finally {
            reader?.close()
        }
        return data.toString()
    }
}
