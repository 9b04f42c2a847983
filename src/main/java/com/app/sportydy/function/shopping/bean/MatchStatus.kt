package com.app.sportydy.function.shopping.bean

import androidx.annotation.StringDef

/**
 * Match sign-up state: "1" not started, "2" open, "3" and "4" closed.
 */
@StringDef("1", "2", "3", "4")
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class MatchStatus
