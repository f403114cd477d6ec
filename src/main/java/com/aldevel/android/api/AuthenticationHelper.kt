/*
 * Stores the auth and messaging tokens in encrypted preferences and builds signed JWT strings from
 * request claims. Each getter and saver builds its own encrypted preferences instance over the app
 * context with the same password. Because of that, a value saved under auth_token or
 * firebase_device_token is read back by the matching getter. encrypt adds the stored user's
 * coordinates and the messaging token to the caller's claims before signing them with HS256.
 * encryptLogoutToken signs only a device id and a refresh token.
 */
package com.aldevel.android.api

import com.pddstudio.preferences.encrypted.EncryptedPreferences
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.ui.AldevelApp

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

class AuthenticationHelper {

    companion object {
        val shared = AuthenticationHelper()
    }

    fun getAuthToken(): String? {
        val encryptedPreferences = EncryptedPreferences.Builder(AldevelApp.context).withEncryptionPassword("com.aldevel.android.authentication").build()

        val authToken = encryptedPreferences.getString("auth_token", AldevelKeys.EMPTY)

        // An empty stored value is returned as null, so callers see an unset token and an empty
        // one the same way.
        return if (authToken.isNullOrEmpty()) null else authToken
    }

    fun saveAuthToken(token: String) {
        EncryptedPreferences.Builder(AldevelApp.context).withEncryptionPassword("com.aldevel.android.authentication").build().edit().putString("auth_token", token).apply()
    }

    //Firebase Messaging Key
    fun getFirebaseToken(): String? {
        val encryptedPreferences = EncryptedPreferences.Builder(AldevelApp.context).withEncryptionPassword("com.aldevel.android.authentication").build()

        val authToken = encryptedPreferences.getString("firebase_device_token", AldevelKeys.EMPTY)

        return if (authToken.isNullOrEmpty()) null else authToken
    }

    fun saveFirebaseToken(token: String) {
        EncryptedPreferences.Builder(AldevelApp.context).withEncryptionPassword("com.aldevel.android.authentication").build().edit().putString("firebase_device_token", token).apply()
    }

    /**
     * Entries are added to the passed map itself, so the caller's params still hold the
     * coordinates and token after the call.
     */
    fun encrypt(params: HashMap<String, Any>): String {
        //Insert User Location only if latitude and longitude are set (non-zero)
        val user = PersistDataHelper.shared.loadUser()
        // Coordinates are sent only when both are non-zero: a user at latitude 0.0 and longitude
        // 12.5 sends neither.
        if (user != null && user.latitude != 0.0 && user.longitude != 0.0) {
            params[AldevelKeys.LATITUDE] = user.latitude.toString()
            params[AldevelKeys.LONGITUDE] = user.longitude.toString()
        }
        //Insert firebase token if it is available
        val firebaseToken = getFirebaseToken()
        firebaseToken?.let {
            params["firebase_device_token"] = it
        }
        // setClaims makes params the whole claim set, and compact returns the
        // header.payload.signature string.
        val encryptedParam = Jwts.builder().setHeaderParam(AldevelKeys.TYP, "JWT").setClaims(params).signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
        return encryptedParam
    }

    fun encryptLogoutToken(deviceId: String, refreshToken:String):String{
        val param = HashMap<String, Any>()
        param[AldevelKeys.DEVICE_ID] = deviceId
        param[AldevelKeys.REFRESH_TOKEN] = refreshToken

        // Signed the same way as encrypt, but without location or messaging token claims.
        val encryptedParam = Jwts.builder().setHeaderParam(AldevelKeys.TYP, "JWT").setClaims(param).signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
        return encryptedParam
    }
}
