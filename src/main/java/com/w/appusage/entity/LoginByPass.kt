/*
 * Password login request: account and password.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class LoginByPass(val account: String, val password: String): KeepProguard
