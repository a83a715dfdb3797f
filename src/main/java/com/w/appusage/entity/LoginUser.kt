/*
 * Login session holding a user and a token; both are var, so they can be replaced in place.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class LoginUser(var user: User, var token: String): KeepProguard
