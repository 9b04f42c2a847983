/*
 * Wraps a list of AddressData entries.
 */
package com.app.sportydy.function.shopping.bean

class CityResponce : BaseArrayResponce<CityResponce.AddressData>() {

    data class AddressData(var code: String?, var id: String?, var name: String?, var pid: String?, var type: String?){
        /**
         * Declared outside the constructor, so equals and copy ignore myType.
         */
        var myType = 0
    }
}
