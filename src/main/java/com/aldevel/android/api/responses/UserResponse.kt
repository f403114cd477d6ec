/*
 * Holds a mutable, nullable User that starts as null, beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.User

class UserResponse : BaseResponse() {
    var data: User? = null
}
