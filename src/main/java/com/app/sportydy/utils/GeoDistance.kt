/*
 * Computes the haversine distance on a sphere of mean Earth radius and returns it as kilometre
 * text with one decimal.
 */
package com.app.sportydy.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle distance between two points given as longitude and latitude in degrees.
 */
object GeoDistance {
    private const val EARTH_RADIUS_M = 6371000.0

    /**
     * Takes longitude before latitude for each point. Swapping them gives a wrong distance with no
     * error.
     */
    @JvmStatic
    fun getDistanceText(lon1: Double, lat1: Double, lon2: Double, lat2: Double): String {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // For example, two points one degree of latitude apart give about 111195 m, which becomes
        // "111.2km".
        val metres = 2 * EARTH_RADIUS_M * asin(sqrt(a))
        return DistanceFormat.formatDistance((metres / 1000).toString()) + "km"
    }
}
