/*
 * Holds a nullable name, set directly or through the two-argument constructor.
 */
package user

import com.sina.ggt.httpprovider.data.User

class UserInfo2() {

    var name: String? = null

    constructor(name: String?, user: User?) : this() {
        this.name = name
    }
}
