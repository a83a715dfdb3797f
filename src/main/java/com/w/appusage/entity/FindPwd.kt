/*
 * Password-reset request carrying account, password and verification code.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class FindPwd(val account: String, val password: String, val code: String): KeepProguard
