/*
 * Holds a mutable, nullable Authentication that starts as null, beside the inherited errors.
 */
package com.aldevel.android.api.responses

import com.aldevel.android.model.Authentication

class RefreshTokenResponse : BaseResponse() {
    var data: Authentication? = null
}
