package com.app.sportydy.hotel

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The test's geocoder: coordinates in and around Beijing resolve to 北京市, any other place to nothing. */
@Implements(Geocoder::class)
class BeijingGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        if (Math.abs(latitude - 39.9) > 0.5 || Math.abs(longitude - 116.4) > 0.5) return emptyList()
        return listOf(Address(Locale.CHINA).apply { locality = "北京市"; this.latitude = latitude; this.longitude = longitude })
    }
}
