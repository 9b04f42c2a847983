package com.app.sportydy.function.shopping.bean

import androidx.annotation.StringDef

/**
 * A match's state as the server sends it: "1" to "4".
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef("1", "2", "3", "4")
annotation class MatchStatus
