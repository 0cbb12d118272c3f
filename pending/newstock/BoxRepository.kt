package newstock

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SendBoxReq

import r50.e_2
import t50.a_2

class BoxRepository {

    fun notifyBox2(type: Int, boxId: String, roomNo: String): e_2<Result<BoxInfo>> {
        // SendBoxReq takes roomNo first, then type and boxId, not the parameter order. All three
        // calls get the same E(a_2.b()) wrapping.
        return HttpApiFactory.getNewStockApi().notifyBox(SendBoxReq(roomNo, type, boxId)).E(a_2.b())
    }

    fun gainBox2(type: Int, boxId: String, roomNo: String): e_2<Result<BoxInfo>> {
        return HttpApiFactory.getNewStockApi().gainBox(SendBoxReq(roomNo, type, boxId)).E(a_2.b())
    }

    fun queryBox2(boxCode: String): e_2<Result<BoxInfo>> {
        return HttpApiFactory.getNewStockApi().queryBox(boxCode).E(a_2.b())
    }

}
