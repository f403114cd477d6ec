/*
 * Holds a mutable, nullable Authentication that starts as null, beside the errors list inherited
 * from BaseResponse.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Authentication

class AuthResponse : BaseResponse() {
    var data: Authentication? = null
}
