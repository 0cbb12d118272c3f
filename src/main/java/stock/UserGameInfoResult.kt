/*
 * Holds one mutable user game info result.
 */
package stock

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.UserGameInfo

class UserGameInfoResult(
        var result : Result<UserGameInfo>
)
