/*
 * Sends local images for stock recognition. Each path is read and Base64-encoded, all the strings
 * go into one request form, and the reply is wrapped as a Resource.
 */
package recognition

import android.text.TextUtils
import android.util.Base64
import app.base.mvvm.BaseRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.imports.StockRecognitionBean
import com.sina.ggt.httpprovider.data.imports.StockRecognitionParamForm
import java.io.FileInputStream
import java.io.IOException

/**
 * Description: 图片识别repository
 */
class RecognitionRepository : BaseRepository() {
    /**
     * 图片数据识别股票
     */
    suspend fun recognizeImages(
        imagePathList: List<String>
    ) = callRequest {
        val paramForm = StockRecognitionParamForm(imagePathList.map {
            // An empty or unreadable path becomes "" in its slot rather than being dropped, so the
            // encoded list keeps the same length and order as imagePathList.
            this.encodeFile(it)
        })
        val data = HttpApiFactory.getStockRecognitionApi().recognitionStock(paramForm)
        if (data != null && data.isNotEmpty()) {
            return@callRequest Resource.success(data)
        }
        // A null or empty reply ends here as an error, so success always carries at least one
        // entry.
        Resource.error<List<List<StockRecognitionBean>>>()
    }

    /**
     * Base64编码
     */
    private fun encodeFile(path: String): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }

        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(path)
            val buff = ByteArray(inputStream.available())
            inputStream.read(buff)
            return Base64.encodeToString(buff, Base64.NO_CLOSE)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed on every path, and a failure to close is printed without
            // changing the result.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
