package com.app.sportydy.function.shopping.bean

/**
 * Section title row of the match detail list.
 */
class MatchTitleData(var title: String)
