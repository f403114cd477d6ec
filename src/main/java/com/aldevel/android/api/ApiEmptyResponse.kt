/*
 * Marks a successful server reply that carried no body to use.
 */
package com.aldevel.android.api

class ApiEmptyResponse<T> : ApiResponse<T>()
