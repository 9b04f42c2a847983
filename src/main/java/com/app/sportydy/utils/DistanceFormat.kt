package com.app.sportydy.utils

/**
 * Distances in metres as the hotel list shows them.
 */
object DistanceFormat {
    /** "850" -> "850m", "2300" -> "2.3km"; text that is not a number comes back as it is. */
    @JvmStatic
    fun formatDistance(metres: String?): String {
        val m = metres?.toDoubleOrNull() ?: return metres ?: ""
        return if (m < 1000) "${m.toInt()}m" else String.format("%.1fkm", m / 1000)
    }
}
