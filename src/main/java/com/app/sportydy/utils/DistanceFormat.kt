package com.app.sportydy.utils

/**
 * Distances in kilometres, as the backend sends them for the hotel list.
 */
object DistanceFormat {
    /** "6.83" -> "6.8", without a unit: callers add "km". Text that is not a number comes back as it is. */
    @JvmStatic
    fun formatDistance(km: String?): String {
        val d = km?.toDoubleOrNull() ?: return km ?: ""
        return String.format("%.1f", d)
    }
}
